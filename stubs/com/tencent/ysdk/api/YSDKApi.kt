// Stand-in for Tencent YSDK's YSDKApi: guest login through YSDKSignInService, anti-addiction calls recorded.
package com.tencent.ysdk.api

import android.os.Handler
import android.os.Looper
import com.tencent.ysdk.framework.common.ePlatform
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet
import com.tencent.ysdk.module.user.UserListener

object YSDKApi {
    var userListener: UserListener? = null
        private set
    var antiAddictListener: AntiAddictListener? = null
        private set
    var windowCloseListener: AntiRegisterWindowCloseListener? = null
        private set
    var inited = false
        private set

    /** Every anti-addiction call, in order: "logEnable:<b>", "gameStart", "execute:<ruleFamily>:<time>". */
    val antiAddictCalls = mutableListOf<String>()

    private val main = Handler(Looper.getMainLooper())

    fun init() {
        inited = true
    }

    fun setUserListener(listener: UserListener) {
        userListener = listener
    }

    fun setAntiRegisterWindowCloseListener(listener: AntiRegisterWindowCloseListener) {
        windowCloseListener = listener
    }

    /**
     * Stored only: this stub never calls the anti-addiction or window-close listener, whereas YSDK
     * sends its time-limit and login-limit notices to the first.
     */
    fun setAntiAddictListener(listener: AntiAddictListener) {
        antiAddictListener = listener
    }

    fun setAntiAddictLogEnable(enable: Boolean) {
        antiAddictCalls.add("logEnable:$enable")
    }

    /** Asks the sign-in service and answers the registered UserListener on the main thread. */
    fun login(platform: ePlatform) {
        val ret = YSDKSignInService.signIn(platform)
        main.post { userListener?.OnLoginNotify(ret) }
    }

    fun setAntiAddictGameStart() {
        antiAddictCalls.add("gameStart")
    }

    fun reportAntiAddictExecute(ret: AntiAddictRet, time: Long) {
        antiAddictCalls.add("execute:${ret.ruleFamily}:$time")
    }
}
