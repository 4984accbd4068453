/*
 * Keeps a weak pointer to the activity that most recently resumed, so other code can reach the
 * foreground screen without holding it alive.
 */
package org.cocos2dx.javascript

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Follows the resumed activity (registered by App). */
object AppActivityObserver : Application.ActivityLifecycleCallbacks {
    /**
     * This may be null, or its referent may be gone, so readers must check both.
     */
    var currentActivity: WeakReference<Activity>? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is cleared, and the check uses identity. Destroying an older
        // activity leaves a newer one in place.
        if (currentActivity?.get() === activity) currentActivity = null
    }

    /**
     * The remaining lifecycle events are not needed for tracking.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
