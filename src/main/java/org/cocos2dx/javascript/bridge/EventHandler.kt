package org.cocos2dx.javascript.bridge

import android.os.Bundle
import com.mivono.common.ClickUtils
import com.mivono.extension.view.dp
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.fragment.AboutFragment
import com.galtavex.fengshounongchang2.game.fragment.FragmentInviteMoney6
import com.galtavex.fengshounongchang2.game.fragment.FragmentUnregistered
import com.galtavex.fengshounongchang2.game.fragment.HomeProfile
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
import d4.ConsentChecker
import d4.DeviceInfoCollector
import d4.H5Urls
import d4.ShareHelper
import d4.TokenManager
import h4.SignUtils
import h4.WithdrawReporter
import j4.AdLoader
import k4.VideoAdCallback
import m4.VideoReporter
import a1.ResultCallback
import a3.DeviceInfoHelper
import u0.ClipboardUtils
import u0.JsonUtil
import u0.ToastUtils
import y0.ApiError
import org.cocos2dx.javascript.AppActivity

object EventHandler {

    fun onHandle(
        app: AppActivity? = null,
        function: String,
        params: Map<String, Any?>?,
        callback: NativeCallCocosBridge.CallbackFunction?
    ) {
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
        return when (function) {
            "getBlackBox" -> {
                "{\"blackBox\":\"${
                    DeviceInfoHelper.blackBox(App.initialize())
                }\"}"
            }

            "getSign" -> {
                val value = (params?.get("value") ?: 0).toString().toInt()
                val reward = (params?.get("reward") ?: 0).toString()
                "{\"sign\":\"${SignUtils.sign(value, reward)}\"}"
            }

            "listUserInfo" -> {
                "{\"nickname\":\"${App.configureApiEnv()?.nickName}\",\"avatar\":\"${App.configureApiEnv()?.photoUrl}\"}"
            }


            "listDeviceInfo" -> {
                val k = DeviceInfoCollector()
                k.collect()
                JsonUtil.toJson(k.result())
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
        if (function.startsWith("navigate")) {
            if (ClickUtils.isFastClick()) {
                return
            }
        }

        CallbackWrapper(callback)

        when (function) {

            "navigateActiveWelfare" -> {
                app.open(FragmentActive())
            }


            "navigateWithdraw" -> {
                val isToFiveHundred = (params?.get("isToFiveHundred") ?: 0).toString()
                val onlineTime = (params?.get("onlineTime") ?: 0).toString()

                val builder = H5Urls.instance.builder("mall.html")
                builder.addParam("isToFiveHundred", isToFiveHundred)
                builder.addParam("onlineTime", onlineTime)
                val url = builder.build()

                if (ConsentChecker.instance.isAgreed()) {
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
                val url = H5Urls.instance.url("Agreement.html")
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
                app.open(AboutFragment())
            }

            "navigatePunch" -> {
                app.open(FragmentSign())
            }

            "navigateUnregistered" -> {
                val qqGroup = params?.get("qqGroup")?.toString()
                app.open(FragmentUnregistered.create(qqGroup))
            }

            "navigatePrivacy" -> {
                val url = H5Urls.instance.url("Privacy.html")
                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "隐私政策")
                        putString("linkUrl", url)
                    }
                })
            }




            "navigateProfile" -> {
                app.open(HomeProfile())
            }


            "navigateInviteMoney" -> {
                app.open(FragmentInviteMoney6())
            }



            "navigateYesterdayWithdraw" -> {
                app.open(OverlayYesterdayData())
            }

            "hitClick" -> {
                val elementPage = "${params?.get("elementPage")}"
                val elementName = "${params?.get("elementName")}"
                StatisticsTracker.instance.trackClick(elementPage, elementName)
            }

            "hitPage" -> {
                val pageName = "${params?.get("pageName")}"
                StatisticsTracker.instance.trackPage(pageName)
            }

            "closeStaticAd" -> {
                app.closeStaticAd()
            }

            "alertStaticAd" -> {
                val origin = (params?.get("origin") ?: "").toString()
                val offsetRate = (params?.get("offsetRate") ?: 0F).let {
                    it.toString().toFloatOrNull() ?: 0F // 通过 toString() 转换为 Float
                }
                app.showStaticAd(337.dp.toInt(), 252.dp.toInt(), origin, offsetRate)
            }

            "callVideoTask" -> {
                val taskId = "${params?.get("taskId")}".toInt()
                val taskType = "${params?.get("taskType")}"
                val origin = "${params?.get("origin")}"
                val from = (params?.get("from") ?: 1).toString().toInt()

                VmConf.adConf?.rewardVideo?.toInt()?.let { adCategoryId ->
                    val loader = AdLoader.loadVideo(
                        app,
                        origin,
                        0,
                        object : VideoAdCallback() {
                            override fun videoComplete(ecpm: Int) {
                                VideoReporter.instance.report(ecpm, origin)
                                if (from == 1) {
                                    TaskApi.instance.playAdVideoTask(taskId, taskType)
                                        .subscribe(object : BaseObserver<VmResultString>(app.disposable) {
                                            override fun onSuccess(vm: VmResultString) {
                                                callback?.callSuccess()
                                            }
                                        })
                                } else {
                                    TaskApi.instance.finishTask(taskId, taskType)
                                        .subscribe(object : BaseObserver<VmResultString>(app.disposable) {
                                            override fun onSuccess(vm: VmResultString) {
                                                callback?.callSuccess()
                                            }
                                        })
                                }
                            }
                        }, adCategoryId
                    )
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
                  val toast = (params?.get("toast") ?: "观看完视频可获得奖励…").toString()

                  VmConf.adConf?.rewardVideo?.toInt()?.let { adCategoryId ->
                      val loader = AdLoader.loadVideo(
                          app,
                          origin,
                          0,
                          object : VideoAdCallback() {
                              override fun videoComplete(ecpm: Int) {
                                  AdRepository.instance.fetchVideoAd(ecpm, position)
                                      .subscribe(object : BaseObserver<AdReward>() {
                                          override fun onSuccess(vm: AdReward) {
                                              callback?.callback(ResultCall("success", vm.reward, ecpm))
                                          }

                                          override fun onFailure(error: ApiError) {
                                              super.onFailure(error)
                                              callback?.callback(ResultCall("fail", ecpm = 0))
                                          }
                                      })
                              }
                          }, adCategoryId, toast
                      )
                      loader.onFail(RewardFailCallback(app, origin, position, callback, toast))
                      loader.show()
                  }
              }


            "copyQQToClipboard" -> {
                ClipboardUtils.copy((params?.get("qq") ?: "").toString())
                ToastUtils.show("官方QQ号已复制")
            }

              "callNativeShareMoments" -> {
                  ShareHelper.instance.share(app, "moment")
                  callback?.callSuccess()
              }

              "callNativeShare" -> {
                  ShareHelper.instance.share(app, "wechat")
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


    private class RewardFailCallback(
        activity: AppActivity, private val origin: String, private val position: String,
        private val callback: NativeCallCocosBridge.CallbackFunction?, private val toast: String
    ) : ResultCallback<String> {

        override fun back(any: String?) {
            callback?.callback(ResultCall("fail", ecpm = 0))
        }
    }

    private class TaskFailCallback(
        activity: AppActivity, private val origin: String, from: Int, taskId: Int,
        private val taskType: String,
        private val callback: NativeCallCocosBridge.CallbackFunction?
    ) : ResultCallback<String> {

        override fun back(any: String?) {
            callback?.callFail()
        }
    }

}
