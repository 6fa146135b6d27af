package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.helper.SensorHelper
import unnamed.StringDecoder

class NotifiedActionHandler(private val activity: DramaDetailActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Types 1 and 2 only send tracking events; 3 and 4 refresh the level and money shown;
        // other values are ignored.
        when (type) {
            1 -> {
                SensorHelper.trackPush(StringDecoder.huren("otbfqNjJk/PijcaU1Nrc0f3Mgs30m9j1neXP"), "")
            }

            2 -> {
                SensorHelper.trackPush(StringDecoder.huren("otbfqNjJk/PijcaU1Nrc0f3Mgs30l//Akf30"), "")
            }

            3 -> {
                activity.updateLevel()
            }
            4 ->{
                activity.updateMoney()
            }
        }
    }
}
