/*
 * Shows yesterday's figures on the invite overlay layout. One server request fills the text with
 * yesterday's value and the number of participants.
 */
package com.galtavex.fengshounongchang2.game.fragment.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.TaskApi
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.galtavex.fengshounongchang2.game.model.ActivePageData
import com.mivono.base.ui.BaseFragment
import observer.BaseObserver

/** Yesterday's figure of the welfare pool, from the server; its button closes it. */
class OverlayYesterdayData : BaseFragment<OverlayInviteBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.btnOk?.setOnClickListener(this)
        TaskApi.getActivePage().subscribe(object : BaseObserver<ActivePageData>(disposable) {
            override fun onSuccess(vm: ActivePageData) {
                getBinding()?.tvContent?.text = "昨日数据\n昨日：${vm.yesterdayValue}\n参与：${vm.totalUser} 人"
            }
        })
    }

    /**
     * Any click closes the overlay. btnOk is the only view given this listener, and the safe call
     * in onInit skips it when btn_ok is absent from the layout.
     */
    override fun onViewClick(v: View?) = close()
}
