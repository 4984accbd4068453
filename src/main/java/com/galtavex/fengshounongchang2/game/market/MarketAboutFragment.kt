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

import q3.b_2
import q3.h_2

class MarketAboutFragment : BaseFragment<FragmentMarketAboutBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMarketAboutBinding {
        return FragmentMarketAboutBinding.inflate(inflater, container, false)
    }

    /**
     * Only the back id is handled. Clicks from any other view are ignored.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.back -> onBackPressed()
        }
    }

    override fun onInit() {
        // Nothing is set up if the binding is absent.
        val mBinding = getViewBinding() ?: return
        // The margin and visibility change only while attached to an activity, since the notch
        // height is read from it. The click listener below is set either way.
        activity?.let {
            // Push the back button below the notch / status bar area
            val params = mBinding.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.topMargin = AlienScreeUtils.getNotchHeight(it)
            }
            // Reassigning layoutParams is what makes the view lay out again with the new margin.
            mBinding.toolbar.ivBack.layoutParams = params
            mBinding.toolbar.ivBack.visibility = View.VISIBLE
        }
        mBinding.toolbar.ivBack.setOnClickListener(this)
        mBinding.toolbar.tvTitle.setText(R.string.about)
        // The version text is fixed here, not read from the package.
        mBinding.tvAppVersion.text = "当前版本:1.0.2"
        val color = Color.parseColor("#FFFF5246")
        SpanUtils.o(mBinding.titleText).a("《用户协议》").j(color).f().g(color, false, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps inside the fast-click window are dropped, so one tap pushes one web page.
                if (ClickUtils.isFastClick()) return
                val url = H5Urls.getUrl("Agreement.html")
                val files = MarketWebFragment()
                val bundle = Bundle()
                // MarketWebFragment receives the page through linkUrl and its heading through
                // title.
                bundle.putString("linkUrl", url)
                bundle.putString("title", "用户协议")
                files.arguments = bundle
                startFragment(files)
            }
        }).a("和").j(Color.BLACK).a("《隐私政策》").j(color).f().g(color, false, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastClick()) return
                val url = H5Urls.getUrl("Privacy.html")
                val files = MarketWebFragment()
                val bundle = Bundle()
                bundle.putString("linkUrl", url)
                bundle.putString("title", "隐私政策")
                files.arguments = bundle
                startFragment(files)
            }
        }).e()
    }

    override fun initBar() {
        h_2.f0(this).A(b_2.FLAG_HIDE_BAR).B()
    }
}
