/*
 * Sends reports and checks to the backend. checkLock posts the app id and package names as a form
 * and unwraps a LockResult. forwardLog uploads a JSON log body and ignores the outcome.
 * reportOnline, reportChannelClick and reportDevice issue GET requests and return the raw body as
 * Any, without ResponseMapper. Every call sends CommonParams as headers, and reportChannelClick
 * and reportDevice also copy some of those header values into the query.
 */
package api

import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.model.LockResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.Params
import net.ResponseMapper
import observer.CommonParams
import observer.EmptyObserver
import product.ProductInfo
import util.RxUtil

object ReportApi : ApiClient() {

    /**
     * 检测app配置开关
     */
    @JvmStatic
    fun checkLock(pkgNames: String?): Observable<LockResult> {
        // Fixed absolute URL, not built from buildApiUrl; only UrlConfig.route carries it to a
        // local server.
        return getService(ReportService::class.java)
            .checkConfig(
                "https://api.backend.example/sf/config/check",
                CommonParams.instance.commonParams(),
                ProductInfo.instance().appId(),
                pkgNames
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 上报错误日志
     */
    fun forwardLog(topic: String, event: String, logJson: JsonObject?) {
        // Fire-and-forget: the call subscribes at once on RxUtil.io() with an EmptyObserver, so
        // neither the result nor an error reaches the caller.
        getService(ReportService::class.java)
            .forwardException(
                CommonParams.instance.commonParams(),
                Params.initPure()
                    .put("logStore", "dragon")
                    .put("topic", topic)
                    .put("event", event)
                    .params(),
                logJson
            ).subscribeOn(RxUtil.io())
            .subscribe(EmptyObserver())
    }


    /**
     * Unlike the other calls here, neither ResponseMapper nor the scheduler helper is applied, so
     * scheduling is left to the caller.
     */
    fun reportOnline(): Observable<Any> {
        return getService(ReportService::class.java).getOnlineReport(
            "shua-fsnc2/online/report",
            CommonParams.instance.commonParams(),
            Params.instance().params()
        )
    }

    fun reportChannelClick(dsp: String, sourceProduct: String, product: String): Observable<Any> {
        val map = CommonParams.instance.commonParams()
        // Any?.toString() yields the text "null" when deviceId is missing, so device_id is always
        // present in the query.
        val deviceId = map["deviceId"].toString()
        return getService(ReportService::class.java).getChannelClick(
            ApiClient.buildApiUrl("shua-fsnc2/inner/channel/click"),
            map,
            Params.instance().apply {
                put("dsp", dsp)
                put("sourceProduct", sourceProduct)
                put("product", product)
                put("device_id", deviceId)
                // os, mac and oaid are read from the same header map, so the query repeats those
                // header values.
                put("os", map["os"])
                put("mac", map["mac"])
                put("oaid", map["oaid"])
                // ts carries the send time in epoch milliseconds, as a string.
                put("ts", "" + System.currentTimeMillis())
            }.params()
        ).compose(RxUtil.schedulerHelper())
    }

    /**
     * dtype is passed through unchanged, the device id goes out as did, and product and userId
     * come from ProductInfo and App.
     */
    fun reportDevice(deviceId: String, dtype: Int): Observable<Any> {
        val map = CommonParams.instance.commonParams()
        return getService(ReportService::class.java).getRiskCheck(
            "https://api.backend.example/sf/rk/cs",
            map,
            Params.instance().apply {
                put("product", ProductInfo.instance().productName())
                put("os", map["os"])
                put("userId", App.userId)
                put("did", deviceId)
                put("dtype", dtype)
            }.params()
        ).compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface ReportService {

        @GET
        fun getOnlineReport(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @QueryMap fieldsMap: Map<String, Any>
        ): Observable<Any>

        @GET
        fun getRiskCheck(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @QueryMap fieldsMap: Map<String, Any>
        ): Observable<Any>

        @GET
        fun getChannelClick(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @QueryMap fieldsMap: Map<String, Any>
        ): Observable<Any>

        /**
         * Form-encoded POST: appId and pkgNames become body fields, while the headers still carry
         * the common params.
         */
        @FormUrlEncoded
        @POST
        fun checkConfig(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @Field("appId") appId: Int,
            @Field("pkgNames") pkgNames: String?
        ): Observable<BaseResponse<LockResult>>

        /**
         * Relative path, resolved by Retrofit against the base URL; the JsonObject is serialized
         * as the request body.
         */
        @POST("bp/sls/forward/exception")
        fun forwardException(
            @HeaderMap map: Map<String, Any>,
            @QueryMap fieldsMap: Map<String, Any?>,
            @Body logJson: JsonObject?
        ): Observable<BaseResponse<Any>>
    }
}
