/*
 * Builds a multi-line text from the friend reward, the valid-friend condition string resource and,
 * when present, the two NewCoopConf limits, and shows it in the invite layout. The button only
 * closes the overlay.
 */
package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel.NewCoopConf
import com.mivono.base.ui.BaseFragment

/** Tells what the friends brought since the last visit, with the condition for a valid friend and the limits. */
class OverlayStep(
    private val newCoopConf: NewCoopConf?,
    private val validCondition: Int,
    private val friendDiffReward: Int,
) : BaseFragment<OverlayInviteBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            // listOfNotNull drops the limits line when newCoopConf is null, so the text has two or
            // three lines. Amounts are divided by 10000, so friendDiffReward 25000 shows 2.5.
            tvContent.text = listOfNotNull(
                "好友为你带来 ${friendDiffReward / 10000f} 元",
                getString(R.string.txt_just_label, validCondition),
                newCoopConf?.let { "上限：${it.firstLimit.toFloat() / 10000f} / ${it.secondLimit.toFloat() / 10000f} 元" },
            ).joinToString("\n")
            btnOk.setOnClickListener(this@OverlayStep)
        }
    }

    override fun onViewClick(v: View?) = close()
}
