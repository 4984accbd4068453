package com.galtavex.fengshounongchang2.game.model

/**
 * Gson maps JSON keys named exactly like these fields; the reward arrives as text.
 */
data class BubbleReward(
    val reward: String?,
    val countdown: Int
)
