/*
 * Routes named calls from the Cocos JavaScript side to native Android actions, and returns their
 * results through NativeCallCocosBridge.CallbackFunction. There are three entry points. onHandle
 * posts work to the UI thread through HandleTask. onHandleImmediately answers synchronously with a
 * JSON string. onHandleInner dispatches by name to screens, analytics, ads, task rewards, sharing,
 * logout, cache clearing and vibration. Ad flows are asynchronous: a video is loaded with a
 * completion callback and a failure callback, and the JavaScript callback is answered only later,
 * from the ad or network result. The object keeps no state of its own and relies on the activity
 * and singletons it calls.
 */
package org.cocos2dx.javascript.bridge

import android.os.Bundle
import com.mivono.common.ClickUtils
import com.mivono.extension.view.dp
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.market.MarketAboutFragment
import com.galtavex.fengshounongchang2.game.fragment.FragmentInviteMoney5
import com.galtavex.fengshounongchang2.game.market.MarketUnregisteredFragment
import com.galtavex.fengshounongchang2.game.market.MarketProfileFragment
import com.galtavex.fengshounongchang2.game.fragment.active.FragmentActive
import com.galtavex.fengshounongchang2.game.fragment.active.FragmentSign
import com.galtavex.fengshounongchang2.game.fragment.active.OverlayYesterdayData
import com.galtavex.fengshounongchang2.game.fragment.web.WebFragment
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.model.AdReward
import com.galtavex.fengshounongchang2.game.model.ResultCall
import com.galtavex.fengshounongchang2.remote.model.VmConf
import com.galtavex.fengshounongchang2.remote.model.VmResultString
import analytics.StatisticsTracker
import observer.BaseObserver
import api.AdRepository
import api.TaskApi
import managers.ConsentChecker
import d4.DeviceInfoCollector
import web.H5Urls
import share.ShareUtils
import d4.TokenManager
import security.SignUtils
import h4.WithdrawReporter
import loader.AdLoader
import k4.VideoAdCallback
import m4.VideoReporter
import common.ResultCallback
import sdk.DeviceInfoHelper
import utils.ClipboardUtils
import util.JsonUtil
import util.ToastUtils
import error.ApiError
import org.cocos2dx.javascript.AppActivity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import config.StorageConfig
import session.SessionStore
import support.CacheHelper
import tool.FileCacheManager
import util.BackgroundExecutor
import util.BackgroundTask
import java.io.File

object EventHandler {

    fun onHandle(
        app: AppActivity? = null,
        function: String,
        params: Map<String, Any?>?,
        callback: NativeCallCocosBridge.CallbackFunction?
    ) {
        // With a null activity the safe call skips everything, so the request is silently dropped;
        // otherwise HandleTask runs on the main thread, as the UI work in onHandleInner requires.
        app?.runOnUiThread(HandleTask(app, function, params, callback))
    }

