package com.branevan.game.commongamenew.drama.config

/**
 * RED_PACKET_COUNTDOWN_SEC is in seconds and goes as given to the old-user red packet dialog.
 */
object NotificationConfig {
    /** Whether a click on the notification shows a red packet. */
    var CLICK_NOTICE_SHOW_RED_PACKET_VALUE = true

    /** The countdown of the red packet a user who is not new gets. */
    var RED_PACKET_COUNTDOWN_SEC = 5
}
