// Stand-in for the CSJ short-drama SDK (DJX), which no registry serves: how the player asks the app to
// unlock an episode with its own (custom) reward ad.
package com.bytedance.sdk.djx.interfaces.listener

import com.bytedance.sdk.djx.DJXDrama
import com.bytedance.sdk.djx.DJXRewardAdResult

interface IDJXDramaUnlockListener {
    fun showCustomAd(drama: DJXDrama, index: Int, callback: CustomAdCallback)

    interface CustomAdCallback {
        fun onShow(cpm: String)
        fun onRewardVerify(result: DJXRewardAdResult)
    }
}
