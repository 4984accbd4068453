package com.galtavex.fengshounongchang2.game.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model filled from "gold" or "reward"; no defaults, so missing keys get zero.
 */
data class BubbleData(
    val id: Int,
    @SerializedName(value = "gold", alternate = ["reward"])
    val gold: Int,
    val countdown: Long
)
