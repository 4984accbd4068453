/*
 * Fetches the invite/cooper data as a VmProfitModel: the common parameters go as headers, Params
 * as query parameters, and ResponseMapper turns the BaseResponse envelope into its data.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import observer.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import util.RxUtil

object FriendApi : ApiClient() {

    fun getCooperData(): Observable<VmProfitModel> = getService(FriendService::class.java)
        .fetchCooperData(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    /**
     * Stops Kotlin writing wildcard types into the Java signatures, which Retrofit refuses for
     * parameters.
     */
    @JvmSuppressWildcards
    interface FriendService {

        @GET("/shua-fsnc2/invite/cooper")
        fun fetchCooperData(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmProfitModel>>
    }
}
