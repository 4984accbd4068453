/*
 * Builds a dimmed alert entirely in code and opens it on an activity through show. The chained
 * setters return the same instance and must run before createBinding, which copies the title,
 * content and button text into new views only once. A button click closes the alert and then runs
 * the back callback. The back key closes it only while cancelable is true, but is reported as
 * handled either way.
 */
package com.android.base.view

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import callback.BackCallback
import com.mivono.base.ui.BaseActivity
import com.mivono.base.ui.BaseFragment

/**
 * An alert shown on top of the activity's screen: a title, a content text and one positive button.
 * The button closes it and calls the back callback; back closes it only when it is cancelable.
 */
class Overlay : BaseFragment<ViewBinding>() {

    private var title: String? = null
    private var content: String? = null
    private var positiveText: String? = null
    private var cancelable = true
    private var backCallback: BackCallback? = null

    fun setTitle(title: String?): Overlay = apply { this.title = title }

    fun setCancelable(cancelable: Boolean): Overlay = apply { this.cancelable = cancelable }

    fun setPositiveText(text: String): Overlay = apply { positiveText = text }

    fun setBackCallback(callback: BackCallback): Overlay = apply { backCallback = callback }

    fun show(activity: BaseActivity) = activity.open(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
        }
        panel.addView(TextView(context).apply { text = title; textSize = 18f; setTextColor(Color.BLACK) })
        panel.addView(TextView(context).apply { text = content; setTextColor(Color.DKGRAY) })
        panel.addView(Button(context).apply {
            id = android.R.id.button1
            // A null positiveText, the default, shows "OK".
            text = positiveText ?: "OK"
            setOnClickListener(this@Overlay)
        })
        // 0x99000000 is ARGB: alpha 0x99, about 60%, over black. It exceeds Int.MAX_VALUE, so
        // Kotlin types it as Long, and toInt() keeps its bits as a negative Int.
        val root = FrameLayout(context).apply { setBackgroundColor(0x99000000.toInt()) }
        // The panel takes the full width and its content height, centred in the dimmed root.
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return ViewBinding { root }
    }

    override fun onViewClick(v: View?) {
        close()
        backCallback?.back()
    }

    override fun onBackPressed(): Boolean {
        if (cancelable) close()
        // Returning true in both branches means a non-cancelable alert stays open when back is
        // pressed.
        return true
    }

    companion object {
        /** A new alert showing [content]. */
        fun alert(content: String?): Overlay = Overlay().apply { this.content = content }
    }
}
