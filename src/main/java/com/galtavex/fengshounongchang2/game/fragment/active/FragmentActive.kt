/*
 * Shows the welfare page. One server request returns the page data. show then writes the summary
 * text and rebuilds one inflated row per tier in llItems. The back icon closes the page.
 */
package com.galtavex.fengshounongchang2.game.fragment.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.TaskApi
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentActiveBinding
import com.galtavex.fengshounongchang2.databinding.ItemActiveBinding
import com.galtavex.fengshounongchang2.game.model.ActivePageData
import com.mivono.base.ui.BaseFragment
import observer.BaseObserver

/** The welfare page: the pool's figures and one row per tier, from the server. */
class FragmentActive : BaseFragment<FragmentActiveBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentActiveBinding =
        FragmentActiveBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            toolbar.tvTitle.text = "福利"
            toolbar.ivBack.setOnClickListener(this@FragmentActive)
        }
        TaskApi.getActivePage().subscribe(object : BaseObserver<ActivePageData>(disposable) {
            override fun onSuccess(vm: ActivePageData) {
                show(vm)
            }
        })
    }

    private fun show(data: ActivePageData) {
        // The reply can arrive after the view is gone, and then there is nothing to fill.
        val binding = getBinding() ?: return
        binding.tvSummary.text = "今日 ${data.todayValue}  昨日 ${data.yesterdayValue}  累计 ${data.totalValue}\n" +
            "参与 ${data.totalUser} 人  我的进度 ${data.totalSchel}  剩余视频 ${data.videoLeftTimes} 次"
        // Clearing first keeps rows from piling up if show runs again; an empty list leaves the
        // container empty.
        binding.llItems.removeAllViews()
        data.list.forEach { item ->
            ItemActiveBinding.inflate(layoutInflater, binding.llItems, true).run {
                // Each row is attached to llItems as it is inflated. For example, cash 0.3 with
                // schel 2 and nextSchel 5 shows 0.3元 and 2/5. Only state 1 counts as done.
                tvCash.text = "${item.cash}元"
                tvSchel.text = "${item.schel}/${item.nextSchel}"
                tvState.text = if (item.state == 1) "已完成" else "进行中"
            }
        }
    }

    override fun onViewClick(v: View?) {
        if (v?.id == R.id.iv_back) close()
    }
}
