/*
 * Thin wrappers over Android Log.
 */
package util

import android.util.Log

object LogUtil {
    private const val TAG = "App"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        // A null message is logged as "null".
        Log.e(tag, msg.toString())
    }
}
