package m4

import analytics.StatisticsTracker
import com.galtavex.fengshounongchang2.game.helper.AdHelper

/** Counts each reward video watched to the end and records it with where it came from and its ecpm. */
class VideoReporter {
    fun report(ecpm: Int, origin: String) {
        AdHelper.videoCounter()
        StatisticsTracker.trackEvent("video_complete", "$origin:$ecpm")
    }

    companion object {
        val instance = VideoReporter()
    }
}
