package managers

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.galtavex.fengshounongchang2.application.App

/**
 * The device position: the last fix the system location service knows (GPS first, then network).
 * 0.0 / 0.0 means no fix.
 */
object LocationManager {

    interface LocationCallback {
        fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean
    }

    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    private var callback: LocationCallback? = null

    fun manager(): LocationManager = this

    /** Reads the last fix and reports it (or an error without permission or fix) to [callback]. */
    fun register(callback: LocationCallback) {
        this.callback = callback
        val found = refresh(App.instance)
        this.callback?.onGetLocation(latitude, longitude, !found)
    }

    fun stop() {
        callback = null
    }

    /** Takes the last known fix into [latitude]/[longitude]; false without permission or fix. */
    fun refresh(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val fix: Location? = try {
            lm.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)
                ?: lm.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        fix ?: return false
        latitude = fix.latitude
        longitude = fix.longitude
        return true
    }

    /** The postal code of the current fix, or "" when it is unknown. */
    fun cityCode(): String {
        if (latitude == 0.0 && longitude == 0.0) return ""
        return try {
            @Suppress("DEPRECATION")
            Geocoder(App.instance).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.postalCode ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
