package com.android.base.broadcast

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.android.base.application.BaseApp

/** The battery state, read from the last (sticky) battery broadcast. */
object BatteryReceiver {

    private fun battery(): Intent? =
        BaseApp.instance().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    val isCharging: Boolean
        get() = battery()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
            it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
        }

    /** The level in percent, 0 when unknown. */
    val batteryLevel: Int
        get() = battery()?.let {
            it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / it.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        } ?: 0
}
