package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.AlertDialog
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.model.AdBaseViewModel

/** Asks to watch an ad for an episode; reports the ad's eCPM, or null when closed or no ad played. */
class UnlockDialog(activity: Activity, viewModel: AdBaseViewModel, index: Int) : AlertDialog(activity) {
    /**
     * A no-op until show(onResult) sets it; the plain show() reports nowhere.
     */
    private var onResult: (Int?) -> Unit = {}

    init {
        setMessage(activity.getString(R.string.unlock_title, index))
        // Back cannot close it, so leaving means picking a button.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, activity.getString(R.string.watch_ad)) { _, _ ->
            viewModel.playUnlockDramaBidAd(activity, AD_POSITION) { onResult(it) }
        }
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.close)) { _, _ -> onResult(null) }
    }

    fun show(onResult: (Int?) -> Unit) {
        this.onResult = onResult
        show()
    }

    companion object {
        const val AD_POSITION = "drama_unlock"
    }
}
