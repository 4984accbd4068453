/*
 * Holds one nullable accessKey string, null by default.
 */
package com.galtavex.fengshounongchang2.remote.model

data class VmAccessKey(val accessKey: String? = null)
