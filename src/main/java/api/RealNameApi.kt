/*
 * Wraps the real-name endpoints: whether verification is needed, the kind of a date's day, the
 * verified identity, and the verification itself. Each call gets RealNameService through
 * getService, passes the common parameters as headers and its arguments through Params as query
 * parameters, maps the BaseResponse envelope to its data with ResponseMapper, and composes
 * RxUtil.schedulerHelper.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.IdCardX
import com.galtavex.fengshounongchang2.game.model.ShowRealName
import com.galtavex.fengshounongchang2.game.model.WorkDay
import com.galtavex.fengshounongchang2.remote.model.VmResultBoolean
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import observer.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import util.RxUtil

object RealNameApi : ApiClient() {

    /** Whether the user must verify the real name, and whether the user is an adult. */
    fun needRealName(): Observable<ShowRealName> = getService(RealNameService::class.java)
        .fetchNeedRealName(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /** The kind of day of a date "yyyy-M-d". */
    fun workDay(date: String): Observable<ArrayList<WorkDay>> = getService(RealNameService::class.java)
        .fetchWorkDay(CommonParams.instance.commonParams(), Params.instance().put("date", date).params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /** The user's verified identity. */
    fun realname(): Observable<IdCardX> = getService(RealNameService::class.java)
        .fetchRealName(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /** Sends the entered name and ID number; the server keeps the ID as the user's certId. */
    fun verify(name: String, idCard: String): Observable<VmResultBoolean> = getService(RealNameService::class.java)
        .postRealName(CommonParams.instance.commonParams(), Params.instance().put("name", name).put("idCard", idCard).params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /**
     * Kotlin would otherwise write Map<String, ? extends Object> into the Java signatures, and
     * Retrofit rejects wildcard parameter types.
     */
    @JvmSuppressWildcards
    interface RealNameService {

        // Paths starting with a slash resolve against the base URL's host root.
        @GET("/shua-fsnc2/realname/need")
        fun fetchNeedRealName(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<ShowRealName>>

        // workDay adds "date" to the query beside the common Params; the response is a list of
        // WorkDay.
        @GET("/shua-fsnc2/realname/workday")
        fun fetchWorkDay(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<ArrayList<WorkDay>>>

        @GET("/shua-fsnc2/realname/info")
        fun fetchRealName(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<IdCardX>>

        // Even on this POST the name and ID number travel in the URL query, since @QueryMap builds
        // query parameters and the request has no body annotation.
        @POST("/shua-fsnc2/realname/verify")
        fun postRealName(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmResultBoolean>>
    }
}
