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

    /** append: adds [text] as the piece the next style calls apply to. */
    fun a(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    /** setForegroundColor: colours the last piece. */
    fun j(color: Int): SpanUtils = span(ForegroundColorSpan(color))

    /** setBold: makes the last piece bold. */
    fun f(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    /** setClickSpan: makes the last piece a link in [color], underlined or not, calling [listener]. */
    fun g(color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        clickable = true
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    /** setFontSize: sets the last piece's size, in sp when [isSp], else in px. */
    fun i(size: Int, isSp: Boolean): SpanUtils = span(AbsoluteSizeSpan(size, isSp))

    /** appendImage: adds the drawable [resId] as a piece, aligned as ImageSpan's [align]. */
    fun b(resId: Int, align: Int): SpanUtils {
        a(" ")
        return span(ImageSpan(textView.context, resId, align))
    }

    /** create: puts the built text into the TextView and returns it. */
    fun e(): SpannableStringBuilder {
        if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
        return builder
    }

    companion object {
        /** with: starts a text for [textView]. */
        fun o(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
