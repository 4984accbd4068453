package com.galtavex.fengshounongchang2.game.model

import java.io.Serializable

/** One plant (or story): `resId` and `result` are set at run time. */
data class FlowerDataItem(
    val name: String = "",
    val description: String? = null,
    var resId: Int = 0,
    var result: Boolean = false
) : Serializable
