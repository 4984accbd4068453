/*
 * Builds and sends one analytics event. A caller gets an instance from Factory.create, adds keys
 * with putLong and putString, then calls sendEvent or trackInBackground. Sending checks
 * ConsentChecker first, then writes the common device, battery, location and user fields into the
 * same JSONObject and hands it to the SensorsDataAPI shared instance. The common fields are
 * written last, so they overwrite any caller key with the same name.
 */
package analytics

import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import device.DeviceInfo
import managers.ConsentChecker
import managers.LocationManager
import org.json.JSONException
import org.json.JSONObject
import product.ProductInfo
import util.BackgroundExecutor

class TrackEvent private constructor(private val eventName: String?) {

    private val properties = JSONObject()

    fun putLong(key: String, value: Long): TrackEvent {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * A null value removes the key instead of storing null.
     */
    fun putString(key: String, value: String?): TrackEvent {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * One try block covers every put, so a JSONException (for example from a NaN latitude) skips
     * all keys after it.
     */
    fun fillCommonProperties(): TrackEvent {
        try {
            properties.put("userId", App.userId)
            properties.put("channel", DeviceInfo.channel)
            properties.put("imei", DeviceInfo.imei)
            properties.put("is_charging", BatteryReceiver.isCharging)
            properties.put("battery_level", BatteryReceiver.batteryLevel)
            properties.put("is_anonymity", if (App.isWxCodeEmpty()) 1 else 0)
            // Both coordinates exactly 0.0 count as no fix and give area 2; otherwise area is 1 if
            // App.isDomestic() is true, else 0.
            if (LocationManager.longitude == 0.0 && LocationManager.latitude == 0.0) {
                properties.put("area", 2)
            } else {
                properties.put("area", if (App.isDomestic()) 1 else 0)
            }
            properties.put("lat", LocationManager.latitude)
            properties.put("lon", LocationManager.longitude)
            properties.put("android_id", DeviceInfo.androidId)
            properties.put("mac", DeviceInfo.mac)
            properties.put("product", ProductInfo.instance().productName())
            properties.put("oaid", Pref.getString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * The send happens later and without a flush, so finish all puts before calling this.
     */
    fun trackInBackground() {
        BackgroundExecutor.execute {
            sendEvent(false)
        }
    }

    fun sendEvent(flush: Boolean) {
        if (ConsentChecker.isBlocked()) {
            return
        }
        fillCommonProperties()
        // If the shared instance is null, the event is dropped.
        SensorsDataAPI.sharedInstance(BaseApp.instance())?.let {
            it.track(eventName, properties)
            if (flush) it.flush()
        }
    }

    companion object Factory {
        fun create(eventName: String?): TrackEvent {
            return TrackEvent(eventName)
        }
    }
}
