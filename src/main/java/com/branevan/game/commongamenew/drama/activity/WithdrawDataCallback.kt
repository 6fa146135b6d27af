/*
 * Parses a withdraw-list response and, on success, replaces the contents of
 * UserConfig.withdrawList with the levelCashOutList it carries.
 */
package com.branevan.game.commongamenew.drama.activity

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawListData
import com.branevan.game.data.callback.DataCallback
import org.json.JSONObject
import unnamed.StringDecoder

class WithdrawDataCallback : DataCallback {
    override fun callback(jsonObject: JSONObject) {
        val status = jsonObject.optInt(StringDecoder.huren("JAEDJA=="))
        // Any status from 200 to 299 counts as success, and a missing status reads as 0, so it
        // fails.
        val isSuccess = status in 200..299
        // A missing data field becomes an empty string, which the blank check below skips.
        val data = jsonObject.optString(StringDecoder.huren("JQEDOA=="), "")
        if (isSuccess) {
            if (data.isNotBlank()) {
                val withdrawData = Gson().fromJson(data, WithdrawListData::class.java)
                withdrawData.data?.let {
                    val list = it.levelCashOutList
                    // A null or empty list leaves the current withdraw list as it is instead of
                    // clearing it.
                    if (!list.isNullOrEmpty()) {
                        UserConfig.withdrawList.clear()
                        UserConfig.withdrawList.addAll(list)
                    }
                }
            }
        }
    }
}
