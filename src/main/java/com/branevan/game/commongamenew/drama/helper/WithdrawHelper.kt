/*
 * Runs a withdrawal for one activity: the dialog lists UserConfig.withdrawList, and a chosen item
 * closes it and is posted to the server by id with action withdraw. The server's answer is not
 * read, so nothing here updates the money or reports success.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject

class WithdrawHelper(private val activity: Activity) {
    /** Opens the withdrawal: the chosen amount is asked of the server. */
    fun onWithdrawClick() {
        // The list is read when this runs, so an empty list gives only the close button.
        val dialog = WithdrawDialog(activity, UserConfig.withdrawList)
        dialog.callback = object : WithdrawDialog.WithdrawCallback {
            override fun withdraw(withdrawItem: WithdrawItem) {
                // Dismissed here because WithdrawDialog's item buttons leave it open.
                dialog.dismiss()
                // this@WithdrawHelper calls the helper's method; a bare withdraw here would call
                // the callback's own method again.
                this@WithdrawHelper.withdraw(withdrawItem)
            }
        }
        dialog.show()
    }

    fun withdraw(withdrawItem: WithdrawItem) {
        RequestNetData.postRequest(JSONObject().put("action", "withdraw").put("id", withdrawItem.id), object : DataCallback {
            override fun callback(jsonObject: JSONObject) {}
        })
    }
}
