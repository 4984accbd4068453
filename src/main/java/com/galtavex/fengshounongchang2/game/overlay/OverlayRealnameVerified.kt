package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtavex.fengshounongchang2.databinding.OverlayRealnameBinding
import com.galtavex.fengshounongchang2.game.helper.RealNameHelper
import com.mivono.base.ui.BaseFragment
import common.ResultCallback
import util.ToastUtils

/** Asks for the player's name and ID number; [callback] gets 0 for an adult, 1 otherwise. Back does not close it. */
class OverlayRealnameVerified(private val callback: ResultCallback<Int>) : BaseFragment<OverlayRealnameBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRealnameBinding =
        OverlayRealnameBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.btnSubmit?.setOnClickListener(this)
    }

    override fun onViewClick(v: View?) {
        val binding = getBinding() ?: return
        val id = binding.etIdCard.text.toString().trim()
        val birthday = when (id.length) {
            15 -> "19" + id.substring(6, 12)
            18 -> id.substring(6, 14)
            else -> ""
        }
        if (binding.etName.text.isBlank() || birthday.isEmpty()) {
            ToastUtils.show("请输入姓名和身份证号")
            return
        }
        close()
        callback.back(if (RealNameHelper.ageGreatThan18(birthday)) 0 else 1)
    }

    override fun onBackPressed(): Boolean = true
}
