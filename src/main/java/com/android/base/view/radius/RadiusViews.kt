package com.android.base.view.radius

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/** A frame layout (layouts use it as a rounded box). */
class RadiusFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** A text view (layouts use it as a rounded button or label). */
class RadiusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

/** A plain view (layouts use it as a rounded background). */
class RadiusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
