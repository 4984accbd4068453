/*
 * Turns a bottom-bar radio selection into a ViewPager page switch and records the handled id on
 * the activity, so a repeated callback for the same id does nothing.
 */
package com.galtavex.fengshounongchang2.game.market

import android.widget.RadioGroup

import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.ActivityMarketBinding

class CheckedChangeListener(
    private val binding: ActivityMarketBinding,
    private val activity: MarketActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (activity.checkedId == checkedId) return
        // Unknown ids fall back to page 0, and rb5 maps to the last of MarketActivity's six pages.
        val position = when (checkedId) {
            R.id.rb1 -> 1
            R.id.rb2 -> 2
            R.id.rb3 -> 3
            R.id.rb4 -> 4
            R.id.rb5 -> 5
            else -> 0
        }
        if (position < (binding.viewPager.adapter?.itemCount ?: 0)) {
            binding.viewPager.setCurrentItem(position, true)
        }
        activity.checkedId = checkedId
    }
}
