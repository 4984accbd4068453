/*
 * Rewrites the density values on both the application's and the activity's display metrics, so dp
 * sizes are measured against a 360 dp wide design.
 */
package com.mivono.adapt

import android.app.Activity
import android.app.Application
import android.util.DisplayMetrics

/** Screen adaptation: scales the density so that the design width (360 dp) fills the screen. */
object AutoSize {

    private const val DESIGN_WIDTH_DP = 360f

    @JvmStatic
    fun adapt(activity: Activity, application: Application) {
        val appMetrics = application.resources.displayMetrics
        // A 1080 px wide screen gives density 3.0. Multiplying by the old scaledDensity/density
        // ratio keeps the user's font scale.
        val density = appMetrics.widthPixels / DESIGN_WIDTH_DP
        val scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density)
        for (metrics in listOf(appMetrics, activity.resources.displayMetrics)) {
            metrics.density = density
            metrics.scaledDensity = scaledDensity
            // densityDpi follows density, so 160 × 3.0 gives 480.
            metrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
        }
    }
}
