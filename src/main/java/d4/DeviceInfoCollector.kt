/*
 * collect copies device fields from DeviceInfo and Build into an ordered map. result returns that
 * same map, so it is empty until collect has run.
 */
package d4

import android.os.Build
import com.galtavex.fengshounongchang2.application.App
import device.DeviceInfo
import utils.AppUtils

/** Gathers what the game may know about the device. */
class DeviceInfoCollector {
    /**
     * linkedMapOf keeps insertion order, and calling collect again overwrites the same keys.
     */
    private val info = linkedMapOf<String, Any?>()

    fun collect() {
        info["channel"] = DeviceInfo.channel
        info["androidId"] = DeviceInfo.androidId
        info["imei"] = DeviceInfo.imei
        info["mac"] = DeviceInfo.mac
        info["brand"] = Build.BRAND
        info["model"] = Build.MODEL
        info["osVersion"] = Build.VERSION.RELEASE
        info["appVersion"] = AppUtils.getVersionName(App.instance)
    }

    fun result(): Map<String, Any?> = info
}
