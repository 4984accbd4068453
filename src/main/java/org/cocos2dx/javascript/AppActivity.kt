package org.cocos2dx.javascript

import ad.InsertAd
import analytics.StatisticsTracker
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import api.UserApi
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.helper.AdHelper
import com.galtavex.fengshounongchang2.game.helper.RealNameHelper
import com.galtavex.fengshounongchang2.remote.model.VmAccessKey
import com.galtavex.fengshounongchang2.remote.model.VmCheckVersion
import com.mivono.base.ui.BaseActivity
import listeners.AdListener
import loader.AdLoader
import managers.EventRegistry
import observer.BaseObserver
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils
import java.lang.ref.WeakReference

/**
 * The game: the Cocos2d-x game view, a static ad slot over it and the container the game's pages and
 * overlays open in. The game's JavaScript reaches it through NativeCallCocosBridge.
 */
class AppActivity : BaseActivity() {

    companion object {
        /** Ad slots of the insert and the static ad (the config carries only the splash and video slots). */
        const val INSERT_SLOT = 1003
        const val STATIC_SLOT = 1004
        /** A not-urgent insert ad waits this long, so the game can finish what it is doing. */
        const val INSERT_DELAY_MS = 1000L
    }

    override val containerId: Int
        get() = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        NativeCallCocosBridge.app = WeakReference(this)
        RealNameHelper.queryWorkDay()
        RealNameHelper.queryNeedRealName(this)
        EventRegistry.register(this)
    }

    /** An expired token (a 401 answer or the game's tokenExpired) gets the device a new key, kept on the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(code: String?) {
        if (code != "TOKEN_EXPIRED") return
        UserApi.register().subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(vm: VmAccessKey) {
                App.currentUser()?.setAccessKey(vm.accessKey)?.remember()
            }
        })
    }

    /** Shows an insert ad when AdHelper says one is due, else counts a skip; [now] shows it at once. */
    fun showInsertAd(now: Boolean) {
        if (!AdHelper.shouldShowInsert()) {
            AdHelper.insertAdSkip()
            return
        }
        AdHelper.resetInsertAdSkip()
        AdHelper.pushInsertCache(InsertAd(this, INSERT_SLOT))
        if (now) AdHelper.delayCallInsert()
        else window.decorView.postDelayed({ AdHelper.delayCallInsert() }, INSERT_DELAY_MS)
    }

    /** Shows a [width] x [height] ad at [offsetRate] of the screen height when AdHelper says one is due, else counts a skip. */
    fun showStaticAd(width: Int, height: Int, origin: String, offsetRate: Float) {
        if (!AdHelper.shouldShowStatic()) {
            AdHelper.staticAdSkip()
            return
        }
        AdHelper.resetStaticAdSkip()
        val container = findViewById<FrameLayout>(R.id.static_ad)
        container.removeAllViews()
        container.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL).apply {
            topMargin = (resources.displayMetrics.heightPixels * offsetRate).toInt()
        }
        AdLoader.create(this, origin, 0, container, STATIC_SLOT, object : AdListener {
            override fun onAdShown() {
                StatisticsTracker.logAd(origin)
            }

            override fun onAdClosed() {}
        }).loadAd()
    }

    fun closeStaticAd() {
        findViewById<FrameLayout>(R.id.static_ad).removeAllViews()
    }

    fun checkVersion() {
        UserApi.checkVersion().subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
            override fun onSuccess(vm: VmCheckVersion) {
                if (vm.force == -1) {
                    ToastUtils.show("已经是最新版本！")
                } else {
                    vm.renderUpgradeOverlay(this@AppActivity)
                }
            }
        })
    }

    override fun onDestroy() {
        EventRegistry.unregister(this)
        AdHelper.clearInsert()
        super.onDestroy()
    }
}
