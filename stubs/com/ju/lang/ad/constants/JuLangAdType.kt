// Stand-in for the JuLang ad SDK, which no registry serves: the ad types the app loads.
package com.ju.lang.ad.constants

enum class JuLangAdType(val type: Int) {
    SPLASH(1),
    REWARD_VIDEO(2),
    INTERSTITIAL(3)
}
