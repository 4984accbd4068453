/*
 * Fetches the app's common configuration and stores its Android ad settings through
 * VmConf.setAdConf before any subscriber receives the VmConf.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.remote.model.VmConf
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import net.ResponseMapper
import observer.CommonParams
import util.RxUtil

object ConfigRepository : ApiClient() {

    /**
     * doOnNext comes after ResponseMapper, so only a mapped success reaches ConfigConsumer; an
     * error never stores ad settings.
     */
    fun getConfig(): Observable<VmConf> {
        return getService(ConfigService::class.java)
            .fetchConfig(
                ApiClient.buildApiUrl("shua-fsnc2/app/common"),
                CommonParams.instance.commonParams()
            )
            .map(ResponseMapper())
            .doOnNext(ConfigConsumer)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Stateless singleton reused for every request.
     */
    internal object ConfigConsumer : Consumer<VmConf> {

        override fun accept(t: VmConf) {
            VmConf.setAdConf(t.androidAdConf)
        }
    }

    @JvmSuppressWildcards
    interface ConfigService {

        @GET
        fun fetchConfig(
            @Url url: String,
            @HeaderMap map: Map<String, Any>
        ): Observable<BaseResponse<VmConf>>
    }
}
