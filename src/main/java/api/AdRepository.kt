/*
 * Requests a rewarded-video ad from the backend. The common parameters travel as headers, with a
 * sign built from the reward amount and the city code added to them. The ad position goes as a
 * query parameter, and ResponseMapper unwraps the response into an AdReward on the schedulers set
 * by RxUtil.schedulerHelper.
 */
package api

import com.android.base.net.BaseResponse
import com.galtavex.fengshounongchang2.game.model.AdReward
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import managers.LocationManager
import net.Params
import net.ResponseMapper
import observer.CommonParams
import security.SignUtils
import util.RxUtil

object AdRepository : ApiClient() {

    fun fetchVideoAd(rewardCoin: Int, tag: String): Observable<AdReward> {
        val map = CommonParams.instance.commonParams()
        // The only input passed to SignUtils.sign is rewardCoin.
        map["sign"] = SignUtils.sign(rewardCoin)
        map["cityCode"] = LocationManager.cityCode()
        return getService(AdService::class.java)
            .fetchAd(
                ApiClient.buildApiUrl("shua-fsnc2/look/ad/video"),
                map,
                Params.instance().put("position", tag).params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface AdService {

        @GET
        fun fetchAd(
            @Url url: String,
            @HeaderMap map: Map<String, Any>,
            @QueryMap filedsMap: Map<String, Any?>
        ): Observable<BaseResponse<AdReward>>
    }
}
