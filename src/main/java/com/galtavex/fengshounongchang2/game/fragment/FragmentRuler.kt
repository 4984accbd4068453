/*
 * Shows the invite text layout as the activity rules page, with fixed text and no server request;
 * the back icon closes it.
 */
package com.galtavex.fengshounongchang2.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteTextBinding
import com.mivono.base.ui.BaseFragment

/** The rules of inviting friends. */
class FragmentRuler : BaseFragment<FragmentInviteTextBinding>() {

    companion object {
        fun newInstance() = FragmentRuler()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteTextBinding =
        FragmentInviteTextBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "活动规则"
            // Three numbered rules joined by line breaks: share the invite code, friends become
            // valid after enough viewing, and income from valid friends can be withdrawn.
            tvContent.text = "1. 复制邀请码分享给好友，好友填写邀请码后成为你的好友。\n" +
                "2. 好友累计观看达到要求后成为有效好友。\n" +
                "3. 有效好友带来的收益可在提现页提现，并在提现记录中查看。"
            toolbar.ivBack.setOnClickListener(this@FragmentRuler)
        }
    }

    override fun onViewClick(v: View?) {
        if (v?.id == R.id.iv_back) close()
    }
}
