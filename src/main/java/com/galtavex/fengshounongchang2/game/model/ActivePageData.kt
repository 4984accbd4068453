/*
 * Gson model for an activity page: its entries plus totals and counters, all defaulting when
 * absent.
 */
package com.galtavex.fengshounongchang2.game.model

import com.google.gson.annotations.SerializedName

/**
 * The key here is "nextschel" in lower case, unlike ActiveItem's "nextSchel"; Gson matches keys by
 * exact case.
 */
data class ActivePageData(
    @SerializedName("list") val list: List<ActiveItem> = emptyList(),
    @SerializedName("nextschel") val nextSchel: Double? = 0.0,
    @SerializedName("todayValue") val todayValue: Long? = 0L,
    @SerializedName("totalSchel") val totalSchel: Double? = 0.0,
    @SerializedName("totalUser") val totalUser: Int? = 0,
    @SerializedName("totalValue") val totalValue: Long? = 0L,
    @SerializedName("yesterdayValue") val yesterdayValue: Long? = 0L,
    @SerializedName("videoLeftTimes") val videoLeftTimes: Int? = 0
    )
