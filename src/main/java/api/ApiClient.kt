/*
 * Base for the API objects: getService asks ApiServiceManager for a service, and UrlFactory joins
 * a base URL and a path without adding a separator.
 */
package api

import net.ApiServiceManager

open class ApiClient {

    fun <T> getService(clazz: Class<T>): T {
        return ApiServiceManager.instance().create(clazz)
    }

    companion object UrlFactory {

        fun buildApiUrl(path: String): String {
            return UrlConfig.apiUrl() + path
        }

        fun buildStaticUrl(path: String): String {
            return UrlConfig.staticUrl() + path
        }
    }
}
