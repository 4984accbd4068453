package observer

import android.os.Handler
import android.os.Looper
import android.util.Log
import error.ApiError
import util.ToastUtils

/** Logs a failed request and shows its message to the user. */
class ErrorReporter {

    fun report(error: ApiError?) {
        Log.w("ErrorReporter", "request failed: ${error?.code} ${error?.displayMessage}")
        val message = error?.displayMessage
        if (!message.isNullOrEmpty()) Handler(Looper.getMainLooper()).post { ToastUtils.showError(message) }
    }

    companion object {
        val instance = ErrorReporter()
    }
}
