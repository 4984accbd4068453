package listeners

/** What an ad shown through loader.AdLoader reports to its screen. */
interface AdListener {
    fun onAdShown()
    fun onAdClosed()
}
