/*
 * Keeps global YSDK flags and registers the SDK callbacks. Call init before login, because init
 * sets up the listeners and guards against running twice. One UserCallback instance serves as both
 * the user listener and the registration-window listener. login clears needRealName before the
 * guest login so that UserCallback can enter the game.
 */
package com.galtavex.fengshounongchang2.game.helper

import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.framework.common.ePlatform

/**
 * Shared log tag, also used by UserCallback and AntiAddictionCallback.
 */
const val TAG = "YSDKHelper"

object YSDKHelper {

    var inited = false
    /**
     * Set to true by UserCallback on a successful login and never cleared here.
     */
    var logined = false
    /**
     * Set by UserCallback on flag 3103 and cleared only in login.
     */
    var needRealName = false
    private fun initAndSetupCallback() {
        YSDKApi.init()
        val listener = UserCallback()
        YSDKApi.setUserListener(listener)
        YSDKApi.setAntiRegisterWindowCloseListener(listener)
        YSDKApi.setAntiAddictListener(AntiAddictionCallback())
        YSDKApi.setAntiAddictLogEnable(false)
    }

    fun init(){
        // inited is set only after setup finishes, so later calls do nothing.
        if(!inited){
            initAndSetupCallback()
            inited = true
        }
    }


    fun login() {
        needRealName = false
        YSDKApi.login(ePlatform.Guest)
    }

}
