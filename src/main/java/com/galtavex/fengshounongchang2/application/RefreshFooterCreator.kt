/*
 * Supplies SmartRefreshLayout's default footer: each call tints the layout with the primary colour
 * over white and returns a new ball-pulse loading footer.
 */
package com.galtavex.fengshounongchang2.application

import android.content.Context

import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.footer.BallPulseFooter

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

object RefreshFooterCreator : DefaultRefreshFooterCreator {

    override fun createRefreshFooter(context: Context?, refreshLayout: RefreshLayout?): RefreshFooter {
        refreshLayout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        return BallPulseFooter(context)
    }

}
