/*
 * Starts an activity that loads a splash ad at the position in its Intent and closes before
 * passing the result on. The caller's callback cannot travel in the Intent, so show leaves it in a
 * static field and onCreate takes it and clears it.
 */
package com.branevan.game.commongamenew.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.data.AdBean
import com.ju.lang.ad.constants.JuLangAdType

/** Shows a splash ad full screen, reports it to the caller's callback and closes. */
class BidSplashActivity : Activity() {
    companion object {
        private var pendingCallback: AdLoader.AdCallback? = null

        /**
         * The callback is stored before the activity starts; a second call before onCreate runs
         * replaces the first.
         */
        fun show(activity: Activity, position: String, callback: AdLoader.AdCallback) {
            pendingCallback = callback
            activity.startActivity(Intent(activity, BidSplashActivity::class.java).putExtra("position", position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started without show, or created again after the field was cleared, the activity has no
        // callback and closes at once.
        val callback = pendingCallback ?: return finish()
        // Cleared so that each stored callback is used by one activity only.
        pendingCallback = null
        val adBean = AdBean(JuLangAdType.SPLASH.type, intent.getStringExtra("position") ?: "")
        // Delegation passes onShow straight through; only failure and success are wrapped, so that
        // the activity finishes before the caller hears.
        AdLoader.loadAd(this, adBean, object : AdLoader.AdCallback by callback {
            override fun onFail() {
                finish()
                callback.onFail()
            }

            override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) {
                finish()
                callback.onSuccess(ecpm, sameResource, adType, adPlatform)
            }
        }, AdLoader.Scene.NEW_USER)
    }
}
