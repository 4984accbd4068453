/*
 * An overlay in the invite layout that shows how much inviting friendNum friends pays. Its one
 * button first removes the overlay and then calls the callback, so the callback runs after the
 * removal has been queued.
 */
package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.BackCallback
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.mivono.base.ui.BaseFragment

/** The red packet for [friendNum] invited friends: shows the [reward]; taking it closes and tells [callback]. */
class OverlayInviteRed(
    private val friendNum: Int,
    private val reward: Int,
    private val callback: BackCallback,
) : BaseFragment<OverlayInviteBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            // The reward is divided by 10000 to show yuan, so 3000 shows as 0.3.
            tvContent.text = "邀请${friendNum}位好友，奖励 ${reward.toFloat() / 10000f} 元"
            btnOk.setOnClickListener(this@OverlayInviteRed)
        }
    }

    override fun onViewClick(v: View?) {
        close()
        callback.back()
    }
}
