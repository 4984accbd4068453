/*
 * Copies text to the system clipboard using the application context.
 */
package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.base.application.BaseApp

object ClipboardUtils {
    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copy(text: String?) {
        val clipboard = BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip, labelled "text", replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
