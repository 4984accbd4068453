/*
 * Shows the invite text layout as the profit detail page and fills its text from one server
 * request; the back icon closes it. Until the reply arrives, the text holds whatever the layout
 * defines.
 */
package com.galtavex.fengshounongchang2.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.FriendApi
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteTextBinding
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel
import com.mivono.base.ui.BaseFragment
import observer.BaseObserver

/** The profit detail: the income and the friends it comes from, as the server reports them. */
class FragmentProfitDetail : BaseFragment<FragmentInviteTextBinding>() {

    companion object {
        fun newInstance() = FragmentProfitDetail()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteTextBinding =
        FragmentInviteTextBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "收益明细"
            toolbar.ivBack.setOnClickListener(this@FragmentProfitDetail)
        }
        FriendApi.getCooperData().subscribe(object : BaseObserver<VmProfitModel>(disposable) {
            override fun onSuccess(t: VmProfitModel) {
                // Builds two lines, income then friend count. Income 12.5 and friendCount 3 read
                // as 累计收益：12.5 then 好友：3人. The safe call skips the update once the view is gone.
                getBinding()?.tvContent?.text = "累计收益：${t.income}\n好友：${t.friendCount}人"
            }
        })
    }

    override fun onViewClick(v: View?) {
        if (v?.id == R.id.iv_back) close()
    }
}
