/*
 * Gson model for one entry of ActivePageData's list; every parameter has a default, so missing
 * JSON keys keep those defaults.
 */
package com.galtavex.fengshounongchang2.game.model

import com.google.gson.annotations.SerializedName

data class ActiveItem(
    @SerializedName("cash") val cash: Int? = 0,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("nextSchel") val nextSchel: Double = 0.0,
    @SerializedName("schel") val schel: Double = 0.0,
    @SerializedName("state") val state: Int = 0)
