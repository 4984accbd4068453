/*
 * Base for tests that drive the game's AppActivity. Before each test it starts a fresh local game
 * server and routes the Rx io and main-thread schedulers to trampoline, so Rx work runs on the
 * calling thread. It also clears the record of JavaScript the bridge evaluated. start() builds and
 * tracks activities, call() imitates a JavaScript call through the bridge, and lastJs() reads the
 * latest evaluated script. Teardown unregisters every started activity from EventRegistry and
 * resets both Rx plugin sets, so the next test gets default schedulers.
 */
package com.galtavex.fengshounongchang2.host

import android.os.Looper
import com.galtavex.fengshounongchang2.testing.LocalServer
import com.mivono.common.ClickUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import managers.EventRegistry
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.time.Duration

/** Runs the game activity against the server stand-in, with Rx work done in place. */
abstract class HostTestBase {
    lateinit var server: GameServer

    @Before
    fun startServer() {
        server = LocalServer.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        Cocos2dxJavascriptJavaBridge.evaluated.clear()
    }

    private val started = mutableListOf<AppActivity>()

    @After
    fun resetRx() {
        started.forEach { EventRegistry.unregister(it) }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * setup() takes the activity through create, start and resume. It is tracked so teardown can
     * unregister it, and the looper is drained so posted work has run.
     */
    fun start(): AppActivity = Robolectric.buildActivity(AppActivity::class.java).setup().get().also { started.add(it); idle() }

    /**
     * With the default 0 ms, only main-looper tasks already due are run; a larger value also
     * advances the paused clock by that much.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** What the game's JavaScript does: a call by name with JSON parameters and a callback id. */
    fun call(function: String, params: String = "{}", callbackId: String = "cb") {
        // Zeroes ClickUtils' static lastClickTime through reflection, so a call right after
        // another is not judged by the time of the previous click.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        NativeCallCocosBridge.callNative(function, params, callbackId)
        idle()
    }

    /**
     * Throws if nothing was evaluated since setup, because the list is emptied before each test.
     */
    fun lastJs(): String = Cocos2dxJavascriptJavaBridge.evaluated.last()
}
