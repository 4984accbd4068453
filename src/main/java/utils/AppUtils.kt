package utils

import android.content.Context

object AppUtils {
    /** The installed version name, "" when unknown. */
    @JvmStatic
    fun getVersionName(context: Context?): String =
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
}
