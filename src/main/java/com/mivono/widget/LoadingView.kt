/*
 * Draws a 270-degree green arc and spins the whole view with a rotation animator. startLoading
 * shows the view and starts the spin; stopLoading cancels the spin and hides the view.
 */
package com.mivono.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A turning arc shown while something loads. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x2E, 0x7D, 0x32)
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    /**
     * One full turn per second, repeated until stopLoading cancels it.
     */
    private val spin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
    }

    fun startLoading() {
        visibility = VISIBLE
        spin.start()
    }

    fun stopLoading() {
        spin.cancel()
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        // The 4 px inset keeps the 6 px stroke, which is centred on the arc, inside the view's
        // bounds.
        canvas.drawArc(4f, 4f, width - 4f, height - 4f, 0f, 270f, false, paint)
    }
}
