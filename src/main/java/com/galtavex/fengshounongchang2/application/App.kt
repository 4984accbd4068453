/*
 * Application subclass that runs process startup and keeps process-wide state in its companion.
 * initialize restores the saved User, creates the notification channel, starts analytics only when
 * consent is recorded, installs the RxJava error hook, lowers Glide's memory use and registers
 * callbacks that track foreground and background. attachBaseContext assigns instance, which the
 * companion's drawable, initAccount and asset lookups read. The companion holds flags and getters
 * shared with the rest of the app, and its init block registers SmartRefreshLayout's default
 * header and footer.
 */
package com.galtavex.fengshounongchang2.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.content.ContextCompat

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.game.activity.SplashActivity
import com.galtavex.fengshounongchang2.game.helper.YSDKHelper
import com.galtavex.fengshounongchang2.remote.model.VmConf
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import account.Identity
import api.UrlConfig
import config.ApiEnvHelper
import managers.ConsentChecker
import io.reactivex.plugins.RxJavaPlugins
import lifecycle.ForegroundCallbacks
import pkg.PkgModifyManager
import common.StringUtils
import org.cocos2dx.javascript.AppActivityObserver
import java.util.Locale
import util.CacheManager

class App : BaseApp() {

    /**
     * 1 while in the foreground and 0 after going to the background, as set by the listener below;
     * it starts at 1.
     */
    var appState: Int? = 1

    override fun initialize() {
        PkgModifyManager.abt.start()
        // loadSavedUser falls back to a new User, so user is non-null after this until clearUser
        // sets it to null.
        App.user = User.loadSavedUser()
        createNotificationChannel()
        System.loadLibrary("msaoaidsec")
        // Without recorded consent the analytics SDK is not started here; initWithoutCheck is
        // public and does the same start with no check.
        if (ConsentChecker.isAgreed()) {
            initWithoutCheck()
        }
        // Errors routed to RxJava's global hook are only logged, instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)

        // ForegroundCallbacks decides when the app enters or leaves the foreground; the listener
        // keeps appState in step and starts or cancels the SplashActivity online report.
        registerActivityLifecycleCallbacks(ForegroundCallbacks(object : ForegroundCallbacks.Listener {
            override fun onForeground() {
                appState = 1
                SplashActivity.startOnlineReport()
            }

            override fun onBackground() {
                appState = 0
                SplashActivity.cancelOnlineReportTimer()
            }

        }))
        registerActivityLifecycleCallbacks(AppActivityObserver)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Android calls attachBaseContext before onCreate, so App.instance is set for startup
        // code; reading it earlier throws UninitializedPropertyAccessException.
        instance = this
    }

    override fun buglyAppId(): String =
            PkgModifyManager.getInstance().buglyAppId()

    override fun getApplicationId(): String =
            "com.galtavex.fengshounongchang2"

    override fun isDebug(): Boolean = false

    override fun configureApiEnv() {
        // A saved "apiEnv" preference wins; a missing or empty one falls back to PRODUCTION, and
        // UrlConfig and ApiEnvHelper always receive the same value.
        val savedApiEnv = Pref.getString("apiEnv")
        if (StringUtils.isEmpty(savedApiEnv)) {
            UrlConfig.setApiEnv(UrlConfig.PRODUCTION)
            ApiEnvHelper.instance.setEnv(UrlConfig.PRODUCTION)
        } else {
            UrlConfig.setApiEnv(savedApiEnv)
            ApiEnvHelper.instance.setEnv(savedApiEnv)
        }
    }

    override fun clearUser() {
        // Only drops the in-memory reference; the record saved through Pref stays, unlike
        // clearUserData, which deletes it via logout.
        App.user = null
    }

    private fun createNotificationChannel() {
        //只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 通知渠道的id
            val id = "dragon_notifycation"
            // 用户可以看到的通知渠道的名字.
            val name = "dragon_notifycation"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(id, name, importance)
            if (notificationManager.getNotificationChannel(id) == null) {
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    fun initWithoutCheck() {
        val options = SAConfigOptions(UrlConfig.sensorsServerUrl())
        options.enableLog(false)
        SensorsDataAPI.sharedInstance(applicationContext, options)
    }

    companion object {

        const val useGlobalBg = false

        lateinit var instance: App
            private set
        private var selectedTab = -1
        private var debugFlag: Boolean = false
        private var isReady = false
        /**
         * Captured when the App class is initialized and never changed, so getCreateTime returns a
         * time near process start.
         */
        private var createTime: Long = System.currentTimeMillis()

        private val backgroundDrawable = lazy { ContextCompat.getDrawable(App.instance, R.drawable.bg_common) }
        private val bitmap = lazy {
            val options = BitmapFactory.Options().also {
                it.inSampleSize = 2
            }
            BitmapFactory.decodeResource(App.instance.resources, 2131623957, options)
        }
        var user: User? = null
            private set

        val currentTab: Int get() = selectedTab

        val userId: String? get() = currentUser()?.userId

        fun initAccount() {
            Identity.identify(this.instance, PkgModifyManager.getInstance().buglyAppId())
        }

        /**
         * Runs once when the companion is initialized, registering process-wide default header and
         * footer factories for SmartRefreshLayout.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator)
        }

        fun isReady(): Boolean = isReady

        private var locked = false
        private var launchStep = 0
        var isAdult = false

        fun backgroundDrawable() = backgroundDrawable.value

        /** The remembered config says the app is under market review. */
        fun isMarketReview(): Boolean = VmConf.rememberedNN().marketReview

        /** The market screens' news ships with the app as assets. */
        fun isNewsLoaded(): Boolean = instance.assets.list("")?.contains("njj_news.json") == true

        fun setLocked(locked: Boolean) {
            this.locked = locked
        }

        fun locked(): Boolean = locked

        fun setLaunchStep(step: Int) {
            launchStep = step
        }

        /** The game needs a YSDK login first. */
        fun isLoginRequired(): Boolean = !YSDKHelper.logined

        /**
         * Decided only by the device's default locale: zh_CN gives true, zh_TW or en_US gives
         * false, wherever the device actually is.
         */
        fun isDomestic(): Boolean = Locale.getDefault().country == "CN"

        fun isWxCodeEmpty(): Boolean {
            return StringUtils.isEmpty(currentUser()?.wxCode)
        }

        fun isDebugFlag() = debugFlag

        fun isMajorChannel(): Boolean {
            val arr = arrayOf("market", "mi", "huawei")
            return arr.contains("major")
        }

        /**
         * False when there is no user; a User that was never updated keeps its default
         * isRestricted of true.
         */
        fun isUserRestricted(): Boolean {
            val user = currentUser()
            return user != null && user.isRestricted
        }

        /**
         * Logout deletes the saved record; the two day-of-year keys are removed and CacheManager
         * emptied, but App.user still points at the logged-out object.
         */
        fun clearUserData() {
            currentUser()?.logout()
            Pref.edit().remove("lbs_dayOfYear").apply()
            Pref.edit().remove("upload_apps_dayOfYear").apply()
            CacheManager.getInstance().clear()
        }

        fun setReady(ready: Boolean) {
            isReady = ready
        }

        fun setDebugFlag(flag: Boolean) {
            debugFlag = flag
        }

        fun setSelectedTab(tab: Int) {
            selectedTab = tab
        }

        fun getCreateTime(): Long {
            return createTime
        }

        fun currentUser(): User? {
            return user
        }
    }
}
