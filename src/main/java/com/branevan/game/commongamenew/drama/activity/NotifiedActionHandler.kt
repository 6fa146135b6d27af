/*
 * Acts as an (Int) -> Unit listener for the activity, mapping NoticeShowRedPacketHelper status
 * codes to tracking calls or activity refreshes.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.helper.NoticeShowRedPacketHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import unnamed.StringDecoder

class NotifiedActionHandler(private val activity: DramaDetailActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Confirm and cancel only send tracking events; the two refreshes update the level and
        // money shown; other statuses are ignored.
        when (type) {
            NoticeShowRedPacketHelper.STATUS_CONFIRM -> {
                // The event name comes from StringDecoder.huren, and the second argument is left
                // empty in both tracking calls.
                SensorHelper.trackPush(StringDecoder.huren("otbfqNjJk/PijcaU1Nrc0f3Mgs30m9j1neXP"), "")
            }

            NoticeShowRedPacketHelper.STATUS_CANCEL -> {
                SensorHelper.trackPush(StringDecoder.huren("otbfqNjJk/PijcaU1Nrc0f3Mgs30l//Akf30"), "")
            }

            NoticeShowRedPacketHelper.STATUS_REFRESH_LEVEL -> {
                // Both refreshes call the activity directly, so they run on whatever thread
                // invokes the handler.
                activity.updateLevel()
            }
            NoticeShowRedPacketHelper.STATUS_REFRESH_MONEY -> {
                activity.updateMoney()
            }
        }
    }
}
