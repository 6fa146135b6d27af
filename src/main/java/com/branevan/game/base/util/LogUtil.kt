/*
 * Passes an error message to Android's log at error level under the caller's tag.
 */
package com.branevan.game.base.util

import android.util.Log

object LogUtil {
    fun logE(tag: String, message: String) {
        Log.e(tag, message)
    }
}
