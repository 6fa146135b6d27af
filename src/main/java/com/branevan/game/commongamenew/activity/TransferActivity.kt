package com.branevan.game.commongamenew.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.branevan.game.commongamenew.common.QuickShortcuts.registerLaunchParam
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity

/** The launcher and the shortcuts' target: records the launch param and opens the drama screen. */
class TransferActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.registerLaunchParam()
        // All extras go on, so the drama id, title and total reach the drama screen; finishing
        // keeps this screen off the back stack.
        startActivity(Intent(this, DramaDetailActivity::class.java).putExtras(intent))
        finish()
    }
}
