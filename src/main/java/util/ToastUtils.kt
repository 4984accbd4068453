/*
 * Shows toasts through the application context: short ones for info, long ones for errors.
 */
package util

import android.widget.Toast
import com.android.base.application.BaseApp

object ToastUtils {
    @JvmStatic
    fun show(text: String) {
        Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showError(text: String) {
        // Callers post to the main thread first, as ErrorReporter does.
        Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_LONG).show()
    }
}
