/*
 * Holds a nullable url string, null by default.
 */
package com.galtavex.fengshounongchang2.remote.model

data class VmShareUrl(val url: String? = null)
