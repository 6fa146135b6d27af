/*
 * Handles the unlock dialog's result: if the activity is no longer running or the result is null,
 * it closes the dialog and reports failure.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.dialog.UnlockDialog

/**
 * 处理解锁弹窗的结果
 */
class UnlockDialogResultHandler(
    private val activity: DramaDetailActivity,
    private val unlockDialog: UnlockDialog,
    private val callback: DramaDetailActivity.DramaUnlockCallback?,
    private val index: Int,
    private val totalEpisode: Int
) :
    (Int?) -> Unit {
    override fun invoke(result: Int?) {
        if (!activity.isRunning || result == null) {
            unlockDialog.dismiss()
            callback?.onFail()
            return
        }
        // When there is a result, the callback hears success before activity.unlock runs with the
        // index, total and result, and before lottery progress is requested.
        unlockDialog.dismiss()
        callback?.onSuccess()
        activity.unlock(index, totalEpisode, result)
        activity.getLotteryProgressData()
    }
}
