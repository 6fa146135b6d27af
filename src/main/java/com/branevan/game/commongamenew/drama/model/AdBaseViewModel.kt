package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.branevan.game.commongamenew.drama.ad.AdLoader

open class AdBaseViewModel : ViewModel() {
    /** Plays a reward video; [callback] gets its eCPM, or null when none played. */
    fun playUnlockDramaBidAd(activity: Activity, position: String, callback: (Int?) -> Unit) {
        // Showing alone reports nothing; only a failure (null) or a success (its eCPM, which may
        // itself be null) reaches the callback.
        AdLoader.loadVideoAd(activity, position, object : AdLoader.AdCallback {
            override fun onFail() = callback(null)

            override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) = callback(ecpm)

            override fun onShow() {}
        })
    }
}
