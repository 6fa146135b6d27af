package com.branevan.game.commongamenew.drama.config

/**
 * Read at each use, so a change applies to the next check.
 */
object AppConfig {
    var NEW_USER_NOT_SHOW_REWARD_DIALOG = false

    /** Page shows between two interstitials on the drama screen. */
    var DRAMA_INTERACTION_PAGE_COUNT = 3

    /** Interstitials a day at most. */
    var DRAMA_INTERACTION_MAX_TODAY = 10
}
