/*
 * Shows the withdraw page. The inviter's nickname and avatar come from the fragment arguments. The
 * back icon closes the page, and the records text opens the withdraw records page.
 */
package com.galtavex.fengshounongchang2.game.fragment.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteWithdrawBinding
import com.mivono.base.ui.BaseFragment

/** The withdraw page of the invite page: the inviter given as "masterNick"/"masterAvatar", and the records entry. */
class FragmentInviteWithdraw : BaseFragment<FragmentInviteWithdrawBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteWithdrawBinding =
        FragmentInviteWithdrawBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "提现"
            // Without arguments the nickname is null, and the text view shows nothing.
            tvNick.text = arguments?.getString("masterNick")
            // Glide ties the image load to this fragment's lifecycle, so the load stops when the
            // fragment is destroyed.
            Glide.with(this@FragmentInviteWithdraw).load(arguments?.getString("masterAvatar")).into(ivAvatar)
            toolbar.ivBack.setOnClickListener(this@FragmentInviteWithdraw)
            tvRecords.setOnClickListener(this@FragmentInviteWithdraw)
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> close()
            R.id.tv_records -> startFragment(FragmentWithdrawRecord())
        }
    }
}
