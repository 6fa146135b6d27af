/*
 * The Gson shape of the user info answer: BaseData's fields plus a data object whose fields
 * UserInfoDataCallback copies into UserConfig.
 */
package com.branevan.game.commongamenew.drama.data

import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.data.bean.BaseData

class UserInfoData : BaseData() {
    var data: Data? = null

    class Data {
        /**
         * These defaults stand for fields missing from the JSON, since Gson builds Data through
         * its no-argument constructor.
         */
        var level = 1
        var isWechatBind = false
        var moneyRemain = 0
        var paramConfigMap: Map<String, UserConfig.ParamConfig>? = null
        var newRedEnvelopeConfig: UserConfig.NewRedEnvelopeConfig? = null
        var newUserVideoPosition = ""
    }
}
