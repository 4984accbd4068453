/*
 * Loads the user's withdrawal records: HttpService sends the common parameters as headers and
 * Params as query parameters, and ResponseMapper unwraps the BaseResponse list.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.WithdrawRecord
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import observer.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import util.RxUtil

object HttpApi : ApiClient() {

    /** The user's withdrawals, newest first. */
    fun getRecordList(): Observable<List<WithdrawRecord>> = getService(HttpService::class.java)
        .fetchRecords(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    @JvmSuppressWildcards
    interface HttpService {

        // The leading slash makes Retrofit resolve this path from the base URL's host root,
        // dropping any path the base URL has.
        @GET("/shua-fsnc2/withdraw/records")
        fun fetchRecords(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<List<WithdrawRecord>>>
    }
}
