/*
 * Holds two nullable flags, isShow and adultSymbol, both null by default.
 */
package com.galtavex.fengshounongchang2.game.model

data class ShowRealName(val isShow: Boolean? = null, val adultSymbol: Boolean? = null)
