/*
 * Keeps the running Application in a static field for code that has no Context, and on start turns
 * the event SDK on. Events the SDK hands to its async listener go to the app server as a POST with
 * action track.
 */
package com.branevan.game.commongamenew

import android.app.Application
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.SdkFacade

class GameApplication : Application() {
    companion object {
        lateinit var application: GameApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        SdkFacade.setEnabled(this, true)
        SdkFacade.setAsyncListener { events ->
            val param = JSONObject().put("action", "track").put("events", events)
            SdkFacade.sendRequestWithParams(this, RequestNetData.serverUrl, "POST", param, null)
        }
    }
}
