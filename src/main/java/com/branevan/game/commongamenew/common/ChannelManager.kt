package com.branevan.game.commongamenew.common

import android.content.Context
import com.branevan.game.business.util.CommonUtil
import unnamed.StringDecoder

object ChannelManager {
    fun isPrivacyChannel(context:Context):Boolean{
        val channel = CommonUtil.getApkChannel(context, StringDecoder.huren("cV8="))
        val id = channel.toInt()
        return (id in 17..24 ||  id in 37..60 || id == 1 || id ==72 ||id ==95)
    }
}
