package com.branevan.game.commongamenew.drama.config

import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.data.WithdrawItem

/** The user's state as the server gave it. */
object UserConfig {
    /**
     * The withdraw dialogs read this list as it stands when opened; an empty list shows no
     * amounts.
     */
    val withdrawList = mutableListOf<WithdrawItem>()
    /**
     * Defaults until the user answer arrives: level 1, no money, no WeChat binding.
     */
    var level = 1
    var isWechatBind = false
    var moneyRemain = 0
    var paramConfigMap: Map<String, ParamConfig>? = null
    var newRedEnvelopeConfig: NewRedEnvelopeConfig? = null
    var newUserVideoPosition = ""

    /** A feature's switch: the user types it is open to. */
    class ParamConfig(val openUserType: Int, val userType: List<String>)

    class NewRedEnvelopeConfig(val videoUnlockCompAdConfigList: List<AdBean>?)
}
