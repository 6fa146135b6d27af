/*
 * Builds each tracked event as a JSON object holding the event name and string properties, and
 * sends it through the event SDK's custom log.
 */
package com.branevan.game.commongamenew.drama.helper

import org.json.JSONObject
import unnamed.SdkFacade

/** The app's event tracking, through the event SDK. */
object SensorHelper {
    fun trackPush(event: String, from: String) = track("push", "push" to event, "from" to from)

    fun trackPageClick(title: String, button: String) = track("page_click", "title" to title, "button" to button)

    fun trackNewUserRed(step: String) = track("new_user_red", "step" to step)

    private fun track(name: String, vararg properties: Pair<String, String>) {
        val event = JSONObject().put("event", name)
        // A key given twice keeps its last value; a property named event would replace the name.
        properties.forEach { event.put(it.first, it.second) }
        SdkFacade.logCustom(event)
    }
}
