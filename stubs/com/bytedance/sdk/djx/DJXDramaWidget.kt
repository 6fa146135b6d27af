// Stand-in for the CSJ short-drama SDK (DJX), which no registry serves: a player that "plays" a drama's
// episodes in a text view. The first freeEpisodes play; a later one plays once the app's custom ad is
// verified for it.
package com.bytedance.sdk.djx

import android.content.Context
import android.widget.TextView
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener

class DJXDramaWidget(
    context: Context,
    val drama: DJXDrama,
    private val freeEpisodes: Int,
    private val listener: IDJXDramaListener,
    private val unlockListener: IDJXDramaUnlockListener
) {
    val view = TextView(context)
    private val unlocked = mutableSetOf<Int>()

    fun setCurrentDramaIndex(index: Int) {
        if (index > freeEpisodes && index !in unlocked) {
            unlockListener.showCustomAd(drama, index, object : IDJXDramaUnlockListener.CustomAdCallback {
                override fun onShow(cpm: String) {}

                override fun onRewardVerify(result: DJXRewardAdResult) {
                    if (result.isVerify) {
                        unlocked += index
                        setCurrentDramaIndex(index)
                    }
                }
            })
            return
        }
        val changed = drama.index != index
        drama.index = index
        view.text = "${drama.title} $index/${drama.total}"
        if (changed) listener.onDJXPageChange(drama)
        listener.onDJXVideoPlay(drama)
    }

    /** The episode played to its end. */
    fun completeVideo() {
        listener.onDJXVideoCompletion(drama)
    }
}
