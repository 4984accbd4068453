package api

import okhttp3.HttpUrl
import java.net.InetAddress

/**
 * Maps the saved `apiEnv` setting to the API, static (H5) and analytics addresses. "production" (or
 * any value that is not `local:<port>`) keeps the production hosts; `local:<port>` points all of
 * them, and the requests sent to the fixed backend host, at the stand-in server on loopback.
 */
object UrlConfig {

    const val PRODUCTION = "production"
    const val LOCAL_PREFIX = "local:"
    const val BACKEND_HOST = "api.backend.example"

    private var apiEnv: String = PRODUCTION
    private var localBase: String? = null

    fun setApiEnv(env: String?) {
        apiEnv = env ?: PRODUCTION
        localBase = apiEnv.removePrefix(LOCAL_PREFIX).toIntOrNull()
            ?.takeIf { apiEnv.startsWith(LOCAL_PREFIX) }
            ?.let { "http://${loopbackHost()}:$it/" }
    }

    /** The loopback address as a URL host (IPv6 in brackets). */
    fun loopbackHost(): String =
        InetAddress.getLoopbackAddress().hostAddress.let { if (it.contains(':')) "[$it]" else it }

    fun apiUrl(): String = localBase ?: "https://$BACKEND_HOST/"

    fun staticUrl(): String = localBase?.plus("h5/") ?: "https://h5.backend.example/"

    fun sensorsServerUrl(): String =
        (localBase ?: "https://sa.backend.example/") + "sa?project=default"

    fun isNonRelease(): Boolean = apiEnv != PRODUCTION

    /** A request to the fixed backend host goes to the local server when one is configured. */
    fun route(url: HttpUrl): HttpUrl {
        val base = localBase?.let { HttpUrl.get(it) } ?: return url
        if (url.host() != BACKEND_HOST) return url
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
    }
}
