package com.galtavex.fengshounongchang2.application

import android.content.Context

import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.header.BezierRadarHeader

import e7.d_2
import e7.f_2
import g7.c_2

object RefreshHeaderCreator : c_2 {

    override fun a(context: Context?, refreshLayout: f_2?): d_2 {
        // A null layout skips this call. A new header is built on every call.
        refreshLayout?.b(R.color.colorPrimary, android.R.color.white)
        return BezierRadarHeader(context)
    }

}
