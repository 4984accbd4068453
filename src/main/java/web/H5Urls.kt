/*
 * Builds H5 page addresses from ApiClient.buildStaticUrl; Builder parses that address, appends
 * query parameters in call order and returns the finished string from build.
 */
package web

import android.net.Uri
import api.ApiClient

/** Addresses of the H5 pages, under ApiClient.buildStaticUrl. */
object H5Urls {

    @JvmStatic
    fun getUrl(page: String): String = ApiClient.buildStaticUrl(page)

    @JvmStatic
    fun builder(page: String) = Builder(page)

    class Builder(page: String) {
        private val uri = Uri.parse(getUrl(page)).buildUpon()

        fun addParam(key: String, value: String): Builder {
            uri.appendQueryParameter(key, value)
            return this
        }

        fun build(): String = uri.build().toString()
    }
}
