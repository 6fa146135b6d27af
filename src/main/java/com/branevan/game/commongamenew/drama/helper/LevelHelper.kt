/*
 * Handles a click on the level layout. When WeChat is bound it starts a withdrawal through
 * WithdrawHelper and reports the click under the given title. Otherwise it runs the WeChat binding
 * flow and refreshes the level if the binding succeeds.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.config.UserConfig
import unnamed.StringDecoder

object LevelHelper {
    fun setLevelLayoutState(
        activity: Activity,
        mWithdrawHelper: WithdrawHelper,
        updateLevel: () -> Unit,
        title: String
    ) {
        // 检查用户是否已绑定微信
        if (UserConfig.isWechatBind) {
            // 已绑定，直接执行提现
            mWithdrawHelper.onWithdrawClick()
            // 上报页面点击事件
            SensorHelper.trackPageClick(title, StringDecoder.huren("oMPupsvV"))
        } else {
            // 未绑定，调用微信绑定流程
            WechatBindHelper.bindWechat(activity, object : WechatBindHelper.WechatBindCallback {
                override fun onSuccess() {
                    // Only a successful bind refreshes the level. A failed bind leaves everything
                    // as it was, and no withdrawal starts in either case until the user clicks
                    // again.
                    updateLevel()
                }
                override fun onFail() {
                }
            })
        }
    }


}
