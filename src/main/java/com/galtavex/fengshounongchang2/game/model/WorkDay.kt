package com.galtavex.fengshounongchang2.game.model

/** daycode: 0 workday, 1 weekend, 2 holiday; weekday 1..7 = Monday..Sunday. */
data class WorkDay(val daycode: Int = 0, val weekday: Int = 0)
