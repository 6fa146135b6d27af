package com.branevan.game.commongamenew.common

import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.TransferActivity
import unnamed.StringDecoder

object QuickShortcuts {
    private val GameLaunchParamKey = StringDecoder.huren("")

    var launchParam: String = ""
        private set

    fun Intent.registerLaunchParam() {
        getStringExtra(GameLaunchParamKey)?.let {
            launchParam = it
        }
    }

    /**
     * 注册桌面快捷方式
     */
    fun registerUnInstallQuickShortcuts() {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N_MR1) return
        val context = GameApplication.application.applicationContext
        //提现界面
        val withdrawShortCut = ShortcutInfoCompat.Builder(
            context,
            context.packageName + StringDecoder.huren("")
        )
            .setShortLabel(StringDecoder.huren(""))
            .setIcon(IconCompat.createWithResource(context, R.mipmap.img_shortcut_withdraw))
            .setIntent(
                Intent(context, TransferActivity::class.java).apply {
                    action = StringDecoder.huren("")
                    putExtra(
                        GameLaunchParamKey,
                        StringDecoder.huren("")
                    )
                }
            )
            .build()
        //答题界面
        val answerShortCut = ShortcutInfoCompat.Builder(
            context,
            context.packageName + StringDecoder.huren("")
        )
            .setShortLabel(StringDecoder.huren(""))
            .setIcon(IconCompat.createWithResource(context, R.mipmap.img_shortcut_answer))
            .setIntent(
                Intent(context, TransferActivity::class.java).apply {
                    action = StringDecoder.huren("")
                    putExtra(
                        GameLaunchParamKey,
                        StringDecoder.huren("")
                    )
                }
            )
            .build()
        ShortcutManagerCompat.setDynamicShortcuts(context, listOf(withdrawShortCut, answerShortCut))
    }
}
