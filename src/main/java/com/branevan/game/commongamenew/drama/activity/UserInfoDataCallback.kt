package com.branevan.game.commongamenew.drama.activity

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.UserInfoData
import com.branevan.game.data.callback.DataCallback
import org.json.JSONObject
import unnamed.StringDecoder

/** Fills [UserConfig] from a 2xx answer, then runs [onDone], whatever the answer. */
class UserInfoDataCallback(private val onDone: () -> Unit) : DataCallback {
    /**
     * Status and data are read under encoded key names; the data value is a string that Gson
     * parses again.
     */
    override fun callback(jsonObject: JSONObject) {
        val status = jsonObject.optInt(StringDecoder.huren("JAEDJA=="))
        val data = jsonObject.optString(StringDecoder.huren("JQEDOA=="), "")
        // Example: status 200 with non-blank data copies the fields; a missing status reads as 0
        // and, like 404, leaves UserConfig untouched.
        if (status in 200..299 && data.isNotBlank()) {
            // A null data object also leaves UserConfig as it was; malformed data makes Gson throw
            // before onDone runs.
            Gson().fromJson(data, UserInfoData::class.java).data?.let {
                UserConfig.level = it.level
                UserConfig.isWechatBind = it.isWechatBind
                UserConfig.moneyRemain = it.moneyRemain
                // The map and the envelope config replace the old values whole, so a null from the
                // server clears them.
                UserConfig.paramConfigMap = it.paramConfigMap
                UserConfig.newRedEnvelopeConfig = it.newRedEnvelopeConfig
                UserConfig.newUserVideoPosition = it.newUserVideoPosition
            }
        }
        onDone()
    }
}
