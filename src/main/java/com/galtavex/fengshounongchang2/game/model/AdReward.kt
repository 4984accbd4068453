/*
 * Gson model whose reward field fills from either "reward" or "gold".
 */
package com.galtavex.fengshounongchang2.game.model

import com.google.gson.annotations.SerializedName

data class AdReward(
    @SerializedName(value = "reward", alternate = ["gold"])
    val reward: Int? = 0)
