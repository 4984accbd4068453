package com.mivono.common

/** Tells a repeated tap (within 500 ms of the last one) apart. */
object ClickUtils {

    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
