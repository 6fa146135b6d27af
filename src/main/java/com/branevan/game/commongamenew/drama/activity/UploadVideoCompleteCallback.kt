package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.data.callback.DataCallback
import org.json.JSONObject

class UploadVideoCompleteCallback : DataCallback {
    /**
     * The response is ignored.
     */
    override fun callback(jsonObject: JSONObject) {
        
    }
}
