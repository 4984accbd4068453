/*
 * Holds one optional certId string, null when not given.
 */
package com.galtavex.fengshounongchang2.game.model

data class IdCardX(val certId: String? = null)
