/*
 * Shows the privacy-agreement prompt and reports the choice through an optional
 * ResultCallback<Int>. The agree button reports 0, and the tips view or the close button reports
 * 1. The prompt closes itself before reporting in each case. The explanatory text links its two
 * bracketed titles to MarketWebFragment pages. onBackPressed returns true, so a host that asks it
 * first, as MarketActivity does, does not go back while the prompt is shown.
 */
package com.galtavex.fengshounongchang2.game.market

import common.ResultCallback

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.MarketPrivacyAgreementBinding

import web.H5Urls

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class MarketAgreement @JvmOverloads constructor(val resultCallback: ResultCallback<Int>? = null) :
    BaseFragment<MarketPrivacyAgreementBinding>() {
    /**
     * True marks the press as consumed, so MarketActivity neither pops the fragment nor starts its
     * double-press exit.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MarketPrivacyAgreementBinding {
        return MarketPrivacyAgreementBinding.inflate(inflater, container,false)
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.agreement_btn -> {
                // The prompt is closed before the callback is told, and both branches keep this
                // order.
                this.close()
                resultCallback?.back(0)
            }

            // Both views count as declining and report 1.
            R.id.tips, R.id.btn_close -> {
                this.close()
                resultCallback?.back(1)
            }
        }
    }

    override fun onInit() {
        val mBinding = getBinding() ?: return
        // Lets the long content text scroll inside its own TextView.
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        val color = Color.parseColor("#FFD04F4A")
        val gray = Color.parseColor("#FF7E8981")
        // Each colour or style setter applies to the segment appended just before it. Here the
        // titles take the click colour and bold, and the surrounding text is gray.
        SpanUtils.with(mBinding.tvAgreementTip)
            .append("你可以通过阅读完整版")
            .setForegroundColor(gray).append("《用户协议》").setBold().setClickSpan(color, false, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickUtils.isFastClick()) return
                    val url = H5Urls.getUrl("Agreement.html")
                    val page = MarketWebFragment()
                    val bundle = Bundle()
                    bundle.putString("linkUrl", url)
                    bundle.putString("title", "用户协议")
                    page.arguments = bundle
                    startFragment(page)
                }
            }).append("和").setForegroundColor(gray)
            .append("《隐私政策》").setBold().setClickSpan(color, false, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickUtils.isFastClick()) return
                    val url = H5Urls.getUrl("Privacy.html")
                    val page = MarketWebFragment()
                    val bundle = Bundle()
                    bundle.putString("linkUrl", url)
                    bundle.putString("title", "隐私政策")
                    page.arguments = bundle
                    startFragment(page)
                }
            }).append("了解详细信息。点击同意表示你已阅读并同意《用户协议》与《隐私政策》的全部条款。为保障你的账户安全及内容存储，请授权我们使用设备信息、存储权限。设备信息仅用于生产设备号。").setForegroundColor(gray).create()
        // These registrations are what route the three ids to onViewClick.
        mBinding.agreementBtn.setOnClickListener(this)
        mBinding.tips.setOnClickListener(this)
        mBinding.btnClose.setOnClickListener(this)
    }

    override fun initBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

}
