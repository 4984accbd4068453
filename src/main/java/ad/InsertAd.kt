package ad

import android.app.Activity
import analytics.StatisticsTracker
import listeners.AdListener
import loader.AdLoader

/** An insert ad of the ad slot [slotId]; called with true it shows over the whole screen. */
class InsertAd(private val activity: Activity, private val slotId: Int) : AdListener {

    fun data(): Int = slotId

    fun call(show: Boolean, slotId: Int) {
        if (show && !activity.isFinishing) AdLoader.create(activity, "insert", 0, null, slotId, this).loadAd()
    }

    override fun onAdShown() {
        StatisticsTracker.logAd("insert")
    }

    override fun onAdClosed() {}
}
