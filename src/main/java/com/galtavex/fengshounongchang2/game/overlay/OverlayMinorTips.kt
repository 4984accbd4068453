/*
 * A notice in the invite layout that the real-name check failed and minors may play only at set
 * times. The button is the only way out: it closes the overlay and then calls the callback, while
 * back presses are swallowed.
 */
package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.BackCallback
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.mivono.base.ui.BaseFragment

/** Tells the player the verification found no adult; its button closes it and calls [callback]. Back does not. */
class OverlayMinorTips(private val callback: BackCallback) : BaseFragment<OverlayInviteBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            tvContent.text = "亲爱的玩家：\n实名认证未通过，未成年人仅可在规定时间内进行游戏，请重新认证。"
            btnOk.setOnClickListener(this@OverlayMinorTips)
        }
    }

    override fun onViewClick(v: View?) {
        close()
        callback.back()
    }

    /**
     * Returning true without calling close() keeps the overlay on screen.
     */
    override fun onBackPressed(): Boolean = true
}
