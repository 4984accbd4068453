/*
 * User profile fields: the strings are nullable, createTime defaults to 0 and isRestricted to
 * false.
 */
package com.galtavex.fengshounongchang2.remote.model

data class VmUserInfo(
    val mobile: String? = null,
    val photoUrl: String? = null,
    val nickName: String? = null,
    val createTime: Long = 0,
    val isRestricted: Boolean = false
)
