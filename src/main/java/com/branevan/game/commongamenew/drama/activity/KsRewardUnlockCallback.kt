/*
 * Relays the unlock result to a KS reward callback, sending arrival on success and code 2 on
 * failure; a null callback makes both calls do nothing.
 */
package com.branevan.game.commongamenew.drama.activity

import com.kwad.sdk.api.KsTubePage

/**
 * ks sdk版本 解锁回调
 */
class KsRewardUnlockCallback(private val rewardCallback: KsTubePage.RewardCallback?) :
    DramaDetailActivity.DramaUnlockCallback {
    override fun onSuccess() {
        rewardCallback?.onRewardArrived()
    }

    override fun onFail(index: Int?) {
        rewardCallback?.onRewardFail(2)
    }
}
