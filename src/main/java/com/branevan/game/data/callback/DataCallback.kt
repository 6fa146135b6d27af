/*
 * Receives a parsed JSON answer; RequestNetData.postRequest calls it on the main thread.
 */
package com.branevan.game.data.callback

import org.json.JSONObject

interface DataCallback {
    fun callback(jsonObject: JSONObject)
}
