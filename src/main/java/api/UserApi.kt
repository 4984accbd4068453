package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.VmAccountInfo
import com.galtavex.fengshounongchang2.remote.model.VmCheckVersion
import com.galtavex.fengshounongchang2.remote.model.VmShareUrl
import net.ApiServiceManager
import net.Params
import net.ResponseMapper
import observer.CommonParams
import util.RxUtil

object UserApi : ApiClient() {

    fun checkVersion(): n7.h_2<VmCheckVersion> {
        // Same service lookup as getService2, done directly on the manager.
        val manager = ApiServiceManager.instance()
        return manager.create(UserService::class.java)
            .fetchVersion(
                CommonParams.instance.commonParams(),
                Params.instance().params()
            ).s(ResponseMapper())
            .j(RxUtil.schedulerHelper())
    }

    fun getAccountInfo(): n7.h_2<VmAccountInfo> {
        val manager = ApiServiceManager.instance()
        return manager.create(UserService::class.java)
            .fetchAccountInfo(
                CommonParams.instance.commonParams(),
                Params.instance().params()
            ).s(ResponseMapper())
            .j(RxUtil.schedulerHelper())
    }

    /**
     * Same parameters as the other two calls; only the path differs.
     */
    fun getShareUrl(): n7.h_2<VmShareUrl> = ApiServiceManager.instance()
        .create(UserService::class.java)
        .fetchShareUrl(CommonParams.instance.commonParams(), Params.instance().params())
        .s(ResponseMapper())
        .j(RxUtil.schedulerHelper())

    interface UserService {

        // Fixed paths with a leading slash, unlike the paths given to buildApiUrl. Changing a
        // route means editing these annotations.
        @w9.f_2("/shua-fsnc2/version/check")
        fun fetchVersion(
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 filedsMap: Map<String, Any?>
        ): n7.h_2<BaseResponse<VmCheckVersion?>>

        @w9.f_2("/shua-fsnc2/user/message")
        fun fetchAccountInfo(
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 filedsMap: Map<String, Any?>
        ): n7.h_2<BaseResponse<VmAccountInfo>>

        @w9.f_2("/shua-fsnc2/invite/shareUrl")
        fun fetchShareUrl(
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 filedsMap: Map<String, Any?>
        ): n7.h_2<BaseResponse<VmShareUrl>>
    }
}
