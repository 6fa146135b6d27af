package com.branevan.game.commongamenew.drama.data

/** An ad to load: its type (JuLangAdType) and position id. */
class AdBean(val type: Int, val position: String)
