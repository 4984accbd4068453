/*
 * Draws a horizontal divider under RecyclerView rows. getItemOffsets reserves strokeWidth pixels
 * below each item, and onDraw strokes a line at each visible child's bottom from paddingStart to
 * the list width minus paddingEnd, skipping the adapter's last item. One shared Paint carries the
 * colour and an optional dash effect; setLineColor and setDashed change it in place, so changes
 * show on the next draw.
 */
package com.mivono.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.mivono.extension.view.dp
import com.mivono.extension.view.dpF

class ItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth: Int = 1.dp.toInt()
    private var lineColor = Color.parseColor("#692300")
    private var paddingStart = 16.dp
    private var paddingEnd = 16.dp
    private var pathEffect: DashPathEffect? = null
    private var dashed: Boolean = false
    private var dashOn = 2.0f.dpF
    private var dashOff = 2.0f.dpF

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = lineColor

        if (dashed) {
            paint.setPathEffect(DashPathEffect(floatArrayOf(dashOn, dashOff, dashOn, dashOff), 0f))
        }
    }

    fun setLineColor(@ColorInt color: Int) {
        lineColor = color
        paint.color = lineColor
    }

    /**
     * 设置线是否是虚线
     */
    fun setDashed(isDashed: Boolean) {
        if (isDashed) {
            // Two-element intervals: dashOn pixels drawn, then dashOff pixels skipped, repeating
            // along the line.
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            paint.pathEffect = pathEffect
        } else {
            paint.pathEffect = null
        }
        dashed = isDashed
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The gap is reserved for every item, including the last one, which gets space but no
        // line.
        outRect.bottom = strokeWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // With a 1080-pixel-wide list and a paddingEnd of 48 pixels, each line ends at x = 1032.
        val width = parent.width - paddingEnd
        val path = Path()
        // a divider below every child except the list's last item
        val lastIndex = parent.childCount - 1
        // A child showing the adapter's last item gets no line; every other visible child does.
        for (i in 0..lastIndex) {
            val view = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) continue
            path.reset()
            path.moveTo(paddingStart.toFloat(), view.bottom.toFloat())
            path.lineTo(width.toFloat(), view.bottom.toFloat())
            c.drawPath(path, paint)
        }
    }
}
