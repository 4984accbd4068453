/*
 * Wraps a single nullable result string, null by default.
 */
package com.galtavex.fengshounongchang2.remote.model

data class VmResultString(val result: String? = null)
