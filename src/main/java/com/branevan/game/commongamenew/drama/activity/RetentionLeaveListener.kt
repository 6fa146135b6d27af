/*
 * On the retention dialog's leave, sets bCanFinish to true first, then finishes the activity.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.dialog.RetentionDialog

/**
 * 结束活动页面
 */
class RetentionLeaveListener(val activity: DramaDetailActivity) : RetentionDialog.LeaveListener {
    override fun leave() {
        activity.bCanFinish = true
        activity.finish()
    }
}
