package com.branevan.game.data.net

import android.os.Handler
import android.os.Looper
import com.branevan.game.base.util.LogUtil
import com.branevan.game.data.callback.DataCallback
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object RequestNetData {
    /** The app's server; a setting (system property app.server). */
    var serverUrl: String = System.getProperty("app.server", "")

    /**
     * One thread, so requests run one at a time, in the order they were posted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posts [param] as JSON to the server; its JSON answer, or an empty one when none came, reaches [callback] on
     * the main thread.
     */
    fun postRequest(param: JSONObject, callback: DataCallback) {
        // Read before queuing, so a later change of serverUrl doesn't redirect a request already
        // queued.
        val url = serverUrl
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(param.toString().toByteArray()) }
                val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                mainHandler.post { callback.callback(answer) }
            } catch (e: Exception) {
                LogUtil.logE("RequestNetData", "$url: $e")
                // Any failure (bad URL, network, HTTP error status, an answer that isn't JSON)
                // gives an empty object, so callers must check for their keys.
                mainHandler.post { callback.callback(JSONObject()) }
            }
        }
    }
}
