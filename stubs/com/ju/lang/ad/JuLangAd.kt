// Stand-in for the JuLang ad SDK, which no registry serves: an ad network that fills every request at one
// eCPM (none when fillEcpm is null) and "shows" the ad at once: loaded, shown, closed.
package com.ju.lang.ad

import android.app.Activity

object JuLangAd {
    const val PLATFORM = "julang"

    /** What this stand-in network bids for any ad; null: no fill. */
    var fillEcpm: Int? = 100

    interface AdListener {
        fun onLoad(adEcpm: Int)
        fun onShow()
        fun onClose()
        fun onError(code: Int)
    }

    fun bid(activity: Activity, position: String): Int? = fillEcpm

    fun load(activity: Activity, type: Int, position: String, listener: AdListener) {
        val ecpm = bid(activity, position) ?: return listener.onError(-1)
        listener.onLoad(ecpm)
        listener.onShow()
        listener.onClose()
    }
}
