package com.galtavex.fengshounongchang2.application

import android.content.Context

import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.footer.BallPulseFooter

import e7.c_2
import e7.f_2
import g7.b_2

object RefreshFooterCreator : b_2 {

    override fun a(context: Context?, refreshLayout: f_2?): c_2 {
        // A null layout skips this call. A new footer is built on every call.
        refreshLayout?.b(R.color.colorPrimary, android.R.color.white)
        return BallPulseFooter(context)
    }

}
