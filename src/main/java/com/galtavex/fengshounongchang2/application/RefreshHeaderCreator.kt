/*
 * Supplies SmartRefreshLayout's default header: each call tints the layout with the primary colour
 * over white and returns a new Bezier radar header.
 */
package com.galtavex.fengshounongchang2.application

import android.content.Context

import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.header.BezierRadarHeader

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

object RefreshHeaderCreator : DefaultRefreshHeaderCreator {

    override fun createRefreshHeader(context: Context?, refreshLayout: RefreshLayout?): RefreshHeader {
        refreshLayout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        return BezierRadarHeader(context)
    }

}
