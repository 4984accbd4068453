package sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import java.security.MessageDigest

/** The device fingerprint ("black box") sent with risk checks: a digest of the device's fixed traits. */
object DeviceInfoHelper {
    private var box: String? = null

    /** Builds the fingerprint now when [sync], else on first use. */
    fun init(context: Context, sync: Boolean) {
        if (sync) blackBox(context)
    }

    @SuppressLint("HardwareIds")
    fun blackBox(context: Context): String? {
        box?.let { return it }
        val traits = listOf(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            Build.MANUFACTURER, Build.MODEL, Build.FINGERPRINT, context.packageName
        ).joinToString("|")
        val digest = MessageDigest.getInstance("SHA-256").digest(traits.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP).also { box = it }
    }
}
