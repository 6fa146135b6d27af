/*
 * Builds a vertical list with one button per amount and passes a click to the callback. An item
 * click does not close the dialog, so the callback must dismiss it when needed.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import android.widget.LinearLayout
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.WithdrawItem

/** The amounts that can be withdrawn, one button each. */
class WithdrawDialog(activity: Activity, items: List<WithdrawItem>) : AlertDialog(activity) {
    /**
     * Read at click time, so it may be set after construction; while it is null, item clicks do
     * nothing.
     */
    var callback: WithdrawCallback? = null

    interface WithdrawCallback {
        fun withdraw(withdrawItem: WithdrawItem)
    }

    init {
        setTitle(R.string.withdraw_title)
        setView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // An empty list leaves only the close button.
            items.forEach { item ->
                addView(Button(activity).apply {
                    text = activity.getString(R.string.withdraw_item, item.money)
                    setOnClickListener { callback?.withdraw(item) }
                })
            }
        })
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.close)) { _, _ -> }
    }
}
