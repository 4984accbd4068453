/*
 * Reports video and finished tasks and loads the active page. playAdVideoTask and finishTask share
 * task and differ only in path: task turns the path into a full address with ApiClient.buildApiUrl
 * and passes it through @Url, with taskId and taskType added to Params as query parameters;
 * ResponseMapper unwraps each result.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.ActivePageData
import com.galtavex.fengshounongchang2.remote.model.VmResultString
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import observer.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

object TaskApi : ApiClient() {

    /** The reward task of a watched video. */
    fun playAdVideoTask(taskId: Int, taskType: String): Observable<VmResultString> =
        task("shua-fsnc2/task/video", taskId, taskType)

    fun finishTask(taskId: Int, taskType: String): Observable<VmResultString> =
        task("shua-fsnc2/task/finish", taskId, taskType)

    private fun task(path: String, taskId: Int, taskType: String): Observable<VmResultString> =
        getService(TaskService::class.java)
            .postTask(
                ApiClient.buildApiUrl(path),
                CommonParams.instance.commonParams(),
                Params.instance().put("taskId", taskId).put("taskType", taskType).params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    fun getActivePage(): Observable<ActivePageData> = getService(TaskService::class.java)
        .fetchActivePage(CommonParams.instance.commonParams(), Params.instance().params())
        .map(ResponseMapper())
        .compose(RxUtil.schedulerHelper())

    @JvmSuppressWildcards
    interface TaskService {

        // With no path on @POST, Retrofit takes the address from the @Url argument, which task
        // builds.
        @POST
        fun postTask(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<VmResultString>>

        @GET("/shua-fsnc2/active/page")
        fun fetchActivePage(
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<ActivePageData>>
    }
}
