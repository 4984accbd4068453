/*
 * Shows the check-in page on the invite text layout. After one server request, it writes how many
 * videos remain today and one line per tier. The back icon closes it.
 */
package com.galtavex.fengshounongchang2.game.fragment.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.TaskApi
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteTextBinding
import com.galtavex.fengshounongchang2.game.model.ActivePageData
import com.mivono.base.ui.BaseFragment
import observer.BaseObserver

/** The daily check-in: how many videos are left today and the check-in progress, from the server. */
class FragmentSign : BaseFragment<FragmentInviteTextBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteTextBinding =
        FragmentInviteTextBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "打卡"
            toolbar.ivBack.setOnClickListener(this@FragmentSign)
        }
        TaskApi.getActivePage().subscribe(object : BaseObserver<ActivePageData>(disposable) {
            override fun onSuccess(vm: ActivePageData) {
                // The first line holds videoLeftTimes. Each tier then adds one line with
                // schel/nextSchel and cash, for example 2/5 and 0.3元. An empty list leaves only
                // the first line.
                getBinding()?.tvContent?.text = "今日还可观看 ${vm.videoLeftTimes} 个视频，看完即可打卡。\n" +
                    vm.list.joinToString("\n") { "打卡 ${it.schel}/${it.nextSchel}  可得 ${it.cash}元" }
            }
        })
    }

    override fun onViewClick(v: View?) {
        if (v?.id == R.id.iv_back) close()
    }
}
