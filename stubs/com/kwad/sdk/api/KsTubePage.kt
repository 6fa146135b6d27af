// Stand-in for the KS content SDK, which no registry serves: a drama ("tube") player that "plays" its
// episodes in a text view. The first freeEpisodes play; a later one asks the app for a reward first and
// plays when selected again after the reward arrived.
package com.kwad.sdk.api

import android.content.Context
import android.widget.TextView

class KsTubePage(context: Context, val total: Int, private val freeEpisodes: Int) {
    val view = TextView(context)
    var pageListener: KsContentPage.PageListener? = null
    var rewardListener: RewardListener? = null
    var current = 0
        private set
    private val unlocked = mutableSetOf<Int>()

    interface RewardCallback {
        fun onRewardArrived()
        fun onRewardFail(code: Int)
    }

    interface RewardListener {
        fun onRewardRequest(index: Int, callback: RewardCallback)
    }

    fun playSelectPage(index: Int) {
        if (index > freeEpisodes && index !in unlocked) {
            rewardListener?.onRewardRequest(index, object : RewardCallback {
                override fun onRewardArrived() {
                    unlocked += index
                }

                override fun onRewardFail(code: Int) {}
            })
            return
        }
        if (current > 0) pageListener?.onPageLeave(KsContentPage.ContentItem(current))
        current = index
        view.text = "$index/$total"
        pageListener?.onPageEnter(KsContentPage.ContentItem(index))
    }
}
