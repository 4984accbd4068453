package ads

import com.galtavex.fengshounongchang2.remote.model.VmConf
import com.meltezo.adsdkgroup.CAdSdk

/** Warms up the ad slots the game shows later, so they answer at once. */
object AdManager {
    fun preload() {
        VmConf.getAdConf()?.rewardVideo?.let { CAdSdk.preload(it) }
    }
}
