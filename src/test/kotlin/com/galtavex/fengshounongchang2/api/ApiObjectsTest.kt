/*
 * Drives each API object against the in-process GameServer that LocalServer starts before every
 * test. Each test sets server fields first to choose the answer, calls the API, and then checks
 * both the decoded result and what the server recorded through callsTo, accounts, tasks and logs.
 * Results arrive on the main looper, so call subscribes a BaseObserver and pumps that looper until
 * a callback fires.
 */
package com.galtavex.fengshounongchang2.api

import android.os.Looper
import api.ConfigRepository
import api.FriendApi
import api.HttpApi
import api.RealNameApi
import api.ReportApi
import api.TaskApi
import api.UrlConfig
import api.UserApi
import api.AdRepository
import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.remote.model.ErrorLog
import com.galtavex.fengshounongchang2.remote.model.VmConf
import com.galtavex.fengshounongchang2.testing.LocalServer
import error.ApiError
import io.reactivex.Observable
import observer.BaseObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import security.SignUtils
import server.GameServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ApiObjectsTest {

    /**
     * A fresh handle from LocalServer.start in setUp; tests change its fields to choose answers
     * and failures.
     */
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = LocalServer.start()
    }

    /** Subscribes with a BaseObserver and runs the main looper until it answers. */
    private fun <T : Any> call(o: Observable<T>): Pair<T?, ApiError?> {
        // Only one of value and failure is set, so the returned pair has the other side null.
        var value: T? = null
        var failure: ApiError? = null
        var done = false
        // onFailure calls super first, so BaseObserver's own failure handling still runs before
        // the error is captured.
        o.subscribe(object : BaseObserver<T>() {
            override fun onSuccess(t: T) { value = t; done = true }
            override fun onFailure(error: ApiError?) { super.onFailure(error); failure = error; done = true }
        })
        waitFor { done }
        return value to failure
    }

    /**
     * Idles the main looper every 5 ms so posted callbacks can run; the final assert fails the
     * test if cond is still false after 10 seconds.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", cond())
    }

    /**
     * Copies the new key into App.currentUser so later calls send it; the accessKey header check
     * below relies on this.
     */
    private fun registered(): String {
        val key = call(UserApi.register()).first!!.accessKey!!
        App.currentUser()!!.accessKey = key
        return key
    }

    @Test
    fun userApi_registersAndEchoesTheStoredUser() {
        val key = registered()
        // The issued key matches k_1_ followed by eight hex digits.
        assertTrue(key, Regex("k_1_[0-9a-f]{8}").matches(key))
        val sent = server.callsTo("shua-fsnc2/user/register").single()
        assertEquals("android", sent.headers["os"])
        assertEquals("fsnc2", sent.params["product"])
        // Changing the server account directly shows that getUserInfo and getAccountInfo read
        // stored values back.
        server.accounts[0].nickName = "小明"
        server.accounts[0].qqCode = "12345"
        assertEquals("小明", call(UserApi.getUserInfo()).first!!.nickName)
        assertEquals(key, server.callsTo("shua-fsnc2/user/info").single().headers["accessKey"])
        assertTrue(call(UserApi.postLocation(30.5, 114.25)).first!!.result)
        assertEquals(114.25, server.accounts[0].longitude, 0.0)
        assertEquals("12345", call(UserApi.getAccountInfo()).first!!.userData!!.qqCode)
        // With the server's default version, force is -1; after advertising 9.9.9 it becomes 0.
        assertEquals(-1, call(UserApi.checkVersion()).first!!.force)
        server.latestVersion = "9.9.9"
        assertEquals(0, call(UserApi.checkVersion()).first!!.force)
        assertTrue(call(UserApi.getShareUrl()).first!!.url!!.endsWith("share.html?code=1"))
    }

    @Test
    fun reportApi_lockQueryStrategyAndLogsReachTheServer() {
        // The lock flag is set before the query, and the package list is sent as pkgNames.
        server.locked = true
        assertTrue(call(ReportApi.checkLock("a.b")).first!!.locked)
        assertEquals("a.b", server.callsTo("sf/config/check").single().params["pkgNames"])
        call(ReportApi.reportChannelClick("INNER_OLD_PULL", "p1", "p2"))
        assertEquals("INNER_OLD_PULL", server.callsTo("shua-fsnc2/inner/channel/click").single().params["dsp"])
        // uploadTopicUser returns no Observable, so the test polls server.logs instead of using
        // call.
        ErrorLog.uploadTopicUser("register", "boom")
        waitFor { server.logs.isNotEmpty() }
        assertEquals("register", server.logs[0].params["topic"])
        assertTrue(server.logs[0].body.contains("boom"))
    }

    @Test
    fun configRepository_keepsTheAdSlots() {
        // getConfig stores the fetched conf, so VmConf.getAdConf afterwards exposes the splash
        // slot set here, 4242.
        server.conf.addProperty("marketReview", true)
        server.conf.getAsJsonObject("androidAdConf").addProperty("splash", 4242)
        val conf = call(ConfigRepository.getConfig()).first!!
        assertTrue(conf.marketReview)
        assertEquals(4242, VmConf.getAdConf()!!.splash)
    }

    @Test
    fun adRepository_fetchesTheRewardWithItsSign() {
        server.videoReward = 77
        assertEquals(77, call(AdRepository.fetchVideoAd(50, "box")).first!!.reward)
        val sent = server.callsTo("shua-fsnc2/look/ad/video").single()
        // The sign header equals SignUtils.sign of the first argument, 50, computed locally.
        assertEquals(SignUtils.sign(50), sent.headers["sign"])
        assertEquals("box", sent.params["position"])
    }

    @Test
    fun friendApi_readsTheCooperationData() {
        server.friendCount = 5
        val vm = call(FriendApi.getCooperData()).first!!
        assertEquals(5, vm.friendCount)
        assertEquals(3, vm.onceReward!!.friendNum)
        assertEquals(3000, vm.newCoopConf!!.firstLimit)
    }

    @Test
    fun taskApi_finishesTasksOnTheServer() {
        // The server answers each task with kind:id:type and appends it to tasks in call order.
        assertEquals("video:7:daily", call(TaskApi.playAdVideoTask(7, "daily")).first!!.result)
        assertEquals("finish:8:sign", call(TaskApi.finishTask(8, "sign")).first!!.result)
        assertEquals(listOf("video:7:daily", "finish:8:sign"), server.tasks)
        assertEquals(3, call(TaskApi.getActivePage()).first!!.list.size)
    }

    @Test
    fun httpApi_listsTheRecords() {
        server.records.add(mapOf("title" to "提现", "amount" to 150, "createTime" to "2026-01-02"))
        val list = call(HttpApi.getRecordList()).first!!
        assertEquals(150, list.single().amount)
    }

    @Test
    fun realNameApi_answersFromTheState() {
        server.needRealName = true
        assertEquals(true, call(RealNameApi.needRealName()).first!!.isShow)
        // workDay returns a list; for this day it gives weekday 6 and daycode 1, and adding a day
        // to holidays changes that day's daycode to 2.
        val saturday = call(RealNameApi.workDay("2026-12-19")).first!!.single()
        assertEquals(6, saturday.weekday)
        assertEquals(1, saturday.daycode)
        server.holidays.add("2026-12-21")
        assertEquals(2, call(RealNameApi.workDay("2026-12-21")).first!!.single().daycode)
        // realname reads certId from the registered account, so a user must exist first.
        registered()
        server.accounts[0].certId = "110101200001011234"
        assertEquals("110101200001011234", call(RealNameApi.realname()).first!!.certId)
    }

    @Test
    fun errorAnswer_401_andUnreachable_reachOnFailure() {
        // A failures entry makes the server answer that path with the given code; envelope code
        // 5003 surfaces as "error 5003".
        server.failures["shua-fsnc2/invite/cooper"] = 5003
        val (value, error) = call(FriendApi.getCooperData())
        assertNull(value)
        assertEquals(5003, error!!.code)
        assertEquals("error 5003", error.displayMessage)

        // A 401 answer reaches onFailure with code 401 and a non-empty message.
        server.failures["shua-fsnc2/user/info"] = 401
        val expired = call(UserApi.getUserInfo()).second!!
        assertEquals(401, expired.code)
        assertTrue(expired.displayMessage!!.isNotEmpty())

        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the connection is refused and the call maps to NETWORK.
        val closed = ServerSocket(0).use { it.localPort }
        UrlConfig.setApiEnv("local:$closed")
        val offline = call(TaskApi.getActivePage()).second!!
        assertEquals(ApiError.NETWORK, offline.code)
        assertTrue(offline.displayMessage!!.isNotEmpty())
    }

    @Test
    fun apiEnvSetting_isFollowedByTheNetworkStack() {
        // configureApiEnv reads the apiEnv preference, so writing it and calling that method
        // retargets UrlConfig.
        Pref.edit().putString("apiEnv", "production").apply()
        App.instance.configureApiEnv()
        assertEquals("https://api.backend.example/", UrlConfig.apiUrl())
        // GameServer.apiEnv turns the port into the setting string; apiUrl and the sensors URL
        // then both point at the local server.
        Pref.edit().putString("apiEnv", GameServer.apiEnv(server.port)).apply()
        App.instance.configureApiEnv()
        assertEquals(server.baseUrl, UrlConfig.apiUrl())
        assertTrue(UrlConfig.sensorsServerUrl().startsWith(server.baseUrl))
        assertTrue(call(FriendApi.getCooperData()).first != null)
    }
}
