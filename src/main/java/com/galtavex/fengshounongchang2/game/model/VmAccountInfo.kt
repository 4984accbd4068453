/*
 * Wraps optional user data made of four nullable strings, each null by default.
 */
package com.galtavex.fengshounongchang2.game.model

data class VmAccountInfo(val userData: UserData? = null) {
    data class UserData(
        val userId: String? = null,
        val nickName: String? = null,
        val photoUrl: String? = null,
        val qqCode: String? = null
    )
}
