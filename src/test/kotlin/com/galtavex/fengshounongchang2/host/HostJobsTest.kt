/*
 * Exercises the native side of the Cocos game bridge through the helpers inherited from
 * HostTestBase: start launches AppActivity, call invokes a native function by name with JSON
 * params and a callback id, idle runs the looper, and lastJs returns the latest script sent back.
 * Each job test sets server fields or stored config before start, calls functions the way the game
 * script does, and checks the screen on top, the server calls and the callback string.
 * OverlayTips.isWeekend is a shared flag that some tests set before checking the tips.
 */
package com.galtavex.fengshounongchang2.host

import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.base.view.Overlay
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import com.galtavex.fengshounongchang2.game.fragment.FragmentInviteMoney5
import com.galtavex.fengshounongchang2.game.fragment.active.FragmentActive
import com.galtavex.fengshounongchang2.game.fragment.active.FragmentSign
import com.galtavex.fengshounongchang2.game.fragment.active.OverlayYesterdayData
import com.galtavex.fengshounongchang2.game.fragment.web.WebFragment
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.helper.RealNameHelper
import com.galtavex.fengshounongchang2.game.market.MarketAboutFragment
import com.galtavex.fengshounongchang2.game.market.MarketProfileFragment
import com.galtavex.fengshounongchang2.game.market.MarketUnregisteredFragment
import com.galtavex.fengshounongchang2.game.market.MarketWebFragment
import com.galtavex.fengshounongchang2.game.overlay.OverlayMinorTips
import com.galtavex.fengshounongchang2.game.overlay.OverlayRealnameVerified
import com.galtavex.fengshounongchang2.game.overlay.OverlayTips
import com.galtavex.fengshounongchang2.remote.model.VmConf
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.callNativeImmediately
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.DeviceInfoHelper
import security.SignUtils
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HostJobsTest : HostTestBase() {

    /**
     * The navigator's top fragment, or null when nothing is open.
     */
    private fun AppActivity.top() = navigator().currentFragment()
    /**
     * The expected callback script, for comparison with lastJs.
     */
    private fun js(id: String, json: String) = "NativeCallback.callback(\"$id\", $json)"

    @Test
    fun job1_gameStartsAndAsksForTheRealName() {
        // With needRealName set, start queries realname workday and need once each and opens
        // OverlayRealnameVerified.
        server.needRealName = true
        val app = start()
        val root = app.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The first child of the content root is the Cocos GL surface.
        assertTrue(root.getChildAt(0) is Cocos2dxGLSurfaceView)
        assertEquals(1, server.callsTo("shua-fsnc2/realname/workday").size)
        assertEquals(1, server.callsTo("shua-fsnc2/realname/need").size)
        (app.top() as OverlayRealnameVerified).getBinding()!!.run {
            // Submitting this id leads to OverlayMinorTips, and closing that tip returns to the
            // verification overlay.
            etName.setText("张三")
            etIdCard.setText("110101201501010011")
            btnSubmit.performClick()
        }
        idle()
        (app.top() as OverlayMinorTips).getBinding()!!.btnOk.performClick()
        idle()
        assertTrue(app.top() is OverlayRealnameVerified)
    }

    /**
     * Starts with verification required and submits the given id through the form.
     */
    private fun submitRealName(id: String) {
        server.needRealName = true
        (start().top() as OverlayRealnameVerified).getBinding()!!.run {
            etName.setText("张三")
            etIdCard.setText(id)
            btnSubmit.performClick()
        }
        idle()
    }

    @Test
    fun job1_anAdultsRealNameIsKeptAndNotAskedAgain() {
        // An accepted adult id is stored on the server account, and the next start opens nothing.
        submitRealName("11010119900307001X")
        assertEquals("11010119900307001X", server.accounts.single().certId)
        assertNull(start().top())
    }

    @Test
    fun job1_aKeptMinorsIdGetsTheTipAtTheNextStart() {
        // workday failing with 500 together with isWeekend false fixes the weekday case, so a
        // stored minor id gets OverlayTips at the next start.
        server.failures["shua-fsnc2/realname/workday"] = 500
        OverlayTips.isWeekend = false
        // The id contains the current year minus ten.
        submitRealName("110101${Calendar.getInstance().get(Calendar.YEAR) - 10}01010011")
        assertTrue(start().top() is OverlayTips)
    }

    @Test
    fun job2_navigateOpensTheScreens() {
        val app = start()
        // Calls a bridge function and returns whatever fragment is then on top.
        fun open(fn: String, params: String = "{}") = call(fn, params).let { app.top() }
        // Before Helper.agree, navigateWithdraw opens nothing; afterwards it opens a WebFragment
        // whose mall.html URL carries the params as a query string.
        assertNull(open("navigateWithdraw", """{"isToFiveHundred":1,"onlineTime":30}"""))
        Helper.agree()
        val withdraw = open("navigateWithdraw", """{"isToFiveHundred":1,"onlineTime":30}""") as WebFragment
        assertTrue(withdraw.arguments!!.getString("linkUrl")!!.endsWith("mall.html?isToFiveHundred=1&onlineTime=30"))
        assertEquals("提现", withdraw.getBinding()!!.toolbar.tvTitle.text)
        assertTrue((open("navigateAgreement") as WebFragment).arguments!!.getString("linkUrl")!!.endsWith("Agreement.html"))
        assertTrue((open("navigatePrivacy") as WebFragment).arguments!!.getString("linkUrl")!!.endsWith("Privacy.html"))
        assertTrue(open("navigateAbout") is MarketAboutFragment)
        assertTrue(open("navigatePunch") is FragmentSign)
        assertTrue(open("navigateUnregistered", """{"qqGroup":"123"}""") is MarketUnregisteredFragment)
        assertTrue(open("navigateProfile") is MarketProfileFragment)
        assertTrue(open("navigateInviteMoney") is FragmentInviteMoney5)
        assertEquals(3, (open("navigateActiveWelfare") as FragmentActive).getBinding()!!.llItems.childCount)
        assertTrue(open("navigateYesterdayWithdraw") is OverlayYesterdayData)
        assertTrue(open("navigateOnlineService") is MarketWebFragment)
        // Two back-to-back requests for the same screen, one through call and one through
        // callNative, add only one fragment to the container.
        val shown = app.supportFragmentManager.fragments.count { it.id == app.containerId }
        call("navigateAbout")
        org.cocos2dx.javascript.bridge.NativeCallCocosBridge.callNative("navigateAbout", "{}", "cb")
        idle()
        assertEquals(shown + 1, app.supportFragmentManager.fragments.count { it.id == app.containerId })
    }

    @Test
    fun job3_rewardVideosAndVideoTasks() {
        start()
        // With this ad conf the reward video succeeds, and four seconds of idling let the ad flow
        // and its server call finish.
        VmConf.setAdConf(VmConf.AdConf(1001, 1002))
        call("callNativeVideo", """{"origin":"farm","position":"p1"}""", "v1")
        idle(4000)
        assertEquals(js("v1", """{"status":"success","reward":100,"ecpm":120}"""), lastJs())
        assertEquals("p1", server.callsTo("shua-fsnc2/look/ad/video").last().params["position"])
        // A 500 on the ad video path makes the callback report fail with reward and ecpm both 0.
        server.failures["shua-fsnc2/look/ad/video"] = 500
        call("callNativeVideoWithEcpm", """{"origin":"farm","position":"p1"}""", "v2")
        idle(4000)
        assertEquals(js("v2", """{"status":"fail","reward":0,"ecpm":0}"""), lastJs())
        // Task 5 is run once with from 1 and once with from 2; afterwards the server has recorded
        // a video entry and then a finish entry for it.
        call("callVideoTask", """{"taskId":5,"taskType":"daily","origin":"farm","from":1}""", "t1")
        idle(4000)
        assertEquals(js("t1", """{"result":"success"}"""), lastJs())
        call("callVideoTask", """{"taskId":5,"taskType":"daily","origin":"farm","from":2}""", "t2")
        idle(4000)
        assertEquals(listOf("video:5:daily", "finish:5:daily"), server.tasks)
        assertEquals(js("t2", """{"result":"success"}"""), lastJs())
        // With the second conf value at 9999, the video call and the task call without from both
        // answer fail.
        VmConf.setAdConf(VmConf.AdConf(1001, 9999))
        call("callNativeVideo", """{"origin":"farm","position":"p1"}""", "v3")
        idle(1000)
        assertEquals(js("v3", """{"status":"fail","reward":0,"ecpm":0}"""), lastJs())
        call("callVideoTask", """{"taskId":5,"taskType":"daily","origin":"farm"}""", "t3")
        idle(1000)
        assertEquals(js("t3", """{"result":"fail"}"""), lastJs())
    }

    @Test
    fun job4_insertAndStaticAdsFollowTheCounters() {
        // insertSkipTimes 2 is stored before start, so the activity reads it at launch.
        VmConf().apply { showInsertAd = true; insertSkipTimes = 2 }.remember()
        val app = start()
        val content = app.findViewById<ViewGroup>(android.R.id.content)
        // An insert ad shows as an extra child above the game's content view.
        fun insertShown() = content.childCount > 1
        // The first two plain requests show nothing, matching insertSkipTimes 2, while the Now
        // form appears within 400 ms.
        call("alertInsertAd"); idle(2000)
        call("alertInsertAd"); idle(2000)
        assertFalse(insertShown())
        call("alertInsertAdNow"); idle(400)
        assertTrue(insertShown())
        idle(3000)
        call("alertInsertAdNow"); idle(2000)
        call("alertInsertAd"); idle(2000)
        assertFalse(insertShown())
        // This plain request shows nothing after 400 ms but has appeared a second later, so its
        // display comes after a delay.
        call("alertInsertAd"); idle(400)
        assertFalse(insertShown())
        idle(1000)
        assertTrue(insertShown())
        // offsetRate 0.5 sets the static ad's topMargin to half the display height: a
        // 1280-pixel-high display gives 640.
        call("alertStaticAd", """{"origin":"farm","offsetRate":0.5}"""); idle(400)
        val slot = app.findViewById<FrameLayout>(R.id.static_ad)
        assertEquals(1, slot.childCount)
        assertEquals(app.resources.displayMetrics.heightPixels / 2, (slot.layoutParams as FrameLayout.LayoutParams).topMargin)
        // closeStaticAd empties the slot at once, with no idling needed.
        call("closeStaticAd")
        assertEquals(0, slot.childCount)
    }

    @Test
    fun job5_nativeServices() {
        val app = start()
        // Copies the number to the clipboard and shows a confirmation toast.
        call("copyQQToClipboard", """{"qq":"12345"}""")
        assertEquals("12345", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("官方QQ号已复制", ShadowToast.getTextOfLatestToast())
        // Sharing opens a chooser that wraps a send intent whose text holds the share link, and
        // answers success.
        call("callNativeShare", "{}", "s1")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("share.html?code="))
        assertEquals(js("s1", """{"result":"success"}"""), lastJs())
        // The moments variant sets its own chooser title.
        call("callNativeShareMoments", "{}", "s2")
        assertEquals("分享到朋友圈", shadowOf(app).nextStartedActivity.getCharSequenceExtra(Intent.EXTRA_TITLE))
        call("startVibrate")
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // After tokenExpired, the current user holds the key of the server's only account.
        call("tokenExpired")
        val key = server.accounts.single().accessKey!!
        assertEquals(key, App.currentUser()!!.accessKey)
        // At 1.0.2 the update check sends the access key and toasts that the app is up to date; at
        // 9.9.9 it opens an Overlay instead.
        server.latestVersion = "1.0.2"
        call("checkUpdate")
        assertEquals(key, server.callsTo("shua-fsnc2/version/check").last().headers["accessKey"])
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast())
        server.latestVersion = "9.9.9"
        call("checkUpdate")
        assertTrue(app.navigator().currentFragment() is Overlay)
        // clearCache deletes files in cacheDir.
        val cached = File(app.cacheDir, "x.tmp").apply { writeText("x") }
        call("clearCache")
        assertFalse(cached.exists())
        // These report calls are checked only for running without error.
        call("hitClick", """{"elementPage":"farm","elementName":"shop"}""")
        call("hitPage", """{"pageName":"farm"}""")
        call("withdrawReport")
        // logout starts LoginActivity with re_login true and finishes the game activity.
        call("logout")
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("re_login", false))
        assertTrue(app.isFinishing)
    }

    @Test
    fun job6_immediateAnswers() {
        val app = start()
        // Immediate calls return their JSON string synchronously instead of using a callback
        // script.
        assertEquals("{\"blackBox\":\"${DeviceInfoHelper.blackBox(app)}\"}", callNativeImmediately("getBlackBox", null))
        // getSign passes value as a number and reward as a string to SignUtils.sign.
        assertEquals("{\"sign\":\"${SignUtils.sign(10, "5")}\"}", callNativeImmediately("getSign", """{"value":10,"reward":5}"""))
        // listUserInfo reads nickname and avatar from the current user.
        App.currentUser()!!.setNickName("阿福").setPhotoUrl("http://x/a.png")
        assertEquals("{\"nickname\":\"阿福\",\"avatar\":\"http://x/a.png\"}", callNativeImmediately("listUserInfo", "{}"))
        assertEquals(Build.MODEL, JSONObject(callNativeImmediately("listDeviceInfo", "{}")).getString("model"))
    }

    @Test
    fun job8_adultIdsPassAndAMinorGetsTheTip() {
        val app = start()
        // With isWeekend true, adult ids in both 18- and 15-character form get false and no
        // overlay.
        OverlayTips.isWeekend = true
        assertFalse(RealNameHelper.adultCheck("11010119900307001X", app))
        assertFalse(RealNameHelper.adultCheck("110101900307001", app))
        idle()
        assertNull(app.top())
        // The minor id gets true and OverlayTips, except during hour 20 of the day, when it gets
        // false and nothing opens.
        val minor = "110101${Calendar.getInstance().get(Calendar.YEAR) - 10}01010011"
        val playHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 20
        assertEquals(!playHour, RealNameHelper.adultCheck(minor, app))
        idle()
        assertEquals(!playHour, app.top() is OverlayTips)
    }
}
