package com.android.base.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/** Builds a styled text for a TextView: append a piece, style that last piece, then create. */
class SpanUtils private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    private var start = 0
    private var clickable = false

    private fun span(what: Any): SpanUtils {
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Adds [text] as the piece the next style calls apply to. */
    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    /** Colours the last piece. */
    fun setForegroundColor(color: Int): SpanUtils = span(ForegroundColorSpan(color))

    /** Makes the last piece bold. */
    fun setBold(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    /** Makes the last piece a link in [color], underlined or not, calling [listener]. */
    fun setClickSpan(color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        clickable = true
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    /** Sets the last piece's size, in sp when [isSp], else in px. */
    fun setFontSize(size: Int, isSp: Boolean): SpanUtils = span(AbsoluteSizeSpan(size, isSp))

    /** Adds the drawable [resId] as a piece, aligned as ImageSpan's [align]. */
    fun appendImage(resId: Int, align: Int): SpanUtils {
        append(" ")
        return span(ImageSpan(textView.context, resId, align))
    }

    /** Puts the built text into the TextView and returns it. */
    fun create(): SpannableStringBuilder {
        if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
        return builder
    }

    companion object {
        /** Starts a text for [textView]. */
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
