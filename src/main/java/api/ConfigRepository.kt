package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.remote.model.VmConf
import net.ResponseMapper
import observer.CommonParams
import util.RxUtil

object ConfigRepository : ApiClient() {

    fun getConfig(): n7.h_2<VmConf> {
        return getService2(ConfigService::class.java)
            .fetchConfig(
                ApiClient.buildApiUrl("shua-fsnc2/app/common"),
                CommonParams.instance.commonParams()
            )
            .s(ResponseMapper())
            .q(ConfigConsumer)
            .j(RxUtil.schedulerHelper())
    }

    internal object ConfigConsumer : s7.f_2<VmConf> {

        /**
         * Only androidAdConf is kept; every other field reaches the subscriber alone.
         */
        override fun accept(t: VmConf) {
            VmConf.setAdConf(t.androidAdConf)
        }
    }

    interface ConfigService {

        @w9.f_2
        fun fetchConfig(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>
        ): n7.h_2<BaseResponse<VmConf>>
    }
}
