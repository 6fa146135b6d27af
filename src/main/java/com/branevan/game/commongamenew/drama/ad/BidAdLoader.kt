package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import com.branevan.game.commongamenew.drama.data.AdBean
import com.ju.lang.ad.JuLangAd

object BidAdLoader {
    /** Asks the network's bid for each ad and gives the highest (the first of equals). */
    suspend fun getHighAd(list: List<AdBean>, activity: Activity): AdBean =
        list.maxBy { JuLangAd.bid(activity, it.position) ?: -1 }
}
