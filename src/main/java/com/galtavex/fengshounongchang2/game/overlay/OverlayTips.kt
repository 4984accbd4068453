package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.mivono.base.ui.BaseFragment

/** A notice with one button that closes it. */
class OverlayTips(private val content: String) : BaseFragment<OverlayInviteBinding>() {

    companion object {
        /** Whether today is a rest day (weekend or holiday), from RealNameHelper.queryWorkDay. */
        var isWeekend = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            tvContent.text = content
            btnOk.setOnClickListener(this@OverlayTips)
        }
    }

    override fun onViewClick(v: View?) = close()
}
