/*
 * Wraps the ad network's load call and turns its listener events into AdCallback calls. The eCPM
 * reported on load is held in a local and delivered when the ad closes; an error is logged with
 * the scene and position and reported as failure. The scene serves only as a label in that log.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.drama.data.AdBean
import com.ju.lang.ad.JuLangAd
import com.ju.lang.ad.constants.JuLangAdType

/** Loads and shows the ad network's ads. */
object AdLoader {
    interface AdCallback {
        fun onFail()
        fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?)
        fun onShow()
    }

    enum class Scene { DRAMA, NEW_USER }

    /**
     * Reward videos always count as the DRAMA scene.
     */
    fun loadVideoAd(activity: Activity, position: String, callback: AdCallback) {
        loadAd(activity, AdBean(JuLangAdType.REWARD_VIDEO.type, position), callback, Scene.DRAMA)
    }

    /** Shows the ad; the callback hears the show, then success with its eCPM when it closes, or failure. */
    fun loadAd(activity: Activity, adBean: AdBean, callback: AdCallback, scene: Scene) {
        // Shared by the listener's calls; it stays null if the ad closes without an onLoad first.
        var ecpm: Int? = null
        JuLangAd.load(activity, adBean.type, adBean.position, object : JuLangAd.AdListener {
            override fun onLoad(adEcpm: Int) {
                ecpm = adEcpm
            }

            override fun onShow() = callback.onShow()

            // sameResource is always false here, and adType repeats the type that was requested.
            override fun onClose() = callback.onSuccess(ecpm, false, adBean.type, JuLangAd.PLATFORM)

            override fun onError(code: Int) {
                LogUtil.logE("AdLoader", "$scene ${adBean.position}: $code")
                callback.onFail()
            }
        })
    }
}
