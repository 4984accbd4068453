/*
 * Receives the login, wakeup and anti-addiction window callbacks that YSDKHelper registers. A
 * login with flag 0 sets YSDKHelper.logined and enters the game unless an earlier 3103 result set
 * YSDKHelper.needRealName. Flag 3103 sets that flag, and other failures send the user back to
 * LoginActivity. Both navigation paths act on AppActivityObserver.currentActivity and do nothing
 * unless it is a BaseActivity.
 */
package com.galtavex.fengshounongchang2.game.helper

import android.os.Bundle
import android.util.Log
import com.android.base.helper.Pref
import com.mivono.base.ui.BaseActivity
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener
import com.tencent.ysdk.module.user.UserListener
import com.tencent.ysdk.module.user.UserLoginRet
import com.tencent.ysdk.module.user.UserRelationRet
import com.tencent.ysdk.module.user.WakeupRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver
import util.ToastUtils

class UserCallback : UserListener, AntiRegisterWindowCloseListener {

    override fun OnLoginNotify(ret: UserLoginRet) {
        // Every login result is logged and also shown as a toast.
        Log.e(TAG, ret.toString())
        ToastUtils.show(ret.toString())

        when(ret.flag){
            0 -> {
                YSDKHelper.logined = true
                // Login type 2 skips the anti-addiction game-start call.
                if (ret.getLoginType() != 2) {
                    YSDKApi.setAntiAddictGameStart()
                }
                // needRealName is cleared only by YSDKHelper.login, so after a 3103 result every
                // later success stops here until login is called again.
                if(YSDKHelper.needRealName) return
                //成功
                enterGame()
                Pref.edit().putBoolean("needRealName", false).apply()
            }

            3103 -> {
                //需要实名
                YSDKHelper.needRealName = true
                ToastUtils.show("您的账号没有进行实名认证，请完成实名认证后重试")
            }

            3105 -> {
                ToastUtils.showError("您已退出登录，请重新登录")
                reLogin()
            }
            else -> {
                reLogin()
            }
        }
    }

    /**
     * Flags 3302 and 3303 only show a toast and leave navigation unchanged.
     */
    override fun OnWakeupNotify(ret: WakeupRet) {
        when(ret.flag){
            3301 -> {
                ToastUtils.showError("账号异常，请重新登录!")
                reLogin()
            }
            3302 -> {
                ToastUtils.show("Wakeup_YSDKLogining")
            }
            3303 -> {
                ToastUtils.show("Wakeup_NeedUserSelectAccount")
            }
            else -> {
                reLogin()
            }
        }
    }

    override fun OnRelationNotify(ret: UserRelationRet) {

    }


    /**
     * Closing the anti-addiction registration window always restarts login.
     */
    override fun onWindowClose() {
        Log.e(TAG, "onWindowClose")
        reLogin()
    }



    /**
     * Runs App.backgroundDrawable(), then waits 2000 ms on the main dispatcher. After that it
     * opens LoginActivity with re_login set to true from the current activity. Nothing opens if
     * there is no current activity.
     */
    private fun reLogin() {
        App.backgroundDrawable()
        GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            AppActivityObserver.currentActivity?.get()?.let {
                if(it is BaseActivity) {
                    val extras = Bundle()
                    extras.putBoolean("re_login", true)
                    it.open(LoginActivity::class.java, extras)
                }
            }
        }
    }



    /**
     * Opens AppActivity, then finishes the current activity so it leaves the back stack.
     */
    private fun enterGame(){
        AppActivityObserver.currentActivity?.get()?.let {
            if(it is BaseActivity){
                it.open(AppActivity::class.java)
                it.finish()
            }
        }
    }

}
