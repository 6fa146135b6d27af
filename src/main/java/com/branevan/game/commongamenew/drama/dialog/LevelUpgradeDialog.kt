/*
 * Shows the level that UserConfig holds when the dialog is built, with one close button, so the
 * level must be set before construction.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.AlertDialog
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig

/** Tells the user the level reached. */
class LevelUpgradeDialog(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage(activity.getString(R.string.level_upgrade, UserConfig.level))
        // The empty handler still closes the dialog, as AlertDialog buttons dismiss on click.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.close)) { _, _ -> }
    }
}
