/*
 * Counts started activities across the whole app. The count going from 0 to 1 means foreground and
 * going back to 0 means background, so it must be registered on the Application before any
 * activity starts.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tells [listener] when the app's first activity starts and when its last one stops. */
class ForegroundCallbacks(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onForeground()
        fun onBackground()
    }

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only the first start sees 0.
        if (started++ == 0) listener.onForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays above zero between them.
        if (--started == 0) listener.onBackground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
