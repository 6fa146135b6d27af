/*
 * Asks the ad network for a splash position's bid, keeps each bid that came by position and passes
 * the result to the callback; destroy forgets a position.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.view.ViewGroup
import com.branevan.game.business.ad.AdEcpmCallback
import com.ju.lang.ad.JuLangAd

/** Splash ads loaded ahead, by position. */
object SplashPreloader {
    private val loaded = mutableMapOf<String, Int>()

    fun load(position: String, activity: Activity, container: ViewGroup?, callback: AdEcpmCallback) {
        val ecpm = JuLangAd.bid(activity, position)
        // A null bid leaves any earlier entry for the position in place.
        if (ecpm != null) loaded[position] = ecpm
        // The callback hears null when no bid came.
        callback.onAdEcpm(ecpm)
    }

    fun destroy(position: String) {
        loaded.remove(position)
    }
}
