/*
 * Shows the login screen and starts the YSDK helper as the screen is set up. Both buttons route
 * through click: login runs only once the agreement box is ticked, and the agreement button opens
 * the user agreement in a market web page.
 */
package com.galtavex.fengshounongchang2.game.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentLoginBinding
import com.galtavex.fengshounongchang2.game.helper.YSDKHelper
import com.galtavex.fengshounongchang2.game.market.MarketWebFragment
import com.mivono.base.ui.ViewBindActivity
import util.ToastUtils
import web.H5Urls

/** The YSDK guest login; UserCallback opens the game once it succeeds. */
class LoginActivity : ViewBindActivity<FragmentLoginBinding>() {

    override val containerId: Int
        get() = R.id.base

    override fun bindingLayout(inflater: LayoutInflater): FragmentLoginBinding =
        FragmentLoginBinding.inflate(inflater)

    override fun onInit() {
        YSDKHelper.init()
        binding?.loginBtn?.setOnClickListener(this)
        binding?.agreementBtn?.setOnClickListener(this)
    }

    override fun click(view: View?) {
        when (view?.id) {
            // A null binding makes the comparison false, so the click then falls through to the
            // toast asking the user to read and agree to the user agreement.
            R.id.login_btn -> if (binding?.agreementCbx?.isChecked == true) YSDKHelper.login()
            else ToastUtils.show("请先阅读并同意《用户协议》")
            R.id.agreement_btn -> {
                val page = MarketWebFragment()
                // The page gets its address and heading as the "linkUrl" and "title" arguments,
                // the same keys Helper.startChat passes.
                page.arguments = Bundle().apply {
                    putString("linkUrl", H5Urls.getUrl("Agreement.html"))
                    putString("title", "用户协议")
                }
                open(page)
            }
        }
    }
}
