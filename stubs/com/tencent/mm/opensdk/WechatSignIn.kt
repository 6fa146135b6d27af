// Stand-in for WeChat sign-in, a service that can't be had here: the user always agrees, and the code
// handed back is new each time for the app's server to bind.
package com.tencent.mm.opensdk

import android.app.Activity
import java.util.UUID

object WechatSignIn {
    fun authorize(activity: Activity, onCode: (String) -> Unit) {
        onCode(UUID.randomUUID().toString())
    }
}
