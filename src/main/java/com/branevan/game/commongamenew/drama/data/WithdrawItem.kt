package com.branevan.game.commongamenew.drama.data

/** One amount that can be withdrawn. */
class WithdrawItem(val id: Int = 0, val money: String = "")
