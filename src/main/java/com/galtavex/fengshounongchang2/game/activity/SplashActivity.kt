/*
 * Runs the app's launch screen. It checks the install agreement, registers or refreshes the user,
 * loads remote config, then asks for runtime permissions and shows a splash ad before opening the
 * market, login or game screen. Control goes onInit, then enterApp (after showAgreement if
 * needed), then registerUser or fetchConfig, then queryLockStatus or requestPermissions, then
 * onPermissionGranted and loadSplashAd. Most paths end in navigateIfReady, which runs
 * navigateToNext at most once, and only after config has loaded. Network callbacks set the flags
 * that navigateToNext reads to pick its target, and the companion holds process-wide state: the
 * initialized flag and a single online-report timer.
 */
package com.galtavex.fengshounongchang2.game.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Pref
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.mivono.adapt.AutoSize
import com.mivono.base.ui.ViewBindActivity
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentSplashBinding
import com.galtavex.fengshounongchang2.game.helper.AdHelper
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.helper.oaid.OaidHelper
import com.galtavex.fengshounongchang2.game.market.MarketActivity
import com.galtavex.fengshounongchang2.game.market.MarketAgreement
import com.galtavex.fengshounongchang2.game.model.LockResult
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.remote.model.ErrorLog
import com.galtavex.fengshounongchang2.remote.model.VmAccessKey
import com.galtavex.fengshounongchang2.remote.model.VmConf
import com.galtavex.fengshounongchang2.remote.model.VmResultBoolean
import com.galtavex.fengshounongchang2.remote.model.VmUserInfo
import com.tencent.bugly.crashreport.CrashReport
import managers.LocationManager
import managers.ConsentChecker
import managers.EventRegistry
import observer.BaseObserver
import observer.EmptyObserver
import api.UserApi
import org.cocos2dx.javascript.AppActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.news.NewsCache
import common.ResultCallback
import common.StringUtils
import sdk.DeviceInfoHelper
import pkg.PkgModifyManager
import device.DeviceInfo
import util.ToastUtils
import util.BackgroundExecutor
import utils.DeviceUtils
import utils.NotificationUtils
import utils.TimeUtils
import analytics.StatisticsTracker
import api.ReportApi
import api.ConfigRepository
import ads.AdManager
import loader.AdLoader
import listeners.AdListener
import notification.NotificationCfg
import permissions.PermissionHelper
import com.mivono.navigation.Navigator
import error.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.timer

class SplashActivity : ViewBindActivity<FragmentSplashBinding>(), LocationManager.LocationCallback {

    /**
     * Set by navigateToNext and checked under lock in navigateIfReady, so the ad callbacks, the
     * fallback delay and the config or lock results can all call navigation and only the first
     * call wins.
     */
    @Volatile
    private var navigated = false
    /**
     * True only after a fresh registration. loadSplashAd then skips the ad, and navigateToNext
     * opens the login screen.
     */
    private var isFirstInstall = false
    private var jumpLogin = false
    /**
     * Set when config newly turns on market review, or when a matching ysdk entry is found while
     * needRealName is still true. It forces the login screen.
     */
    private var needReBindWx = false

    /**
     * Only fetchConfig's success handler sets this. Until then navigateIfReady ignores every call,
     * so an ad that closes before config arrives does not navigate.
     */
    private var isLoadedConfig = false
    /**
     * Counts fetchConfig failures other than token expiry, and the retry rule in onFailure reads
     * it.
     */
    private var retryCount = 0
    /**
     * Request code for the app settings screen. onActivityResult matches it to run the permission
     * request again when the user comes back.
     */
    private val permissionRequestCode = 34
    /**
     * Monitor shared by every navigateIfReady caller. These callers include coroutines, ad
     * callbacks and network observers.
     */
    private val lock = Any()

