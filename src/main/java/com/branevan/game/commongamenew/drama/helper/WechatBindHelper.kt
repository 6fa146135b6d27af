/*
 * Links the account to WeChat in two steps: WeChat sign-in returns an auth code, and the code is
 * posted to the server with action bindWechat. The answer's status, read under an encoded key,
 * decides the outcome. On success the local UserConfig flag is set before onSuccess runs, so the
 * callback already sees the account as bound.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.tencent.mm.opensdk.WechatSignIn
import org.json.JSONObject
import unnamed.StringDecoder

object WechatBindHelper {
    interface WechatBindCallback {
        fun onSuccess()
        fun onFail()
    }

    /** Signs in with WeChat and binds the account on the server; a 2xx status binds it. */
    fun bindWechat(activity: Activity, callback: WechatBindCallback) {
        WechatSignIn.authorize(activity) { code ->
            RequestNetData.postRequest(JSONObject().put("action", "bindWechat").put("code", code), object : DataCallback {
                override fun callback(jsonObject: JSONObject) {
                    // A missing status reads as 0 and counts as failure.
                    if (jsonObject.optInt(StringDecoder.huren("JAEDJA==")) in 200..299) {
                        UserConfig.isWechatBind = true
                        callback.onSuccess()
                    } else {
                        callback.onFail()
                    }
                }
            })
        }
    }
}