    /**
     * 立刻执行并返回结果
     */
    fun onHandleImmediately(
        app: AppActivity? = null,
        function: String,
        params: MutableMap<String, Any?>?
    ): String {
        // Each branch builds its reply as a JSON text string. Any unknown function name yields an
        // empty string rather than an error.
        return when (function) {
            "getBlackBox" -> {
                "{\"blackBox\":\"${
                    DeviceInfoHelper.blackBox(App.instance)
                }\"}"
            }

            "getSign" -> {
                // A missing value falls back to 0 and is read through its text form. For example,
                // 30 becomes "30" and then 30, and an absent key gives 0.
                val value = (params?.get("value") ?: 0).toString().toInt()
                // The reward is passed on as text, with "0" when absent, so SignUtils.sign always
                // receives a non-null string.
                val reward = (params?.get("reward") ?: 0).toString()
                "{\"sign\":\"${SignUtils.sign(value, reward)}\"}"
            }

            "listUserInfo" -> {
                // Both fields come from App.currentUser(); with no current user they are null in
                // the map handed to JsonUtil.
                JsonUtil.toJson(mapOf("nickname" to App.currentUser()?.nickName, "avatar" to App.currentUser()?.photoUrl))
            }


            "listDeviceInfo" -> {
                // collect() has to run before result() so that the returned map holds the gathered
                // device data.
                val collector = DeviceInfoCollector()
                collector.collect()
                JsonUtil.toJson(collector.result())
            }

            else -> ""
        }
    }

    fun onHandleInner(
        app: AppActivity,
        function: String,
        params: MutableMap<String, Any?>?,
        callback: NativeCallCocosBridge.CallbackFunction?
    ) {
        // Only function names beginning with "navigate" are throttled: a call that
        // ClickUtils.isFastClick reports as too quick returns with no action and no callback. All
        // other names skip this check.
        if (function.startsWith("navigate")) {
            if (ClickUtils.isFastClick()) {
                return
            }
        }

        CallbackWrapper(callback)

        // The when has no else branch, so an unrecognised function name does nothing and never
        // answers the callback.
        when (function) {

            "navigateActiveWelfare" -> {
                app.open(FragmentActive())
            }


            "navigateWithdraw" -> {
                // Both values are forwarded as text and default to "0" when missing, then appended
                // as query parameters to the mall.html URL.
                val isToFiveHundred = (params?.get("isToFiveHundred") ?: 0).toString()
                val onlineTime = (params?.get("onlineTime") ?: 0).toString()

                val builder = H5Urls.builder("mall.html")
                builder.addParam("isToFiveHundred", isToFiveHundred)
                builder.addParam("onlineTime", onlineTime)
                val url = builder.build()

                // The withdraw page opens only after consent has been given; otherwise the call
                // ends quietly with nothing shown.
                if (ConsentChecker.isAgreed()) {
                    app.open(WebFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "提现")

                            putString("linkUrl", url)
                        }
                    })
                }
            }


            "navigateLottery" -> {
            }

            "navigateRank" -> {
            }

            "hideLoading" -> {
            }


            "navigateAgreement" -> {
                val url = H5Urls.getUrl("Agreement.html")
                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "用户协议")
                        putString("linkUrl", url)
                    }
                })
            }

            "navigateOnlineService" -> {
                Helper.startChat(app)
            }

            "navigateAbout" -> {
                app.open(MarketAboutFragment())
            }

            "navigatePunch" -> {
                app.open(FragmentSign())
            }

            "navigateUnregistered" -> {
                val qqGroup = params?.get("qqGroup")?.toString()
                app.open(MarketUnregisteredFragment(qqGroup))
            }

            "navigatePrivacy" -> {
                val url = H5Urls.getUrl("Privacy.html")
                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "隐私政策")
                        putString("linkUrl", url)
                    }
                })
            }




            "navigateProfile" -> {
                app.open(MarketProfileFragment())
            }


            "navigateInviteMoney" -> {
                app.open(FragmentInviteMoney5())
            }



            "navigateYesterdayWithdraw" -> {
                app.open(OverlayYesterdayData())
            }

            "hitClick" -> {
                // Missing keys are not defaulted here: a string template turns an absent value
                // into the literal text "null", which is then tracked.
                val elementPage = "${params?.get("elementPage")}"
                val elementName = "${params?.get("elementName")}"
                StatisticsTracker.trackClick(elementPage, elementName)
            }

            "hitPage" -> {
                val pageName = "${params?.get("pageName")}"
                StatisticsTracker.trackPage(pageName)
            }

            "closeStaticAd" -> {
                app.closeStaticAd()
            }

            "alertStaticAd" -> {
                // A missing origin becomes an empty string.
                val origin = (params?.get("origin") ?: "").toString()
                // offsetRate is parsed through its text form, so a number such as 0.5 or the
                // string "0.5" both give 0.5f, while a non-numeric value such as "abc" gives 0f.
                val offsetRate = (params?.get("offsetRate") ?: 0F).let {
                    it.toString().toFloatOrNull() ?: 0F // 通过 toString() 转换为 Float
                }
                // The ad box is fixed at 337 by 252 dp, converted to pixels for the current screen
                // density.
                app.showStaticAd(337.dp.toInt(), 252.dp.toInt(), origin, offsetRate)
            }

            "callVideoTask" -> {
                val taskId = "${params?.get("taskId")}".toInt()
                val taskType = "${params?.get("taskType")}"
                val origin = "${params?.get("origin")}"
                // from defaults to 1 and selects which task API confirms the reward once the video
                // completes.
                val from = (params?.get("from") ?: 1).toString().toInt()

                // The whole ad flow runs only when the ad config and its rewardVideo id are
                // present. If either is missing, nothing loads and the callback is never answered.
                VmConf.getAdConf()?.rewardVideo?.toInt()?.let { adCategoryId ->
                    val loader = AdLoader.loadVideo(
                        app,
                        origin,
                        0,
                        object : VideoAdCallback() {
                            override fun videoComplete(ecpm: Int) {
                                VideoReporter.instance.report(ecpm, origin)
                                // With from equal to 1, playAdVideoTask is called; any other
                                // value, such as 2, calls finishTask instead. Either way,
                                // callSuccess fires only after that server call succeeds.
                                if (from == 1) {
                                    TaskApi.playAdVideoTask(taskId, taskType)
                                        .subscribe(object : BaseObserver<VmResultString>(app.disposable) {
                                            override fun onSuccess(vm: VmResultString) {
                                                callback?.callSuccess()
                                            }
                                        })
                                } else {
                                    TaskApi.finishTask(taskId, taskType)
                                        .subscribe(object : BaseObserver<VmResultString>(app.disposable) {
                                            override fun onSuccess(vm: VmResultString) {
                                                callback?.callSuccess()
                                            }
                                        })
                                }
                            }
                        }, adCategoryId
                    )
                    // The failure handler is registered before show() so that a failed load or
                    // display reaches TaskFailCallback and answers callFail.
                    loader.onFail(
                        TaskFailCallback(
                            app,
                            origin,
                            from,
                            taskId,
                            taskType,
                            callback
                        )
                    )
                    loader.show()
                }
            }

            "alertInsertAd" -> {
                app.showInsertAd(false)
            }

            "alertInsertAdNow" -> {
                app.showInsertAd(true)
            }

            "logout" -> {
                logout(app)
            }

            "clearCache" -> {
                clearCache()
            }

            "withdrawReport" -> {
                WithdrawReporter.instance.report("withdrawal", 2)
            }

            "tokenExpired" -> {
                TokenManager.instance.handle("TOKEN_EXPIRED")
            }



              "callNativeVideo", "callNativeVideoWithEcpm" -> {
                  val origin = "${params?.get("origin")}"
                  val position = "${params?.get("position")}"
                  // When no toast is given, a default reward hint is passed to the loader.
                  val toast = (params?.get("toast") ?: "观看完视频可获得奖励…").toString()

                  VmConf.getAdConf()?.rewardVideo?.toInt()?.let { adCategoryId ->
                      val loader = AdLoader.loadVideo(
                          app,
                          origin,
                          0,
                          object : VideoAdCallback() {
                              override fun videoComplete(ecpm: Int) {
                                  // The eCPM from the finished video is sent together with
                                  // position to fetch the reward. On success the JavaScript side
                                  // receives "success" with the reward and that eCPM.
                                  AdRepository.fetchVideoAd(ecpm, position)
                                      .subscribe(object : BaseObserver<AdReward>() {
                                          override fun onSuccess(vm: AdReward) {
                                              callback?.callback(ResultCall("success", vm.reward, ecpm))
                                          }

                                          override fun onFailure(error: ApiError?) {
                                              super.onFailure(error)
                                              // Any reward-request failure is reported in the same
                                              // shape as an ad failure: "fail" with an eCPM of 0.
                                              callback?.callback(ResultCall("fail", ecpm = 0))
                                          }
                                      })
                              }
                          }, adCategoryId, toast
                      )
                      // Registered before show(), so an ad failure yields the "fail" ResultCall
                      // through RewardFailCallback.
                      loader.onFail(RewardFailCallback(app, origin, position, callback, toast))
                      loader.show()
                  }
              }


            "copyQQToClipboard" -> {
                ClipboardUtils.copy((params?.get("qq") ?: "").toString())
                ToastUtils.show("官方QQ号已复制")
            }

              "callNativeShareMoments" -> {
                  ShareUtils.instance.share(app, "moment")
                  // Success is reported as soon as share returns, not tied to any result from the
                  // share target.
                  callback?.callSuccess()
              }

              "callNativeShare" -> {
                  ShareUtils.instance.share(app, "wechat")
                  callback?.callSuccess()
              }


            "startVibrate" -> {
                startVibrate()
            }



            "checkUpdate" -> {
                app.checkVersion()
            }

        }
    }


    /**
     * Maps an ad failure to a "fail" ResultCall with an eCPM of 0, matching the reply sent when
     * the reward request fails. The msg argument is ignored.
     */
    private class RewardFailCallback(
        activity: AppActivity, private val origin: String, private val position: String,
        private val callback: NativeCallCocosBridge.CallbackFunction?, private val toast: String
    ) : ResultCallback<String> {

        override fun back(msg: String?) {
            callback?.callback(ResultCall("fail", ecpm = 0))
        }
    }

    /**
     * Turns an ad failure during a video task into callFail on the JavaScript callback; the
     * failure message is not passed along.
     */
    private class TaskFailCallback(
        activity: AppActivity, private val origin: String, from: Int, taskId: Int,
        private val taskType: String,
        private val callback: NativeCallCocosBridge.CallbackFunction?
    ) : ResultCallback<String> {

        override fun back(msg: String?) {
            callback?.callFail()
        }
    }


    /**
     * Stored user data and the session are cleared, and then the login screen opens with re_login
     * set to true. Finishing the current activity removes it from the back stack.
     */
    private fun logout(app: AppActivity) {
        App.clearUserData()
        SessionStore.update(null)
        app.open(LoginActivity::class.java, Bundle().apply { putBoolean("re_login", true) })
        app.finish()
    }

    private fun clearCache() {
        // The reset runs on the calling thread, while the slow deletion of the storage root
        // directory is handed to BackgroundExecutor.
        FileCacheManager.getInstance().reset()
        BackgroundExecutor.submit(object : BackgroundTask() {
            override fun execute() {
                FileCacheManager.getInstance().delete(
                    Environment.getExternalStorageDirectory().toString() + File.separator + StorageConfig.ROOT_DIR,
                    false
                )
            }
        })
        // These CacheHelper calls run right away, without waiting for the background deletion to
        // finish.
        CacheHelper.release()
        CacheHelper.clear()
    }

    /**
     * Vibrates once for 200 ms using the system Vibrator service.
     */
    private fun startVibrate() {
        val vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26 (O); older devices fall back to the deprecated
        // duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }
}