    private val permissions = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screen adaptation runs before super.onCreate, so it is in place before anything the base
        // class does there.
        AutoSize.adapt(this, App.instance)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Balances the register in onInit. Without it, TOKEN_EXPIRED events would keep reaching a
        // destroyed activity.
        EventRegistry.unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the settings screen opened below triggers the request again, to see
        // whether the user granted access there.
        if (requestCode == permissionRequestCode) {
            requestPermissions()
        }
    }

    fun requestPermissions() {
        // Registers for location callbacks, so onGetLocation can later upload a fix.
        LocationManager.manager().register(this)
        // Location is asked for only until a request has been recorded. The finally block stores
        // that flag, so the next call asks only for phone state and storage.
        val permission = if (Pref.getBoolean("isLocationRequested", false)) {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        try {
            val subscription = permissions.request(*permission).subscribe({
                // A grant sets up device info and then runs the upload chain and the splash ad. If
                // a rationale should be shown, the request is made again at once, so it repeats
                // until the user grants or permanently denies. A permanent denial sends the user
                // to the app details settings.
                if (it.granted) {
                    onAuthorized()
                    onPermissionGranted()
                } else if (it.shouldShowRationale) {
                    requestPermissions()
                } else {
                    //前往settings
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivityForResult(intent, permissionRequestCode)
                }
            }, { it.printStackTrace() })
            // Added to the base class's disposable, so the subscription is tied to it.
            disposable?.add(subscription)

        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReport.postCatchedException(ex)
        } finally {
            // Done in finally, so the location flag is stored even when the request throws.
            if (permission.contains(Manifest.permission.ACCESS_FINE_LOCATION))
                Pref.edit().putBoolean("isLocationRequested", true).apply()
        }
    }

    fun onPermissionGranted() {
        pullPkgStrategy()
        // A latitude of 0.0 means no fix yet. uploadLocation reaches fetchUserInfo only through
        // reportLocation, which happens at most once per day, so otherwise user info is fetched
        // directly.
        if (LocationManager.latitude != 0.0) {
            uploadLocation()
        } else {
            fetchUserInfo()
        }
        uploadInstalledApps()
        //开屏广告
        loadSplashAd()
    }

    fun handleNotificationIntent(intent: Intent?) {
        intent ?: return
        // 101 is the default that means the launch did not come from a notification. Type 5 is
        // logged as a remote push. Any other type indexes the local notification texts at type -
        // 1, so type 2 logs the second text.
        val type = intent.getIntExtra("notification", 101)
        if (type != 101) {
            when (type) {
                5 -> StatisticsTracker.logLaunch("唤起", "远程推送", "")
                else -> StatisticsTracker.logLaunch(
                    "唤起", "本地推送",
                    NotificationCfg.getTexts()
                        ?.get(type - 1)
                )
            }
        }
    }

    fun navigateIfReady(fromSplash: Boolean) {
        // Check and navigation happen in one critical section. Two callers cannot both see
        // navigated as false, because navigateToNext sets it before the lock is released.
        synchronized(lock) {
            if (isLoadedConfig.not() || navigated) return
            navigateToNext()
        }
    }

    fun exitApp() {
        // Finishes and removes every app task, kills background processes for this package, then
        // kills the current process. showAgreement calls it when the agreement is declined in
        // market review mode.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskList = am.appTasks
        for (info in taskList) {
            info.finishAndRemoveTask()
        }
        am.killBackgroundProcesses(packageName)
        Process.killProcess(Process.myPid())
    }

    fun loadSplashAd() {
        AdManager.preload()
        // The ad is skipped on first install or when ConsentChecker blocks, and navigation is
        // tried at once.
        if (!isFirstInstall && !ConsentChecker.isBlocked()) {
            if (VmConf.getAdConf()?.splash == null) {
                ToastUtils.show("尚未配置开屏广告位，请检查配置~")
                navigateIfReady(true)
                return
            }
            // Fallback in case the ad never reports: navigation is tried after 6200 ms. Close,
            // error and success all cancel it. Success does not navigate by itself, so after a
            // shown ad, navigation waits for onAdClosed.
            val timer = lifecycleScope.launch {
                delay(6200)
                navigateIfReady(true)
            }
            VmConf.getAdConf()?.run {
                splash?.let {
                    val loader = AdLoader.create(
                        this@SplashActivity,
                        "Splash",
                        0,
                        binding?.splashContainer,
                        it.toInt(),
                        object : AdListener {
                            override fun onAdClosed() {
                                timer.cancel()
                                navigateIfReady(true)
                            }

                            override fun onAdShown() {
                            }
                        })
                    loader.reportError(object : ResultCallback<String> {
                        override fun back(s: String?) {
                            timer.cancel()
                            navigateIfReady(true)
                        }
                    })
                    loader.reportSuccess(object : ResultCallback<CAdSplashData<*>> {
                        override fun back(data: CAdSplashData<*>?) {
                            timer.cancel()
                            Log.e("SplashActivity", "loadAd: success")
                            StatisticsTracker.logAd("冷启动开屏广告")
                            // The ad is on screen, so the loading animation started in enterApp is
                            // stopped.
                            binding?.loading?.loadingView?.stopLoading()
                        }
                    })
                    loader.loadAd()
                }
            }
        } else {
            navigateIfReady(true)
        }
    }


    fun navigateToNext() {
        // Set first, so any navigateIfReady call arriving during the launches below returns early.
        navigated = true

        // Targets are checked in order. Market review with news loaded opens MarketActivity. First
        // install or a needed rebind opens login. A stored user id with no forced login opens the
        // game. Anything else opens login.
        if (App.isMarketReview() && App.isNewsLoaded()) {
            NewsCache.load(App.instance)
            open(MarketActivity::class.java)
        } else if (isFirstInstall || needReBindWx) {
            open(LoginActivity::class.java)
        } else if (!StringUtils.isEmpty(App.currentUser()?.userId) && !App.isLoginRequired()) {
            open(AppActivity::class.java)
        } else {
            open(LoginActivity::class.java)
        }
        // The splash is closed 1500 ms after the next screen is opened, not in the same step.
        lifecycleScope.launch {
            delay(1500)
            close()
        }
    }

    fun enterApp(fromSplash: Boolean) {
        // The loading animation starts here and stops once a splash ad succeeds.
        binding?.loading?.loadingView?.startLoading()
        initSdks()
        val user = App.currentUser()
        // A user with no access key is registered, and fetchConfig follows on success. Otherwise
        // config and user info are requested side by side.
        if (user == null || StringUtils.isEmpty(user.accessKey)) {
            registerUser(0)
        } else {
            jumpLogin = true
            isFirstInstall = false
            fetchConfig()
            fetchUserInfo()
        }
        // Increments the stored open count on every entry, whether or not the agreement was
        // accepted.
        val openTimes = Pref.getInt("open_times")
        Pref.edit().putInt("open_times", openTimes + 1).apply()
    }

    fun pullPkgStrategy() {
        // Reports only when a device id is available. Success needs no handling.
        if (!TextUtils.isEmpty(DeviceUtils.getDeviceId())) {
            ReportApi.reportChannelClick(
                "INNER_OLD_PULL",
                PkgModifyManager.strategy().hitProduct(),
                PkgModifyManager.strategy().hitProduct()
            ).subscribe(object : BaseObserver<Any>(null) {
                override fun onSuccess(vm: Any) {
                }
            })
        }
    }

    fun queryLockStatus() {
        lifecycleScope.launch {
            val url = StringBuilder()
            withContext(Dispatchers.IO) {
            }

            ReportApi.checkLock(url.toString()).subscribe(
                object : BaseObserver<LockResult>(disposable) {
                    override fun onSuccess(vm: LockResult) {
                        App.setLocked(vm.locked)
                        // A locked region or blocked consent skips permissions and the ad and
                        // tries navigation directly. Otherwise the normal permission path runs.
                        if (vm.locked || ConsentChecker.isBlocked()) {
                            StatisticsTracker.trackEvent("lockQuery", "命中锁区")
                            navigateIfReady(true)
                        } else {
                            if ("major" == "vivo" && Build.MANUFACTURER != "vivo") {
                                App.setLocked(true)
                                navigateIfReady(true)
                                return
                            }
                            requestPermissions()
                            StatisticsTracker.trackEvent(
                                "通知开启状态",
                                if (NotificationUtils.isEnabled()) "开" else "关"
                            )
                            handleNotificationIntent(intent)
                        }
                    }
                }
            )
        }
    }


    fun registerUser(cnt: Int) {
        // cnt counts attempts. The first failure retries once with cnt 1, and the second falls
        // through to the base failure handling. Both failures are logged and sent to the crash
        // reporter.
        UserApi.register().subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(vm: VmAccessKey) {
                App.currentUser()?.let {
                    it.setAccessKey(vm.accessKey)
                    it.remember()
                }
                AdHelper.setNewUser(true)
                jumpLogin = true
                // Marks this run as a first install, so the splash ad is skipped and navigation
                // goes to login.
                isFirstInstall = true
                fetchConfig()
            }

            override fun onFailure(e: ApiError?) {
                if (cnt == 0) registerUser(1)
                else super.onFailure(e)
                ErrorLog.uploadTopicUser("register", e?.displayMessage)
                CrashReport.postCatchedException(Exception("register error $cnt: ${e?.displayMessage}"))
            }
        })
    }

    /**
     * EventBus delivers this on the main thread. TOKEN_EXPIRED starts registration again from cnt
     * 0, and its success fetches config again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(code: String?) {
        when (code) {
            "TOKEN_EXPIRED" -> registerUser(0)
        }
    }

    override fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean {
        // Each location fix goes through uploadLocation's once-per-day gate.
        uploadLocation()
        return false
    }


    override val containerId: Int
        get() = R.id.root

    override fun bindingLayout(inflater: LayoutInflater): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater)
    }

    override fun onInit() {
        // If this activity is not the task root, an app task is already running, so the splash
        // finishes and the existing screens stay in front.
        if (!isTaskRoot) {
            finish()
            return
        }
        App.setLaunchStep(1)
        EventRegistry.register(this)
        // Without a recorded agreement, the agreement screen is shown first and decides how
        // enterApp is called.
        if (Helper.isAgreeInstall()) {
            enterApp(true)
        } else {
            showAgreement()
        }
    }

    override fun click(view: View?) {
    }

    fun fetchConfig() {
        ConfigRepository.getConfig().subscribe(object : BaseObserver<VmConf>(disposable) {
            override fun onSuccess(vm: VmConf) {
                // The remembered config is read before vm.remember() overwrites it. Only a change
                // of marketReview from false to true sets the rebind flag.
                if (!VmConf.rememberedNN().marketReview && vm.marketReview) {
                    needReBindWx = true
                }
                vm.remember()
                fetchOaid(vm.oaidCert)
                // Looks for the first ysdk entry whose channel matches this build and where
                // compareVersion of 1.0.2 against the entry's version is not -1.
                vm.ysdk?.firstOrNull {
                    it.channel == DeviceInfo.channel && Helper.compareVersion("1.0.2", it.version) != -1
                }
                    ?.let {
                        if (Pref.getBoolean("needRealName", true)) {
                            needReBindWx = true
                        }
                    }
                // Set before branching, so the navigateIfReady calls in the branches below and in
                // later callbacks can succeed.
                isLoadedConfig = true
                // If config has market review off, the app navigates without asking for
                // permissions or showing an ad. If it is on, the lock query runs first only when
                // the app itself is in market review mode.
                if (vm.marketReview) {
                    if (App.isMarketReview()) {
                        queryLockStatus()
                    } else {
                        requestPermissions()
                        StatisticsTracker.trackEvent(
                            "通知开启状态",
                            if (NotificationUtils.isEnabled()) "开" else "关"
                        )
                        handleNotificationIntent(intent)
                    }
                } else {
                    navigateIfReady(true)
                }
                // The online-report timer starts only when config enables it. startOnlineReport
                // also needs the companion's initialized flag.
                if (vm.onlineReport) {
                    startOnlineReport()
                }
            }

            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                // 401 is not retried here: super.onFailure hands it to the token handling, which
                // registers again and so fetches the config again.
                // Other errors retry while retryCount <= 3: failures 1 to 4
                // retry at once, and the 5th shows the dialog. The counter is never reset, so
                // every later failure shows the dialog again.
                if (e?.code != ApiError.TOKEN_EXPIRED) {
                    if (retryCount > 3)
                        AlertDialog.Builder(this@SplashActivity)
                            .setTitle("提示")
                            .setMessage("网络异常")
                            .setPositiveButton("重试") { _, _ ->
                                fetchConfig()
                            }
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .create().show()
                    else {
                        retryCount++
                        fetchConfig()
                    }
                }
            }
        })
    }

    fun fetchUserInfo() {
        // The old restriction state is captured before the request, because update overwrites it
        // and the change must still be detectable.
        val restricted = App.isUserRestricted()
        UserApi.getUserInfo().subscribe(object : BaseObserver<VmUserInfo>(disposable) {
            override fun onSuccess(vm: VmUserInfo) {
                App.currentUser()?.let {
                    it.update(
                        App.currentUser()?.accessKey,
                        vm.mobile,
                        vm.photoUrl,
                        vm.nickName,
                        vm.createTime,
                        vm.isRestricted
                    )
                }
                // The restriction event fires only when the value actually changes.
                if (restricted != vm.isRestricted)
                    EventRegistry.onRestrictionChanged()
            }
        })
    }

    /**
     * Both branches open the same agreement screen, and result 0 means accepted. Acceptance enters
     * the app and records the agreement. A decline in market review mode exits the process.
     * Elsewhere a decline still enters with fromSplash false, and nothing is recorded, so the
     * agreement shows again on the next launch.
     */
    fun showAgreement() {
        if (App.isMarketReview()) {
            try {
                open(
                    MarketAgreement(object : ResultCallback<Int> {
                        override fun back(it: Int?) {
                            if (it == 0) {
                                enterApp(true)
                                Helper.agree()
                            } else {
                                exitApp()
                            }
                        }

                    })
                )
            } catch (e: Navigator.ActivityNotFound) {
                e.printStackTrace()
            }

        } else {
            try {
                open(
                    MarketAgreement(object : ResultCallback<Int> {
                        override fun back(it: Int?) {
                            if (it == 0) {
                                enterApp(true)
                                Helper.agree()
                            } else {
                                enterApp(false)
                            }
                        }

                    })
                )
            } catch (e: Navigator.ActivityNotFound) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Synchronized on the activity. The day-of-year stamp is saved before reporting, so repeated
     * calls on the same day send at most one report.
     */
    @Synchronized
    fun uploadLocation() {

        val thisDay = TimeUtils.getInstance().getDayOfYear()
        if (StringUtils.isNotEmpty(App.currentUser()?.accessKey)
            && thisDay != Pref.getInt("lbs_dayOfYear")
        ) {
            Pref.edit().putInt("lbs_dayOfYear", thisDay).apply()
            reportLocation()
        }
    }

    @Synchronized
    fun uploadInstalledApps() {
        // Nothing is uploaded without an access key. After that the same once-per-day stamp
        // pattern as uploadLocation applies.
        if (StringUtils.isEmpty(App.currentUser()?.accessKey)) {
            return
        }
        val thisDay = TimeUtils.getInstance().getDayOfYear()
        if (thisDay != Pref.getInt("upload_apps_dayOfYear")) {
            Pref.edit().putInt("upload_apps_dayOfYear", thisDay).apply()
            BackgroundExecutor.execute {
            }
        }
    }

    /**
     * Success and failure both continue to fetchUserInfo, so the user info refresh does not depend
     * on the location upload.
     */
    fun reportLocation() {
        UserApi.postLocation(
            LocationManager.latitude,
            LocationManager.longitude
        ).subscribe(object : BaseObserver<VmResultBoolean>(disposable) {
            override fun onSuccess(vrb: VmResultBoolean) {
                fetchUserInfo()
            }

            override fun onFailure(e: ApiError?) {
                fetchUserInfo()
            }
        })
    }

    companion object {
        /**
         * Clearing the reference lets a later startOnlineReport create a new timer.
         */
        fun cancelOnlineReportTimer() {
            onlineReportTimer?.cancel()
            onlineReportTimer = null
        }

        /**
         * Stops location updates and loads phone, location and storage info once permissions are
         * granted. It also sets initialized, which startOnlineReport requires.
         */
        fun onAuthorized() {
            StatisticsTracker.trackEvent("授权", "成功")
            LocationManager.manager().stop()
            DeviceInfo.initPhoneInfo(App.instance)
            DeviceInfo.initLocationInfo(App.instance)
            DeviceInfo.initStorageInfo(App.instance)
            initialized = true
        }

        /**
         * Sets up device info, app-level init and the account before any network call in enterApp.
         * It also sets initialized.
         */
        fun initSdks() {
            DeviceInfo.preInit(App.instance)
            DeviceInfo.init()
            App.instance.initWithoutCheck()
            DeviceInfoHelper.init(App.instance, false)
            App.initAccount()
            initialized = true
        }

        /**
         * Requests device identifiers with the certificate taken from the loaded config. The
         * result callback is empty.
         */
        fun fetchOaid(cert: String?) {
            OaidHelper { }.getDeviceIds(
                App.instance,
                cert
            )
        }

        /**
         * Starts at most one timer per process. It runs on a daemon thread, sends the first report
         * after 100 ms and then one every 60000 ms until cancelOnlineReportTimer runs.
         */
        fun startOnlineReport() {
            if (initialized && VmConf.rememberedNN().onlineReport) {
                val reportLock = ReentrantLock()
                reportLock.lock()
                if (onlineReportTimer == null) {
                    onlineReportTimer =
                        Timer("onlineReport", true).apply {
                            schedule(
                                object : TimerTask() {
                                    override fun run() {
                                        ReportApi.reportOnline().subscribe(EmptyObserver())
                                    }
                                },
                                100,
                                60000
                            )
                        }
                }
                reportLock.unlock()
            }
        }

        /**
         * Held in the companion, so the timer and initialized flag outlive any single
         * SplashActivity instance.
         */
        private var onlineReportTimer: Timer? = null
        private var initialized = false

        const val DOUBLE_BACK_PERIOD = 1000L
    }
}
