package com.branevan.game.commongamenew.drama.config

object DramaConfig {
    /** Set once an episode has been unlocked. */
    var DRAMA_HAS_UNLOCK = false

    /** Which player the drama screen uses: the KS one when true, else the CSJ one. */
    var DRAMA_PLAYER_KS = false

    /** Episodes that play without an unlock. */
    var DRAMA_FREE_EPISODES = 3
}
