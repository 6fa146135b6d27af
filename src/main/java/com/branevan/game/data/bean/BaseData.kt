package com.branevan.game.data.bean

/** Base of the beans parsed from the server's answers. */
open class BaseData
