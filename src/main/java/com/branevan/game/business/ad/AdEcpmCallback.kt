package com.branevan.game.business.ad

/**
 * Hears the result of a splash load in SplashPreloader.load.
 */
interface AdEcpmCallback {
    /** The loaded ad's eCPM, or null when none loaded. */
    fun onAdEcpm(ecpm: Int?)
}
