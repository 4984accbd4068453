package com.galtavex.fengshounongchang2.game.model

/** The result handed back to the game's JavaScript. */
data class ResultCall(val status: String, val reward: Int? = 0, val ecpm: Int)
