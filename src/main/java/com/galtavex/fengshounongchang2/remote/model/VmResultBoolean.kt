/*
 * Wraps a single boolean result, false by default.
 */
package com.galtavex.fengshounongchang2.remote.model

data class VmResultBoolean(val result: Boolean = false)
