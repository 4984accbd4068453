/*
 * Runs each start job under Robolectric and checks the outcome through the requests the game
 * server records, saved prefs, toasts and the next started activity. First-run tests answer the
 * MarketAgreement fragment, where agreementBtn accepts and tips declines; later-run tests begin
 * from savedUser. Server fields such as conf, locked and failures pick the branch before launch(),
 * and idle or waitFor then advance the main looper past the splash's delays and the ad timings
 * StartTestBase sets. Login and anti-addiction tests build LoginActivity directly and call the
 * YSDK callbacks by hand.
 */
package com.galtavex.fengshounongchang2.start

import android.content.DialogInterface
import android.os.Process
import android.view.View
import android.widget.CheckBox
import com.android.base.view.Overlay
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import com.galtavex.fengshounongchang2.game.activity.SplashActivity
import com.galtavex.fengshounongchang2.game.helper.AntiAddictionCallback
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.helper.UserCallback
import com.galtavex.fengshounongchang2.game.helper.YSDKHelper
import com.galtavex.fengshounongchang2.game.market.MarketAgreement
import com.galtavex.fengshounongchang2.remote.model.VmConf
import analytics.StatisticsTracker
import com.android.base.helper.Pref
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation
import com.meltezo.adsdkgroup.CAdSdk
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.api.YSDKSignInService
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet
import com.tencent.ysdk.module.user.UserLoginRet
import com.tencent.ysdk.module.user.WakeupRet
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** The start's jobs, each run from the launcher against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : StartTestBase() {

    /**
     * single() throws unless exactly one MarketAgreement is attached, so a start that skips or
     * doubles the agreement fails here.
     */
    private fun agreement(c: org.robolectric.android.controller.ActivityController<SplashActivity>) =
        c.get().supportFragmentManager.fragments.filterIsInstance<MarketAgreement>().single()

    @Test
    fun firstRunAcceptRegistersFetchesConfigAndOpensLogin() {
        val c = launch()
        idle()
        agreement(c).getBinding()!!.agreementBtn.performClick()
        assertTrue(Helper.isAgreeInstall())
        // The saved key starts with "k_", and App.userId is its second underscore-separated part.
        assertTrue(App.currentUser()!!.accessKey!!.startsWith("k_"))
        assertEquals(App.currentUser()!!.accessKey!!.split("_")[1], App.userId)
        assertEquals(1, server.callsTo("shua-fsnc2/app/common").size)
        // 1001 is the splash slot from the fetched ad config, one of the slots CAdSdk serves.
        assertEquals(1001, VmConf.getAdConf()?.splash)
        // 1600 ms of looper time lets the splash hand over, and it finishes itself afterwards.
        idle(1600)
        assertEquals(".game.activity.LoginActivity", nextScreen())
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun firstRunDeclineEntersWithoutRecording() {
        val c = launch()
        idle()
        agreement(c).getBinding()!!.tips.performClick()
        assertFalse(Helper.isAgreeInstall())
        assertEquals(".game.activity.LoginActivity", nextScreen())
    }

    @Test
    fun firstRunDeclineInMarketReviewEndsTheApp() {
        // marketReview is saved in VmConf before launch, so the decline ends the process before
        // any registration.
        VmConf().apply { marketReview = true }.remember()
        val c = launch()
        idle()
        agreement(c).getBinding()!!.tips.performClick()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(server.callsTo("shua-fsnc2/user/register").isEmpty())
    }

    @Test
    fun laterRunFetchesConfigAndUserInfoThenOpensGameOrLogin() {
        savedUser()
        YSDKHelper.logined = true
        launch()
        assertEquals(1, server.callsTo("shua-fsnc2/app/common").size)
        assertEquals(1, server.callsTo("shua-fsnc2/user/info").size)
        assertEquals("7", App.userId)
        assertEquals("org.cocos2dx.javascript.AppActivity", nextScreen())

        // nextScreen takes each intent off Robolectric's started-activity queue, so this launch's
        // check sees only its own start.
        YSDKHelper.logined = false
        launch()
        assertEquals(".game.activity.LoginActivity", nextScreen())
    }

    @Test
    fun marketReviewUnlockedAsksPermissionsRunsStepsAndOpensMarket() {
        savedUser()
        server.conf.addProperty("marketReview", true)
        val c = launch()
        // Both the config check and the permission request must have happened before
        // grantRequested can answer.
        waitFor { server.callsTo("sf/config/check").isNotEmpty() && shadowOf(c.get()).lastRequestedPermission != null }
        grantRequested(c)
        assertEquals(1, server.callsTo("shua-fsnc2/inner/channel/click").size)
        assertEquals(1, server.callsTo("shua-fsnc2/user/location").size)
        // The granted market path adds a channel click, a location upload and more user/info
        // calls: three here against one on the plain later run.
        assertEquals(3, server.callsTo("shua-fsnc2/user/info").size)
        // 3500 ms covers CAdSdk's 300 ms answer plus its 3000 ms show time.
        idle(3500) // the splash ad shows and closes by itself
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun marketReviewLockedSkipsPermissionsAndOpensMarket() {
        savedUser()
        server.conf.addProperty("marketReview", true)
        server.locked = true
        val c = launch()
        waitFor { server.callsTo("sf/config/check").isNotEmpty() }
        idle(1600)
        // A locked server skips the permission request and the channel click yet still reaches the
        // market.
        assertNull(shadowOf(c.get()).lastRequestedPermission)
        assertTrue(App.locked())
        assertTrue(server.callsTo("shua-fsnc2/inner/channel/click").isEmpty())
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun configFailureRetriesThenOffersRetry() {
        savedUser()
        server.failures["shua-fsnc2/app/common"] = 500
        launch()
        // A 500 on each config call gives five tries before the retry dialog; its positive button
        // makes a sixth.
        assertEquals(5, server.callsTo("shua-fsnc2/app/common").size)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(6, server.callsTo("shua-fsnc2/app/common").size)
    }

    @Test
    fun config401RegistersAgainAndTheStartGoesOn() {
        savedUser()
        server.failures["shua-fsnc2/app/common"] = 401
        launch()
        // The 401 call and one more; between them the start registers anew, so the saved key
        // becomes the server's only account.
        assertEquals(2, server.callsTo("shua-fsnc2/app/common").size)
        assertEquals(server.accounts.single().accessKey, App.currentUser()!!.accessKey)
        idle(1600)
        assertEquals(".game.activity.LoginActivity", nextScreen())
    }

    @Test
    fun registrationFailureRetriesOnceAndReportsEachFailure() {
        // Consent without a saved user makes the start register at once, with no agreement to
        // click.
        Helper.agree()
        server.failures["shua-fsnc2/user/register"] = 500
        launch()
        idle()
        assertEquals(2, server.callsTo("shua-fsnc2/user/register").size)
        // Each failed register posts one log, two in all; the logs are awaited rather than
        // asserted at once.
        waitFor { server.logs.size == 2 }
        assertEquals("register", server.logs[0].params["topic"])
    }

    @Test
    fun splashAdShowsInContainerAndItsCloseLeadsOn() {
        savedUser()
        server.conf.addProperty("marketReview", true)
        val c = launch()
        waitFor { shadowOf(c.get()).lastRequestedPermission != null }
        grantRequested(c)
        // 400 ms lets CAdSdk answer after its 300 ms and add the ad view to splashContainer.
        idle(400)
        assertEquals(1, c.get().binding!!.splashContainer.childCount)
        // A tap skips the ad: its view goes and the start moves on without waiting for the show
        // time.
        c.get().binding!!.splashContainer.getChildAt(0).performClick()
        assertEquals(0, c.get().binding!!.splashContainer.childCount)
        idle(1600)
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun splashWithoutSlotShowsTheToast() {
        savedUser()
        server.conf.addProperty("marketReview", true)
        // An empty androidAdConf leaves no splash slot, so a toast shows instead of an ad.
        server.conf.add("androidAdConf", com.google.gson.JsonObject())
        val c = launch()
        waitFor { shadowOf(c.get()).lastRequestedPermission != null }
        grantRequested(c)
        assertEquals("尚未配置开屏广告位，请检查配置~", ShadowToast.getTextOfLatestToast())
        idle(1600)
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun silentSplashAdFallsBackAfter6200ms() {
        savedUser()
        server.conf.addProperty("marketReview", true)
        // A 60 s answer time means the ad never answers within the test, so only the splash's own
        // timeout moves on.
        CAdSdk.answerMs = 60_000
        val c = launch()
        waitFor { shadowOf(c.get()).lastRequestedPermission != null }
        grantRequested(c)
        idle(6000)
        // Nothing has started at 6000 ms and the market has at 6300 ms, which brackets the 6200 ms
        // fallback.
        assertNull(nextScreen())
        idle(300)
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun loginButtonLogsInAsGuestAndOpensGame() {
        Pref.edit().putBoolean("needRealName", true).apply()
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // With the agreement box cleared, the login button only shows a toast and logs nobody in.
        val box = c.get().findViewById<CheckBox>(R.id.login_agreement_cbx).apply { isChecked = false }
        c.get().findViewById<View>(R.id.login_btn).performClick()
        assertFalse(YSDKHelper.logined)
        assertEquals("请先阅读并同意《用户协议》", ShadowToast.getTextOfLatestToast())
        box.isChecked = true
        c.get().findViewById<View>(R.id.login_btn).performClick()
        idle()
        assertTrue(YSDKHelper.logined)
        // A guest login reports gameStart to anti-addiction and clears needRealName.
        assertTrue("gameStart" in YSDKApi.antiAddictCalls)
        assertFalse(Pref.getBoolean("needRealName", true))
        assertEquals("org.cocos2dx.javascript.AppActivity", nextScreen())
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun loginNeedingRealNameStaysAndOtherFlagsLogInAgain() {
        // The sign-in now demands real-name verification: a toast shows and the activity stays
        // without a next screen.
        YSDKSignInService.realNameRequired = true
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        c.get().findViewById<View>(R.id.login_btn).performClick()
        idle()
        assertEquals("您的账号没有进行实名认证，请完成实名认证后重试", ShadowToast.getTextOfLatestToast())
        assertFalse(c.get().isFinishing)
        assertNull(nextScreen())

        // A failed login notify and a wakeup notify with other flags each start LoginActivity
        // again after about 2 s of looper time.
        UserCallback().OnLoginNotify(UserLoginRet(1002, "fail", "", 0, 1))
        idle(2100)
        assertEquals(".game.activity.LoginActivity", nextScreen())
        UserCallback().OnWakeupNotify(WakeupRet(3301))
        idle(2100)
        assertEquals(".game.activity.LoginActivity", nextScreen())
    }

    @Test
    fun antiAddictionNoticesShowAlertsAndAreReported() {
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        AntiAddictionCallback().onTimeLimitNotify(AntiAddictRet(0, 1, "xg_work_tip", "提示", "今日游戏时间将尽"))
        idle()
        // The time-limit notice adds one Overlay; the login-limit notice adds another, whose
        // button1 ends the process.
        assertEquals(1, c.get().supportFragmentManager.fragments.filterIsInstance<Overlay>().size)
        AntiAddictionCallback().onLoginLimitNotify(AntiAddictRet(0, 2, "xg_work_noplay", "提示", "今日不可游戏"))
        idle()
        val stop = c.get().supportFragmentManager.fragments.filterIsInstance<Overlay>().last()
        stop.requireView().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Both notices are passed back through an execute call carrying their xg_work_ rule.
        assertEquals(2, YSDKApi.antiAddictCalls.count { it.startsWith("execute:xg_work_") })
    }

    @Test
    fun analyticsCarryCommonPropertiesAndWaitForConsent() {
        assertTrue(SensorsDataAPI.sharedInstance(app) is SensorsDataAPIEmptyImplementation)
        val c = launch()
        idle()
        agreement(c).getBinding()!!.tips.performClick()
        // The list is synchronized and the check sleeps in real time, so callbacks from other
        // threads are caught.
        val events = Collections.synchronizedList(mutableListOf<Pair<String, JSONObject>>())
        SensorsDataAPI.sharedInstance(app).setTrackEventCallBack { name, props -> events.add(name to props); true }
        StatisticsTracker.trackEvent("blocked", "1")
        Thread.sleep(300)
        assertTrue(events.none { it.first == "app_event" })

        // savedUser gives consent and user 7, so the next event goes out as app_event with userId,
        // channel and area added.
        savedUser()
        StatisticsTracker.trackEvent("授权", "成功")
        waitFor { events.any { it.first == "app_event" && it.second.getString("event_name") == "授权" } }
        val props = events.first { it.first == "app_event" && it.second.getString("event_name") == "授权" }.second
        assertEquals("授权", props.getString("event_name"))
        assertEquals("成功", props.getString("value"))
        assertEquals("7", props.getString("userId"))
        assertEquals("major", props.getString("channel"))
        assertEquals(2, props.getInt("area"))
    }

    @Test
    fun backgroundStopsOnlineReportAndTokenExpiredRegistersAgain() {
        savedUser()
        server.conf.addProperty("onlineReport", true)
        val c = launch()
        assertTrue(onlineTimer() != null)
        waitFor { server.callsTo("shua-fsnc2/online/report").isNotEmpty() }
        // Stopping the activity cancels the timer; starting it again makes a new one.
        c.pause().stop()
        assertNull(onlineTimer())
        c.start().resume()
        assertTrue(onlineTimer() != null)

        // A TOKEN_EXPIRED post on the default EventBus makes the start register again, once.
        EventBus.getDefault().post("TOKEN_EXPIRED")
        assertEquals(1, server.callsTo("shua-fsnc2/user/register").size)
    }

    /**
     * onlineReportTimer is static, hence get(null); setAccessible lets it be read whatever its
     * visibility.
     */
    private fun onlineTimer(): Any? = SplashActivity::class.java.getDeclaredField("onlineReportTimer")
        .apply { isAccessible = true }.get(null)
}
