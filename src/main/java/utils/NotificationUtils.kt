package utils

import androidx.core.app.NotificationManagerCompat
import com.android.base.application.BaseApp

object NotificationUtils {
    /** Whether the user lets the app show notifications. */
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(BaseApp.instance()).areNotificationsEnabled()
}
