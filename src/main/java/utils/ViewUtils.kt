/*
 * Sets visibility of several views at once: hide makes them GONE, show VISIBLE.
 */
package utils

import android.view.View

object ViewUtils {
    @JvmStatic
    fun hide(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    @JvmStatic
    fun show(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }
}
