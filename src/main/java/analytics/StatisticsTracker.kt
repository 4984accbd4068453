package analytics

/**
 * The app's analytics events, each built and sent as a [TrackEvent] (not sent while consent is
 * blocked). trackEvent is the one name for a named event with a value.
 */
object StatisticsTracker {

    /** Sent as "app_event": the callers' names are free text, which is no valid event name. */
    fun trackEvent(event: String, value: String?) =
        TrackEvent.create("app_event").putString("event_name", event).putString("value", value).trackInBackground()

    fun trackPage(page: String) =
        TrackEvent.create("page_view").putString("page", page).trackInBackground()

    fun trackClick(page: String, element: String) =
        TrackEvent.create("element_click").putString("page", page).putString("element", element).trackInBackground()

    /** How the app was started: [type] (e.g. woken up), [source] (a push) and the push [text]. */
    fun logLaunch(type: String, source: String, text: String?) =
        TrackEvent.create("app_launch").putString("type", type).putString("source", source)
            .putString("text", text).trackInBackground()

    fun logAd(position: String) =
        TrackEvent.create("ad_show").putString("position", position).trackInBackground()
}
