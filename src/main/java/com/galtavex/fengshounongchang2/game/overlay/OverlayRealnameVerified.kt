/*
 * Takes the birthday out of the ID number and checks it before anything is sent, then sends the
 * name and ID to RealNameApi.verify. On success it closes and reports 0 or 1; back presses never
 * close it.
 */
package com.galtavex.fengshounongchang2.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.RealNameApi
import com.galtavex.fengshounongchang2.databinding.OverlayRealnameBinding
import com.galtavex.fengshounongchang2.game.helper.RealNameHelper
import com.galtavex.fengshounongchang2.remote.model.VmResultBoolean
import com.mivono.base.ui.BaseFragment
import common.ResultCallback
import observer.BaseObserver
import util.ToastUtils

/** Asks for the player's name and ID number and sends them to the server; [callback] gets 0 when the server keeps an adult's ID, 1 otherwise. Back does not close it. */
class OverlayRealnameVerified(private val callback: ResultCallback<Int>) : BaseFragment<OverlayRealnameBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRealnameBinding =
        OverlayRealnameBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.btnSubmit?.setOnClickListener(this)
    }

    override fun onViewClick(v: View?) {
        val binding = getBinding() ?: return
        val id = binding.etIdCard.text.toString().trim()
        // With 15 characters, the six characters from index 6 get a "19" prefix. With 18, the
        // eight characters from index 6 are used. Any other length leaves the birthday empty.
        val birthday = when (id.length) {
            15 -> "19" + id.substring(6, 12)
            18 -> id.substring(6, 14)
            else -> ""
        }
        // An empty birthday here means the ID length was neither 15 nor 18, so a malformed ID gets
        // the same message as a missing name.
        if (binding.etName.text.isBlank() || birthday.isEmpty()) {
            ToastUtils.show("请输入姓名和身份证号")
            return
        }
        RealNameApi.verify(binding.etName.text.toString().trim(), id)
            .subscribe(object : BaseObserver<VmResultBoolean>(disposable) {
                override fun onSuccess(t: VmResultBoolean) {
                    close()
                    // 0 needs both a true server result and RealNameHelper.ageGreatThan18 on the
                    // birthday taken from the ID; anything else gives 1.
                    callback.back(if (t.result && RealNameHelper.ageGreatThan18(birthday)) 0 else 1)
                }
            })
    }

    override fun onBackPressed(): Boolean = true
}
