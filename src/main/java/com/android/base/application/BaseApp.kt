package com.android.base.application

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport

/**
 * The Application base: on create it keeps its instance, sets the API environment, starts Bugly
 * crash reporting and hands on to [initialize].
 */
abstract class BaseApp : Application() {

    abstract fun initialize()

    abstract fun buglyAppId(): String

    abstract fun getApplicationId(): String

    abstract fun isDebug(): Boolean

    abstract fun configureApiEnv()

    abstract fun clearUser()

    override fun onCreate() {
        super.onCreate()
        app = this
        configureApiEnv()
        CrashReport.initCrashReport(this, buglyAppId(), isDebug())
        initialize()
    }

    companion object {
        private lateinit var app: BaseApp

        @JvmStatic
        fun instance(): BaseApp = app
    }
}
