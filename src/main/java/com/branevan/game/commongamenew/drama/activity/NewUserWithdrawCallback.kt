/*
 * Handles an item picked in the new-user withdraw dialog by closing that dialog first and then
 * asking the activity to show its success dialog for the same item.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog

class NewUserWithdrawCallback(
    private val withdrawDialog: WithdrawDialog,
    private val activity: DramaDetailActivity
) : WithdrawDialog.WithdrawCallback {
    override fun withdraw(withdrawItem: WithdrawItem) {
        withdrawDialog.dismiss()
        activity.showNewUserWithdrawSuccessDialog(withdrawItem)
    }
}
