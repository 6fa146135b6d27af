/*
 * Reacts to interaction-ad events: a successful load resets the activity's page-show count, a show
 * stores its time and the day's count, and failure does nothing.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.ad.AdLoader

class InteractionAdCallback(private val interactionShowCount: Int, private val activity: DramaDetailActivity) : AdLoader.AdCallback {
    override fun onFail() {
        
    }

    override fun onSuccess(
        ecpm: Int?,
        sameResource: Boolean?,
        adType: Int?,
        adPlatform: String?
    ) {
        activity.mPageShowCount = 0
    }

    override fun onShow() {
        LocalDataManager.setDramaInteractionShowTime(System.currentTimeMillis())
        // The stored count is the constructor value plus one, so repeated shows on one instance
        // store the same number.
        LocalDataManager.dramaInteractionShowCountToday = interactionShowCount + 1
    }
}
