/*
 * Shows the About screen. It has a title bar whose back button is moved below the notch, a fixed
 * version line and a styled sentence. The two bracketed titles in that sentence open the user
 * agreement and the privacy policy in MarketWebFragment. onInit does all the wiring once the
 * binding exists. Back-button taps reach onViewClick because this fragment is their listener. Each
 * link builds a new web fragment that gets linkUrl and title arguments before it is started.
 */
package com.galtavex.fengshounongchang2.game.market

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.common.ClickUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentMarketAboutBinding

import web.H5Urls

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class MarketAboutFragment : BaseFragment<FragmentMarketAboutBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMarketAboutBinding {
        return FragmentMarketAboutBinding.inflate(inflater, container, false)
    }

    /**
     * Only the back button is registered with this fragment as its listener, so any other id falls
     * through and is ignored.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun onInit() {
        // Without a binding nothing is set up, so the screen keeps its layout defaults.
        val mBinding = getBinding() ?: return
        activity?.let {
            // Push the back button below the notch / status bar area
            val params = mBinding.su.ivBack.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.topMargin = AlienScreeUtils.getNotchHeight(it)
            }
            mBinding.su.ivBack.layoutParams = params
            mBinding.su.ivBack.visibility = View.VISIBLE
        }
        mBinding.su.ivBack.setOnClickListener(this)
        mBinding.su.tvTitle.setText(R.string.about)
        mBinding.tvAppVersion.text = "当前版本:1.0.2"
        val color = Color.parseColor("#FFFF5246")
        // SpanUtils builds the text in order, and each setter styles the segment appended just
        // before it. So both titles are red, bold and clickable, and the joining word is black.
        SpanUtils.with(mBinding.textView9).append("《用户协议》").setForegroundColor(color).setBold().setClickSpan(color, false, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap that ClickUtils reports as a fast repeat is ignored, so a quick double tap
                // does not push the page twice.
                if (ClickUtils.isFastClick()) return
                val url = H5Urls.getUrl("Agreement.html")
                val page = MarketWebFragment()
                val bundle = Bundle()
                bundle.putString("linkUrl", url)
                bundle.putString("title", "用户协议")
                page.arguments = bundle
                startFragment(page)
            }
        }).append("和").setForegroundColor(Color.BLACK).append("《隐私政策》").setForegroundColor(color).setBold().setClickSpan(color, false, object : View.OnClickListener {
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
        }).create()
    }

    override fun initBar() {
        // Hides both the status bar and the navigation bar while this fragment is shown.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }
}
