// Stand-in for the YSDK sign-in service: guest sign-in succeeds with a stable open id; other platforms are not installed.
package com.tencent.ysdk.api

import com.tencent.ysdk.framework.common.ePlatform
import com.tencent.ysdk.module.user.UserLoginRet
import java.util.UUID

object YSDKSignInService {
    /** YSDK's flag for an account that must pass real-name verification first. */
    const val FLAG_NEED_REAL_NAME = 3103

    private var guestOpenId: String? = null

    /** When true the service answers 3103 until the account is verified. */
    var realNameRequired = false

    val signIns = mutableListOf<ePlatform>()

    fun signIn(platform: ePlatform): UserLoginRet {
        signIns.add(platform)
        if (platform != ePlatform.Guest) {
            return UserLoginRet(1004, "platform not installed", "", platform.ordinal, 0)
        }
        val openId = guestOpenId ?: UUID.randomUUID().toString().replace("-", "").also { guestOpenId = it }
        if (realNameRequired) {
            return UserLoginRet(FLAG_NEED_REAL_NAME, "need real name", openId, platform.ordinal, 1)
        }
        return UserLoginRet(0, "success", openId, platform.ordinal, 1)
    }
}
