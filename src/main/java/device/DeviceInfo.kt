/*
 * Fills its fields in separate steps, each run on its own once its permission is granted. A field
 * keeps its default until its step runs, and only this object can write the fields.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import managers.LocationManager
import java.net.NetworkInterface

/** What the device tells about itself, collected in steps as permissions allow. */
object DeviceInfo {
    /** The install channel from the manifest's "CHANNEL" meta-data; "major" without one. */
    var channel = "major"
        private set
    var androidId = ""
        private set
    var imei = ""
        private set
    var mac = ""
        private set
    var freeStorage = 0L
        private set

    @SuppressLint("HardwareIds")
    fun preInit(context: Context) {
        // metaData is null when the manifest has no meta-data at all, and that case also falls
        // back to major.
        val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        channel = meta?.getString("CHANNEL") ?: "major"
        // Settings.Secure can return null, which becomes an empty string.
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun init() {
        // Reads the hardware address of the interface named wlan0 as colon-separated uppercase
        // hex, so bytes 0A and FF give 0A:FF. A missing interface or address, or any exception,
        // leaves an empty string.
        mac = try {
            NetworkInterface.getByName("wlan0")?.hardwareAddress
                ?.joinToString(":") { String.format("%02X", it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Needs READ_PHONE_STATE; newer systems deny the IMEI to apps and it stays "". */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun initPhoneInfo(context: Context) {
        // A SecurityException from a missing permission yields an empty string; other exceptions
        // are not caught here.
        imei = try {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    fun initLocationInfo(context: Context) {
        LocationManager.refresh(context)
    }

    fun initStorageInfo(context: Context) {
        // availableBytes counts the bytes on the data partition that apps may use.
        freeStorage = StatFs(Environment.getDataDirectory().path).availableBytes
    }
}
