/*
 * Gives every start test a fresh game server, a set ANDROID_ID, synchronous Rx and reset static
 * flags for login, real-name and ad timing. Tests start SplashActivity with launch(), advance the
 * looper with idle or waitFor and read the result through nextScreen; each controller is kept so
 * @After can unregister its activity.
 */
package com.galtavex.fengshounongchang2.start

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.activity.SplashActivity
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.helper.YSDKHelper
import com.galtavex.fengshounongchang2.testing.LocalServer
import com.meltezo.adsdkgroup.CAdSdk
import com.tencent.ysdk.api.YSDKSignInService
import io.reactivex.android.plugins.RxAndroidPlugins
import managers.EventRegistry
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.GameServer
import java.time.Duration

/** Server stand-in, synchronous Rx, clean static state; helpers to run the launcher and wait. */
abstract class StartTestBase {
    lateinit var server: GameServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBase() {
        server = LocalServer.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // Trampoline runs io and main-thread Rx work on the subscribing thread, so network calls
        // are done when launch() returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        YSDKHelper.logined = false
        YSDKHelper.needRealName = false
        YSDKSignInService.realNameRequired = false
        // CAdSdk keeps its timings in object fields, so changes from earlier tests are undone: 300
        // ms to answer, 3000 ms to show.
        CAdSdk.answerMs = 300
        CAdSdk.showMs = 3000
        // The online report timer is a static field of SplashActivity, so one left by an earlier
        // test is cancelled.
        SplashActivity.cancelOnlineReportTimer()
    }

    @After
    fun resetRx() {
        launched.forEach { EventRegistry.unregister(it.get()) }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A later run: agreement accepted and a registered user saved. */
    fun savedUser(key: String = "k_7_abc") {
        Helper.agree()
        App.currentUser()!!.setAccessKey(key).remember()
    }

    private val launched = mutableListOf<ActivityController<SplashActivity>>()

    fun launch(): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java).also { launched.add(it) }.setup()

    /**
     * idleFor moves the looper clock ms forward and runs what is due by then; 0 runs only what is
     * due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets background threads work) until [cond] holds. */
    fun waitFor(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The timeout counts real milliseconds, but each round also moves looper time 10 ms,
            // so long waits fire delayed tasks too.
            Thread.sleep(10)
            idle(10)
        }
    }

    /** The class name of the next activity started, after the splash's delays have run. */
    fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.shortClassName

    /** Answers the pending permission request as granted. */
    fun grantRequested(controller: ActivityController<SplashActivity>) {
        val a = controller.get()
        val req = shadowOf(a).lastRequestedPermission ?: error("no permission request")
        // The grant makes later permission checks pass; onRequestPermissionsResult is then called
        // by hand with every permission granted.
        shadowOf(app).grantPermissions(*req.requestedPermissions)
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }
}
