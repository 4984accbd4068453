/*
 * Shows the invite text layout as the friends page. The description from the arguments appears at
 * once; once the server answers, a friend count line is put above it.
 */
package com.galtavex.fengshounongchang2.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.FriendApi
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteTextBinding
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel
import com.mivono.base.ui.BaseFragment
import observer.BaseObserver

/** My friends: how many friends the server counts, with the description the invite page passes. */
class FragmentFriends : BaseFragment<FragmentInviteTextBinding>() {

    companion object {
        fun newInstance(desc: String?) = FragmentFriends().apply {
            arguments = Bundle().apply { putString("desc", desc) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteTextBinding =
        FragmentInviteTextBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "我的好友"
            // onSuccess is the only handler overridden here, so until a reply arrives this
            // description is all the page shows.
            tvContent.text = arguments?.getString("desc")
            toolbar.ivBack.setOnClickListener(this@FragmentFriends)
        }
        FriendApi.getCooperData().subscribe(object : BaseObserver<VmProfitModel>(disposable) {
            override fun onSuccess(t: VmProfitModel) {
                // listOfNotNull drops a missing description. For example, friendCount 3 with desc
                // "abc" gives two lines, 好友：3人 then abc, while a null desc leaves the count line
                // alone.
                getBinding()?.tvContent?.text =
                    listOfNotNull("好友：${t.friendCount}人", arguments?.getString("desc")).joinToString("\n")
            }
        })
    }

    override fun onViewClick(v: View?) {
        if (v?.id == R.id.iv_back) close()
    }
}
