package observer

import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import device.DeviceInfo
import product.ProductInfo
import utils.DeviceUtils

/**
 * The headers every request sends: the device's ids (read once, until reset()) and the access key
 * of the current user (read on each call). Each call returns a new map the caller may extend.
 */
class CommonParams {

    private var device: Map<String, Any>? = null

    fun commonParams(): MutableMap<String, Any> {
        val map = HashMap(device ?: deviceParams().also { device = it })
        App.currentUser()?.accessKey?.let { map["accessKey"] = it }
        return map
    }

    private fun deviceParams(): Map<String, Any> = mapOf(
        "deviceId" to (DeviceUtils.getDeviceId() ?: ""),
        "os" to "android",
        "mac" to DeviceInfo.mac,
        "oaid" to (Pref.getString("oaid") ?: ""),
        "channel" to DeviceInfo.channel,
        "appId" to ProductInfo.instance().appId(),
        "appVersion" to ProductInfo.instance().versionName()
    )

    fun reset() {
        device = null
    }

    companion object {
        val instance = CommonParams()
    }
}
