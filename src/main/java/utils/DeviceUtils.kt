package utils

import android.provider.Settings
import com.android.base.application.BaseApp

object DeviceUtils {
    /** The device's Android ID, or null when it has none. */
    @JvmStatic
    fun getDeviceId(): String? =
        Settings.Secure.getString(BaseApp.instance().contentResolver, Settings.Secure.ANDROID_ID)
}
