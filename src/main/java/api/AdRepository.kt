package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.AdReward
import manager.LocationManager
import net.Params
import net.ResponseMapper
import observer.CommonParams
import security.SignUtils
import util.RxUtil

object AdRepository : ApiClient() {

    fun fetchVideoAd(rewardCoin: Int, tag: String): n7.h_2<AdReward> {
        val map = CommonParams.instance.commonParams()
        // rewardCoin is never sent as its own field; it only enters the request through this sign.
        map["sign"] = SignUtils.sign(rewardCoin)
        // The location is read when the request is built, not when it runs.
        map["cityCode"] = LocationManager.instance.cityCode()
        return getService2(AdService::class.java)
            .fetchAd(
                ApiClient.buildApiUrl("shua-fsnc2/look/ad/video"),
                map,
                Params.instance().put("position", tag).params()
            )
            .s(ResponseMapper())
            .j(RxUtil.schedulerHelper())
    }

    interface AdService {

        @w9.f_2
        fun fetchAd(
            @w9.w_2 url: String,
            @w9.j_2 map: Map<String, Any>,
            @w9.t_2 filedsMap: Map<String, Any?>
        ): n7.h_2<BaseResponse<AdReward>>
    }
}
