/*
 * Calls the user endpoints: version check, account info, share URL, registration, user info and
 * location upload. Each method sends CommonParams as headers and a Params map as query parameters,
 * unwraps the BaseResponse with ResponseMapper and applies RxUtil.schedulerHelper, so the
 * Observable emits the model object. Paths in UserService start with a slash, so Retrofit resolves
 * them from the root of the base URL's host and drops any path that the base URL has.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.VmAccountInfo
import com.galtavex.fengshounongchang2.remote.model.VmAccessKey
import com.galtavex.fengshounongchang2.remote.model.VmCheckVersion
import com.galtavex.fengshounongchang2.remote.model.VmResultBoolean
import com.galtavex.fengshounongchang2.remote.model.VmShareUrl
import com.galtavex.fengshounongchang2.remote.model.VmUserInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import net.Params
import net.ResponseMapper
import observer.CommonParams
import util.RxUtil

object UserApi : ApiClient() {

    /**
     * Adds no query keys of its own; whatever Params.instance() returns is sent as is.
     */
    fun checkVersion(): Observable<VmCheckVersion> {
        return getService(UserService::class.java)
            .fetchVersion(
                CommonParams.instance.commonParams(),
                Params.instance().params()
            ).map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    fun getAccountInfo(): Observable<VmAccountInfo> {
        return getService(UserService::class.java)
            .fetchAccountInfo(
                CommonParams.instance.commonParams(),
                Params.instance().params()
            ).map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    fun getShareUrl(): Observable<VmShareUrl> = getService(UserService::class.java)
        .fetchShareUrl(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /**
     * Although this is a POST, the parameters go in the query, not in a body.
     */
    fun register(): Observable<VmAccessKey> = getService(UserService::class.java)
        .register(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    fun getUserInfo(): Observable<VmUserInfo> = getService(UserService::class.java)
        .fetchUserInfo(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /**
     * lat and lon go as query keys, e.g. postLocation(31.2, 121.5) adds lat=31.2 and lon=121.5;
     * the server's answer comes back as a VmResultBoolean.
     */
    fun postLocation(lat: Double, lon: Double): Observable<VmResultBoolean> =
        getService(UserService::class.java)
            .postLocation(
                CommonParams.instance.commonParams(),
                Params.instance().put("lat", lat).put("lon", lon).params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * JvmSuppressWildcards keeps wildcards out of the Java signatures of the Kotlin map parameters
     * that Retrofit reads.
     */
    @JvmSuppressWildcards
    interface UserService {

        @POST("/shua-fsnc2/user/register")
        fun register(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmAccessKey>>

        @GET("/shua-fsnc2/user/info")
        fun fetchUserInfo(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmUserInfo>>

        // POST with no body; both coordinates travel in the query map.
        @POST("/shua-fsnc2/user/location")
        fun postLocation(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmResultBoolean>>

        // The response type allows a null VmCheckVersion inside BaseResponse.
        @GET("/shua-fsnc2/version/check")
        fun fetchVersion(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmCheckVersion?>>

        @GET("/shua-fsnc2/user/message")
        fun fetchAccountInfo(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmAccountInfo>>

        @GET("/shua-fsnc2/invite/shareUrl")
        fun fetchShareUrl(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmShareUrl>>
    }
}
