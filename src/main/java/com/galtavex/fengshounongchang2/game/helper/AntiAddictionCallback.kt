/*
 * Receives YSDK anti-addiction notices for play-time and login limits, logs and toasts each one,
 * and acts only when its ret is 0. Both callbacks pass the notice to execAntiAddiction, which
 * chooses by type. Type 1 shows a non-cancelable alert on the current BaseActivity. Type 2 shows
 * one whose confirm ends the app's tasks and kills its process. Each handled notice is then
 * reported back through YSDKApi.reportAntiAddictExecute with the current time.
 */
package com.galtavex.fengshounongchang2.game.helper

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import callback.BackCallback
import com.android.base.view.Overlay
import com.mivono.base.ui.BaseActivity
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet
import org.cocos2dx.javascript.AppActivityObserver
import util.ToastUtils

class AntiAddictionCallback : AntiAddictListener{
    override fun onTimeLimitNotify(ruleRespInfo: AntiAddictRet) {
        Log.e(TAG, ruleRespInfo.toString())
        // The raw notice text is shown to the user whatever its ret value.
        ToastUtils.show(ruleRespInfo.toString())
        // Any ret other than 0 stops after the log and toast.
        if (ruleRespInfo.ret == 0) {
            when (ruleRespInfo.ruleFamily) {
                "xg_alltime_noplaytime" -> {
                }
                "xg_holiday_tip" -> {
                }
                "xg_holiday_noplay" -> {
                }
                "xg_work_tip" -> {
                }
                "xg_work_noplay" -> {
                }
                "xg_guset" -> {}

                else -> {
                }
            }
            // Reached for every ruleFamily, since none of the branches above does anything.
            execAntiAddiction(ruleRespInfo)
        }
    }


    override fun onLoginLimitNotify(ret: AntiAddictRet) {
        ret.apply {
            ToastUtils.show(ret.toString())
            // Inside ret.apply, toString() is ret's, so the log and the toast print the same text.
            Log.e(TAG, toString())
            if (ret.ret == 0) {
                when (ret.ruleFamily) {
                    "xg_alltime_noplaytime" -> {

                    }
                    "xg_holiday_tip" -> {

                    }
                    "xg_holiday_noplay" -> {

                    }
                    "xg_work_tip" -> {

                    }
                    "xg_work_noplay" -> {

                    }
                    "xg_guset" -> {}

                    else -> {
                    }
                }
                execAntiAddiction(ret)
            }
        }
    }

    private fun execAntiAddiction(ruleRespInfo: AntiAddictRet) {
        when (ruleRespInfo.type) {
            1 -> {//弹窗

                (AppActivityObserver.currentActivity?.get() as? BaseActivity)?.apply {
                    val instance = Overlay.alert(ruleRespInfo.content)
                    instance.setTitle(ruleRespInfo.title)
                    instance.setCancelable(false)
                    instance.setPositiveText("确定")
                    // Unlike type 2, the callback body is empty, so nothing more follows from this
                    // alert.
                    instance.setBackCallback(object : BackCallback {
                        override fun back() {
                        }
                    })
                    instance.show(this)
                }
            }
            2 -> {//停止游戏
                (AppActivityObserver.currentActivity?.get() as? BaseActivity)?.run {
                    val instance = Overlay.alert(ruleRespInfo.content)
                    instance.setTitle(ruleRespInfo.title)
                    instance.setCancelable(false)
                        .apply {
                            setPositiveText("确定")
                            setBackCallback(object : BackCallback {
                                override fun back() {
                                    // Finishes and removes every task of this app, asks the system
                                    // to kill its background processes, then kills this process.
                                    // The kill comes last because nothing after it runs.
                                    val am =
                                        this@run.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                    for (task in am.appTasks) task.finishAndRemoveTask()
                                    am.killBackgroundProcesses(this@run.packageName)
                                    Process.killProcess(Process.myPid())
                                }
                            })
                        }
                        .show(this)
                }
            }
        }
        // Runs after the switch for every type, including types other than 1 and 2 and cases where
        // no alert could be shown.
        YSDKApi.reportAntiAddictExecute(ruleRespInfo, System.currentTimeMillis())
    }
}
