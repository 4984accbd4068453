// Stand-in for the ad SDK group (com.meltezo.adsdkgroup): fills a slot with a plain placeholder view and
// reports shown, then complete (with an ecpm) and closed;
// a tap skips it (closed, not complete); an unknown or empty slot id fails.
package com.meltezo.adsdkgroup

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.meltezo.adsdkgroup.model.splash.CAdSplashData

interface CAdListener {
    fun onLoad(data: CAdSplashData<View>) {}
    fun onShow() {}
    fun onComplete(ecpm: Int) {}
    fun onClose() {}
    fun onError(msg: String) {}
}

object CAdSdk {
    /** The slot ids this SDK serves: splash 1001, reward video 1002, insert 1003, static 1004. */
    val slots = mutableSetOf(1001, 1002, 1003, 1004)
    var ecpm = 120
    /** Time until a slot is filled (or fails). */
    var answerMs = 300L
    /** Time an ad stays before it completes and closes by itself. */
    var showMs = 3000L

    private val main = Handler(Looper.getMainLooper())
    private val warm = mutableSetOf<Int>()

    /** A preloaded slot answers at once on its next load. */
    fun preload(slotId: Int) {
        if (slotId in slots) warm.add(slotId)
    }

    /** Fills [container] (or the activity's content when null) with a placeholder for [slotId]. */
    fun load(activity: Activity, slotId: Int, container: ViewGroup?, text: String?, listener: CAdListener) {
        main.postDelayed({
            if (slotId !in slots) {
                listener.onError("no ad for slot $slotId")
                return@postDelayed
            }
            if (activity.isFinishing) return@postDelayed
            val parent = container ?: activity.findViewById(android.R.id.content)
            val view = TextView(activity).apply {
                this.text = text ?: "广告 $slotId"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(40, 90, 160))
            }
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val data = CAdSplashData<View>(slotId, ecpm, view)
            var done = false
            fun finish(complete: Boolean) {
                if (done) return
                done = true
                parent.removeView(view)
                if (complete) listener.onComplete(data.ecpm)
                listener.onClose()
            }
            view.setOnClickListener { finish(false) }
            listener.onLoad(data)
            listener.onShow()
            main.postDelayed({ finish(true) }, showMs)
        }, if (warm.remove(slotId)) 0 else answerMs)
    }
}
