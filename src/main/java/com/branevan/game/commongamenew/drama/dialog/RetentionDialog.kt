/*
 * Gives a leaving user two buttons: stay only dismisses the dialog, and leave calls the listener,
 * which decides what leaving means.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.AlertDialog
import com.branevan.game.commongamenew.R

/** Asks a leaving user to stay. */
class RetentionDialog(activity: Activity, listener: LeaveListener) : AlertDialog(activity) {
    interface LeaveListener {
        fun leave()
    }

    init {
        setMessage(activity.getString(R.string.retention_title))
        setButton(BUTTON_POSITIVE, activity.getString(R.string.stay)) { _, _ -> }
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.leave)) { _, _ -> listener.leave() }
    }
}
