/*
 * Shows the invite code form. The back icon closes it. The confirm button accepts any code that is
 * not blank after trimming, tells the callback, and closes.
 */
package com.galtavex.fengshounongchang2.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.BackCallback
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentFillCodeBinding
import com.mivono.base.ui.BaseFragment
import util.ToastUtils

/** Entering the inviter's code; the callback hears when a code was entered. */
class FillCodeFragment : BaseFragment<FragmentFillCodeBinding>() {
    /**
     * Set only through newInstance. A fragment made with the plain constructor keeps this null,
     * and a valid code then just closes the page.
     */
    private var callback: BackCallback? = null

    companion object {
        fun newInstance(callback: BackCallback) = FillCodeFragment().apply { this.callback = callback }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFillCodeBinding =
        FragmentFillCodeBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "填写邀请码"
            toolbar.ivBack.setOnClickListener(this@FillCodeFragment)
            btnOk.setOnClickListener(this@FillCodeFragment)
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> close()
            R.id.btn_ok -> {
                // The text is trimmed before the check, so "  " counts as empty and shows the
                // prompt. Only back() is called, so the code text itself is not handed on.
                val code = getBinding()?.etCode?.text?.toString()?.trim()
                if (code.isNullOrEmpty()) {
                    ToastUtils.show("请输入邀请码")
                } else {
                    callback?.back()
                    close()
                }
            }
        }
    }
}
