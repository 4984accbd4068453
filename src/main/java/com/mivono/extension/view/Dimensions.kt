package com.mivono.extension.view

import android.content.res.Resources

/** This many dp, in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many dp, in pixels. */
val Float.dpF: Float
    get() = this * Resources.getSystem().displayMetrics.density
