package support

import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import util.CacheManager

object CacheHelper {
    /** Frees the images held in memory. */
    @JvmStatic
    fun release() {
        Glide.get(BaseApp.instance()).clearMemory()
    }

    /** Deletes the cached files. */
    @JvmStatic
    fun clear() {
        CacheManager.getInstance().clear()
    }
}
