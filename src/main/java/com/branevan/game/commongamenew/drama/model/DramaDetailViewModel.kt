package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import android.content.Context

import com.ju.lang.ad.constants.JuLangAdType
import com.branevan.game.business.ad.AdEcpmCallback
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.commongamenew.activity.BidSplashActivity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.ad.BidAdLoader
import com.branevan.game.commongamenew.drama.ad.SplashPreloader
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.StringDecoder

class DramaDetailViewModel : AdBaseViewModel() {
    private var isPlayed = false
    private var preloadSuccess = false

    fun newUserCanSign(context: Context): Boolean {
        UserConfig.paramConfigMap?.apply {
            val config =
                this[StringDecoder.huren("")]
            if (config != null) {
                if (config.openUserType == 2 && config.userType.contains(
                        CommonUtil.getABUserType(
                            context
                        )
                    )
                )
                    return true
                if (config.userType.contains(CommonUtil.getEightUserType(context).toString()))
                    return true
            }
        }
        return false
    }

    fun notShowNewUserRewardDialog(context: Context): Boolean {
        if (AppConfig.NEW_USER_NOT_SHOW_REWARD_DIALOG) {
            UserConfig.paramConfigMap?.apply {
                val config =
                    this[StringDecoder.huren("")]
                if (config != null) {
                    if (config.openUserType == 2 && config.userType.contains(
                            CommonUtil.getABUserType(
                                context
                            )
                        )
                    )
                        return true
                    if (config.userType.contains(CommonUtil.getEightUserType(context).toString()))
                        return true
                }
            }
        }
        return false
    }

    fun playNewUserAd(activity: Activity, callback: (newUserAdEcpm: Int?) -> Unit) {
        var showNewUserSplash = false
        val adCallback = object : AdLoader.AdCallback {
            override fun onShow() {

            }

            override fun onFail() {
                if (showNewUserSplash) playNewUserSplashAd(activity, callback, null)
                else callback.invoke(null)
            }

            override fun onSuccess(
                ecpm: Int?,
                sameResource: Boolean?,
                adType: Int?,
                adPlatform: String?
            ) {
                if (showNewUserSplash) playNewUserSplashAd(activity, callback, ecpm)
                else callback.invoke(ecpm)
            }
        }
        val newUserConfig = UserConfig.newRedEnvelopeConfig ?: return
        val ecpmList = newUserConfig.videoUnlockCompAdConfigList
        if (ecpmList.isNullOrEmpty()) {
            val adBean = AdBean(
                JuLangAdType.REWARD_VIDEO.type,
                UserConfig.newUserVideoPosition
            )
            AdLoader.loadAd(activity, adBean, adCallback, AdLoader.Scene.NEW_USER)
        } else {
            MainScope().launch {
                showNewUserSplash = true
                val adBean = BidAdLoader.getHighAd(newUserConfig.videoUnlockCompAdConfigList!!, activity)
                AdLoader.loadAd(activity, adBean, adCallback, AdLoader.Scene.NEW_USER)
            }
        }
    }

    fun playNewUserSplashAd(
        activity: Activity,
        callback: (newUserAdEcpm: Int?) -> Unit,
        newUserAdEcpm: Int?,
    ) {
        if (isPlayed) return callback.invoke(newUserAdEcpm)
        MainScope().launch {
            isPlayed = true
            // Give the splash preload some time to finish before deciding
            if (!preloadSuccess) delay(3000)
            if (preloadSuccess) {
                BidSplashActivity.show(activity, StringDecoder.huren(""), object : AdLoader.AdCallback {
                    override fun onShow() {

                    }

                    override fun onFail() {
                        callback.invoke(newUserAdEcpm)
                    }

                    override fun onSuccess(
                        ecpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlatform: String?
                    ) {
                        callback.invoke(newUserAdEcpm)
                    }
                })
            } else callback.invoke(newUserAdEcpm)
        }
        SensorHelper.trackNewUserRed(StringDecoder.huren(""))
        SensorHelper.trackNewUserRed(StringDecoder.huren(""))
    }

    fun preloadNewUserSplashAd(activity: Activity) {
        SplashPreloader.load(StringDecoder.huren(""), activity, null, object : AdEcpmCallback {
            override fun onAdEcpm(ecpm: Int?) {
                SplashPreloader.destroy(StringDecoder.huren(""))
                preloadSuccess = ecpm != null
            }
        })
    }
}
