/*
 * Hands out Retrofit service proxies and keeps one Retrofit instance while UrlConfig's base URL
 * stays the same. Every request goes through the shared OkHttp client, whose interceptor rewrites
 * the URL.
 */
package net

import api.UrlConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the Retrofit services against UrlConfig's API base; rebuilt when that base changes. */
class ApiServiceManager private constructor() {

    /**
     * This is null until the first create and again after reset.
     */
    private var retrofit: Retrofit? = null

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            // The URL is routed again on every call, so the routing applies even to a Retrofit
            // built earlier.
            chain.proceed(request.newBuilder().url(UrlConfig.route(request.url())).build())
        }
        .build()

    @Synchronized
    fun <T> create(clazz: Class<T>): T {
        val base = UrlConfig.apiUrl()
        // The cached instance is reused only while its base equals apiUrl(). If the base changes
        // from A to B, the next create builds and caches a new instance.
        val current = retrofit?.takeIf { it.baseUrl().toString() == base }
            ?: Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .also { retrofit = it }
        return current.create(clazz)
    }

    @Synchronized
    fun reset() {
        // The next create rebuilds. Synchronized keeps this from racing with create.
        retrofit = null
    }

    companion object {
        private val manager = ApiServiceManager()

        @JvmStatic
        fun instance(): ApiServiceManager = manager
    }
}
