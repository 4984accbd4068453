package api

import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.model.LockResult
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
    fun checkLock(pkgNames: String?): n7.h_2<LockResult> {
        // Fixed absolute URL, not built from UrlConfig, so the configured api base has no effect
        // here.
        return getService2(ReportService::class.java)
            .checkConfig(
                "https://api.backend.example/sf/config/check",
                CommonParams.instance.commonParams(),
                ProductInfo.instance().appId(),
                pkgNames
            )
            .s(ResponseMapper())
            .j(RxUtil.schedulerHelper())
    }

    /**
     * 上报错误日志
     */
    fun forwardLog(topic: String, event: String, logJson: JsonObject?) {
        // The result and any error go to EmptyObserver and are discarded. logStore is always
        // "dragon".
        getService2(ReportService::class.java)
            .forwardException(
                CommonParams.instance.commonParams(),
                Params.initPure()
                    .put("logStore", "dragon")
                    .put("topic", topic)
                    .put("event", event)
                    .params(),
                logJson
            ).P(RxUtil.io())
            .a(EmptyObserver())
    }


    /**
     * Relative path with no base prefix. The raw response comes back with no mapping or scheduling
     * applied here.
     */
    fun reportOnline(): n7.h_2<Any> {
        return getService2(ReportService::class.java).getOnlineReport(
            "shua-fsnc2/online/report",
            CommonParams.instance.commonParams(),
            Params.instance().params()
        )
    }

    fun reportChannelClick(dsp: String, sourceProduct: String, product: String): n7.h_2<Any> {
        val map = CommonParams.instance.commonParams()
        // A missing entry turns into the string "null", not a null value.
        val deviceId = map["deviceId"].toString()
        return getService2(ReportService::class.java).getChannelClick(
            ApiClient.buildApiUrl("shua-fsnc2/inner/channel/click"),
            map,
            Params.instance().apply {
                put("dsp", dsp)
                put("sourceProduct", sourceProduct)
                put("product", product)
                put("device_id", deviceId)
                // Copied from the same common map that goes with the request, so both carry the
                // same values.
                put("os", map["os"])
                put("mac", map["mac"])
                put("oaid", map["oaid"])
                // Milliseconds since the epoch, sent as a string.
                put("ts", "" + System.currentTimeMillis())
            }.params()
        ).j(RxUtil.schedulerHelper())
    }

    fun reportDevice(deviceId: String, dtype: Int): n7.h_2<Any> {
        val map = CommonParams.instance.commonParams()
        // Fixed absolute URL, like checkLock, rather than one built through buildApiUrl.
        return getService2(ReportService::class.java).getRiskCheck(
            "http://api.backend.example/sf/rk/cs",
            map,
            Params.instance().apply {
                put("product", ProductInfo.instance().productName())
                put("os", map["os"])
                put("userId", App.userId())
                put("did", deviceId)
                put("dtype", dtype)
            }.params()
        ).j(RxUtil.schedulerHelper())
    }

    interface ReportService {

        @w9.f_2
        fun getOnlineReport(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 map1: Map<String, Any>
        ): n7.h_2<Any>

        @w9.f_2
        fun getRiskCheck(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 map1: Map<String, Any>
        ): n7.h_2<Any>

        @w9.f_2
        fun getChannelClick(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 map1: Map<String, Any>
        ): n7.h_2<Any>

        @w9.e_2
        @w9.n_2
        fun checkConfig(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>,
            @w9.c_2("appId") appId: Int,
            @w9.c_2("pkgNames") pkgNames: String?
        ): n7.h_2<BaseResponse<LockResult>>

        /**
         * The only call here with a fixed relative path; every other call takes its full URL per
         * request.
         */
        @w9.n_2("bp/sls/forward/exception")
        fun forwardException(
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 fieldsMap: Map<String, Any?>,
            @w9.a_2 p1: JsonObject?
        ): n7.h_2<BaseResponse<Any>>
    }
}
