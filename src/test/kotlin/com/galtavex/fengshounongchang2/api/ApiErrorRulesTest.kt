/*
 * Checks the network layer's error rules without a server. ResponseMapper unwraps a BaseResponse
 * envelope, ErrorParser turns any throwable into an ApiError code, and UrlConfig maps the apiEnv
 * setting to base URLs. The UrlConfig test changes shared global state and ends with
 * setApiEnv(null) to restore the default.
 */
package com.galtavex.fengshounongchang2.api

import api.UrlConfig
import com.android.base.net.BaseResponse
import com.google.gson.stream.MalformedJsonException
import error.ApiError
import error.ErrorParser
import net.ResponseMapper
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.InetAddress

class ApiErrorRulesTest {

    /**
     * Builds an envelope by hand; a code of 0 is the success case, as the first assertion shows.
     */
    private fun <T> envelope(code: Int, msg: String?, data: T?) =
        BaseResponse<T>().also { it.code = code; it.msg = msg; it.data = data }

    @Test
    fun responseMapper_passesDataOnSuccess_andThrowsTheServersCodeOtherwise() {
        assertEquals("x", ResponseMapper<String>().apply(envelope(0, "ok", "x")))
        // A nonzero code throws an ApiError that carries the server's code and uses its msg as
        // displayMessage.
        try {
            ResponseMapper<String>().apply(envelope(5003, "no", "x"))
            fail()
        } catch (e: ApiError) {
            assertEquals(5003, e.code)
            assertEquals("no", e.displayMessage)
        }
        // Code 0 with null data still fails, and the thrown error, whatever its type, is
        // classified by ErrorParser as PARSE.
        val noData = runCatching { ResponseMapper<String>().apply(envelope(0, "ok", null)) }.exceptionOrNull()!!
        assertEquals(ApiError.PARSE, ErrorParser.parse(noData)!!.code)
    }

    /**
     * A Retrofit HttpException with the given status and an empty body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, ResponseBody.create(null, "")))

    @Test
    fun errorParser_branches() {
        val own = ApiError(7, "own")
        // An ApiError passes through as the same instance.
        assertSame(own, ErrorParser.parse(own))
        // Status 401 becomes TOKEN_EXPIRED, while other statuses such as 500 keep the status as
        // the code.
        assertEquals(ApiError.TOKEN_EXPIRED, ErrorParser.parse(http(401))!!.code)
        assertEquals(500, ErrorParser.parse(http(500))!!.code)
        val offline = ErrorParser.parse(ConnectException("refused"))!!
        assertEquals(ApiError.NETWORK, offline.code)
        assertTrue(offline.displayMessage!!.isNotEmpty())
        // Gson-style failures, both IllegalStateException and MalformedJsonException, map to
        // PARSE.
        assertEquals(ApiError.PARSE, ErrorParser.parse(IllegalStateException("Expected BEGIN_OBJECT"))!!.code)
        assertEquals(ApiError.PARSE, ErrorParser.parse(MalformedJsonException("<html>"))!!.code)
        // Any other exception keeps its own message.
        assertEquals("odd", ErrorParser.parse(RuntimeException("odd"))!!.displayMessage)
    }

    @Test
    fun urlConfig_mapsTheApiEnvSetting() {
        // An absolute production URL, used to show when route rewrites a request.
        val fixed = HttpUrl.get("https://api.backend.example/sf/config/check")
        // With production, route returns the very same HttpUrl.
        UrlConfig.setApiEnv("production")
        assertFalse(UrlConfig.isNonRelease())
        assertEquals("https://api.backend.example/", UrlConfig.apiUrl())
        assertSame(fixed, UrlConfig.route(fixed))

        // "local:4321" selects a loopback host on port 4321, and route moves the fixed path onto
        // that base.
        UrlConfig.setApiEnv("local:4321")
        assertTrue(UrlConfig.isNonRelease())
        val local = HttpUrl.get(UrlConfig.apiUrl())
        assertTrue(InetAddress.getByName(local.host()).isLoopbackAddress)
        assertEquals(4321, local.port())
        assertEquals(UrlConfig.apiUrl() + "h5/", UrlConfig.staticUrl())
        assertEquals("${UrlConfig.apiUrl()}sf/config/check", UrlConfig.route(fixed).toString())
        // Null falls back to production, which also resets the global for the other tests.
        UrlConfig.setApiEnv(null)
        assertEquals("https://api.backend.example/", UrlConfig.apiUrl())
    }
}
