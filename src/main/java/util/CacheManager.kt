package util

import com.android.base.application.BaseApp

/** The app's cache folder. */
class CacheManager private constructor() {

    /** Deletes everything in the app's cache folder. */
    fun clear() {
        BaseApp.instance().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
