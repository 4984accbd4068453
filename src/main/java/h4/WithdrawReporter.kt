package h4

import analytics.StatisticsTracker

/** Records a withdraw event of the game with its type. */
class WithdrawReporter {
    fun report(event: String, type: Int) {
        StatisticsTracker.trackEvent(event, type.toString())
    }

    companion object {
        val instance = WithdrawReporter()
    }
}
