/*
 * Hosts the market screens in a six-page ViewPager2 that the bottom radio bar drives through
 * CheckedChangeListener. Other fragments are pushed on top by the navigator into the root
 * container. A back press goes first to the top pushed fragment, which may consume it. Otherwise a
 * second press within 800 ms is needed to leave. onInit initialises MMKV and screen adaptation
 * before it uses the binding.
 */
package com.galtavex.fengshounongchang2.game.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mivono.adapt.AutoSize
import com.mivono.base.ui.ViewBindActivity
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.ActivityMarketBinding
import com.tencent.mmkv.MMKV

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import util.ToastUtils

class MarketActivity : ViewBindActivity<ActivityMarketBinding>() {
    /**
     * Time of the last back press that was not consumed, read by tryFinish; 0 means there was none
     * yet.
     */
    var lastBackPressTime: Long = 0L
    /**
     * Last radio id that CheckedChangeListener acted on. -1 matches no button, so the first
     * selection is never skipped as a repeat.
     */
    var checkedId = -1
    override fun initBar() {
        ImmersionBar.with(this).transparentStatusBar().hideBar(
            BarHide.FLAG_HIDE_NAVIGATION_BAR
        ).init()
    }

    /**
     * Fragments started through the navigator are placed into R.id.root.
     */
    override val containerId: Int get() {
        return R.id.root
    }

    override fun onBackPressed() {
        if (navigator().currentFragment() == null) {
            tryFinish()
            return
        }
        if (navigator().currentFragment() != null &&
            navigator().currentFragment().onBackPressed()
        ) {
            return
        }
        tryFinish()
    }

    override fun onInit() {

        MMKV.initialize(App.instance)
        AutoSize.adapt(this, App.instance)

        val mBinding = binding ?: return


        mBinding.bottomBar.radioGroup.setOnCheckedChangeListener(
            CheckedChangeListener(
                mBinding,
                this
            )
        )
        // Swiping cannot change pages; the bottom bar selects them through setCurrentItem.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return 6
                }

                override fun createFragment(position: Int): Fragment {
                    // Page 0 is home and page 5 is the profile. Pages 1 to 4 share
                    // MarketOthersFragment and are told apart by a flag argument equal to their
                    // position.
                    return when (position) {
                        0 -> {
                            MarketHomeFragment()
                        }

                        5 -> {
                            MarketProfileFragment()
                        }

                        else -> MarketOthersFragment().apply {
                            arguments = Bundle().apply {
                                putInt("flag", position)
                            }
                        }
                    }
                }
            }
    }

    override fun click(v: View?) {

    }

    override fun bindingLayout(inflater: LayoutInflater): ActivityMarketBinding {
        return ActivityMarketBinding.inflate(inflater)
    }


    // Leaves only when back is pressed twice within 800 ms
    fun tryFinish() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: presses at t=1000 and t=1500 are 500 ms apart, which is under 800, so the
        // second press leaves. A gap of 900 ms only shows the toast again.
        if (currentTimeMillis - lastBackPressTime < 800) {
            super.onBackPressed()
        } else {
            ToastUtils.show("再点一次，返回桌面")
        }
        // Updated on every press, so after a slow press the next one starts a new 800 ms window.
        lastBackPressTime = currentTimeMillis
    }

}
