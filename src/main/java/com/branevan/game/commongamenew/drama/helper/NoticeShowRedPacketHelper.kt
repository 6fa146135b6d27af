package com.branevan.game.commongamenew.drama.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.PointF
import android.media.MediaPlayer

import androidx.fragment.app.FragmentActivity

import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.dialog.CountdownRedPacketDialog
import com.branevan.game.commongamenew.drama.model.AdBaseViewModel
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.data.RewardDataBean
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.data.callback.DataCallback

import com.google.gson.Gson

import org.json.JSONObject

import unnamed.StringDecoder

object NoticeShowRedPacketHelper {
    const val STATUS_CONFIRM: Int = 1
    const val STATUS_CANCEL: Int = 2
    const val STATUS_REFRESH_LEVEL: Int = 3
    const val STATUS_REFRESH_MONEY: Int = 4
    const val STATUS_DISMISS: Int = 5

    fun isRunning(activity: FragmentActivity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun playCoinSound(activity: FragmentActivity) {
        if (!isRunning(activity)) return
        val mp = MediaPlayer.create(activity, R.raw.coin)
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    fun receivePopReward(
        adEcpm: Int?,
        activity: FragmentActivity,
        mRewardFlyViewList: MutableList<RedRewardFlyView>,
        mRewardFlyAnimList: MutableList<Animator>,
        mRewardAnimatorSet: AnimatorSet,
        mRewardAnimStartPoint: PointF,
        mRewardAnimEndPoint: PointF,
        type: Int,
        callback: (Int) -> Unit
    ) {
        val param = JSONObject()
        param.put(StringDecoder.huren(""), StringDecoder.huren(""))
        val data = JSONObject()
        data.put(StringDecoder.huren(""), adEcpm ?: 0)
        data.put(StringDecoder.huren(""), 1)
        data.put(StringDecoder.huren(""), type)
        param.put(StringDecoder.huren(""), data)
        RequestNetData.postRequest(param, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                if (jsonObject.optInt(StringDecoder.huren("")) in 200..299) {
                    val info = jsonObject.optString(StringDecoder.huren(""), "")
                    if (info.isNotBlank()) {
                        val dataBean = Gson().fromJson(info, RewardDataBean::class.java)
                        dataBean?.data?.let { payData ->
                            UserConfig.moneyRemain += payData.point
                            FlyAnimHelper.playRewardAnim(
                                {
                                    playCoinSound(activity)
                                },
                                {
                                    callback.invoke(STATUS_REFRESH_MONEY)
                                },
                                mRewardFlyViewList,
                                mRewardFlyAnimList,
                                mRewardAnimatorSet,
                                mRewardAnimStartPoint,
                                mRewardAnimEndPoint,
                                payData.point
                            )
                            callback.invoke(STATUS_DISMISS)
                        }
                    }
                }
            }
        })
    }

    fun checkShowRedPacket(intent: Intent, callback: (Boolean) -> Unit): Boolean {
        if (intent.getStringExtra(StringDecoder.huren("")) == StringDecoder.huren("")) {
            if (NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE) {
                // Only once a day: the recorded first start date must differ from today
                if (DateTimeUtil.formatTime(
                        LocalDataManager.getTodayFirstStartDate(), DateTimeUtil.FormatTimeType.yyyyMMdd_en
                    ) != DateTimeUtil.formatTime(
                        System.currentTimeMillis(), DateTimeUtil.FormatTimeType.yyyyMMdd_en
                    )
                ) {
                    callback.invoke(true)
                    LocalDataManager.setTodayFirstStartDate()
                    SensorHelper.trackPush(StringDecoder.huren(""), "")
                }
            } else {
                callback.invoke(false)
            }
            return true
        }
        return false
    }

    fun showOldUserRedPacketDialog(
        activity: FragmentActivity,
        countdownSec: Int,
        adBaseViewModel: AdBaseViewModel,
        levelFlyViewList: MutableList<LevelRewardFlyView>,
        levelFlyAnimList: MutableList<Animator>,
        levelAnimatorSet: AnimatorSet,
        levelAnimStartPoint: PointF,
        levelAnimEndPoint: PointF,
        rewardFlyViewList: MutableList<RedRewardFlyView>,
        rewardFlyAnimList: MutableList<Animator>,
        rewardAnimatorSet: AnimatorSet,
        rewardAnimStartPoint: PointF,
        rewardAnimEndPoint: PointF,
        callback: (Int) -> Unit
    ): CountdownRedPacketDialog {
        val commonDialog = CountdownRedPacketDialog(
            activity,
            if (countdownSec > 0) countdownSec else 10,
            true,
            5,
            countdownSec > 0,
            true
        ) {
            if (it) {
                callback.invoke(STATUS_CONFIRM)
                adBaseViewModel.playUnlockDramaBidAd(activity, StringDecoder.huren("")) { finallyEcpm ->
                    if (finallyEcpm != null) {
                        if (isRunning(activity)) {
                            FlyAnimHelper.playLevelAnim(
                                {
                                    callback.invoke(STATUS_REFRESH_LEVEL)
                                },
                                levelFlyViewList,
                                levelFlyAnimList,
                                levelAnimatorSet,
                                levelAnimStartPoint,
                                levelAnimEndPoint,
                                activity
                            )
                            receivePopReward(
                                finallyEcpm,
                                activity,
                                rewardFlyViewList,
                                rewardFlyAnimList,
                                rewardAnimatorSet,
                                rewardAnimStartPoint,
                                rewardAnimEndPoint,
                                13,
                                callback
                            )
                        }
                    } else {
                        callback.invoke(STATUS_CANCEL)
                    }
                }
            } else {
                callback.invoke(STATUS_CANCEL)
            }
        }
        commonDialog.show()
        return commonDialog
    }


    fun showRedPacketDialog(
        activity: FragmentActivity,
        adPosition: String,
        levelFlyViewList: MutableList<LevelRewardFlyView>,
        levelFlyAnimList: MutableList<Animator>,
        levelAnimatorSet: AnimatorSet,
        levelAnimStartPoint: PointF,
        levelAnimEndPoint: PointF,
        rewardFlyViewList: MutableList<RedRewardFlyView>,
        rewardFlyAnimList: MutableList<Animator>,
        rewardAnimatorSet: AnimatorSet,
        rewardAnimStartPoint: PointF,
        rewardAnimEndPoint: PointF,
        callback: (Int) -> Unit
    ): CountdownRedPacketDialog {
        val commonDialog = CountdownRedPacketDialog(activity) {
            if (it) {
                callback.invoke(STATUS_CONFIRM)
                AdLoader.loadVideoAd(activity, adPosition, object : AdLoader.AdCallback {
                    override fun onSuccess(
                        ecpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlatform: String?
                    ) {
                        if (!isRunning(activity)) return
                        FlyAnimHelper.playLevelAnim(
                            {
                                callback.invoke(STATUS_REFRESH_LEVEL)
                            },
                            levelFlyViewList,
                            levelFlyAnimList,
                            levelAnimatorSet,
                            levelAnimStartPoint,
                            levelAnimEndPoint,
                            activity
                        )
                        receivePopReward(
                            ecpm,
                            activity,
                            rewardFlyViewList,
                            rewardFlyAnimList,
                            rewardAnimatorSet,
                            rewardAnimStartPoint,
                            rewardAnimEndPoint,
                            1,
                            callback
                        )
                    }

                    override fun onFail() {
                        callback.invoke(STATUS_CANCEL)
                    }

                    override fun onShow() {}

                })
            } else {
                callback.invoke(STATUS_CANCEL)
            }
        }
        commonDialog.show()
        return commonDialog
    }
}
