/*
 * Forwards the activity's unlock result to the CSJ custom-ad callback, reporting a shown and
 * verified reward on success and an unverified one on failure.
 */
package com.branevan.game.commongamenew.drama.activity

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.branevan.game.commongamenew.drama.config.DramaConfig
import kotlin.random.Random

/**
 * csj sdk版本解锁回调
 */
class CsjUnlockCallback(
    private val callback: IDJXDramaUnlockListener.CustomAdCallback,
    private val activity: DramaDetailActivity
) : DramaDetailActivity.DramaUnlockCallback {
    override fun onSuccess() {
        DramaConfig.DRAMA_HAS_UNLOCK = true
        // The show is reported first, with a random id from 10 to 999, and then the verified
        // reward.
        callback.onShow(Random.nextInt(10, 1000).toString())
        callback.onRewardVerify(DJXRewardAdResult(true))
    }

    override fun onFail(index: Int?) {
        callback.onRewardVerify(DJXRewardAdResult(false))
        // Moves the widget back to the current drama's index, or to 1 when no drama is set.
        activity.mDpwidget?.setCurrentDramaIndex(activity.mCurrentDrama?.index ?: 1)
    }
}
