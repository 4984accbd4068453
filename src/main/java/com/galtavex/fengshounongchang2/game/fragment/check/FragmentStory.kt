/*
 * Shows the description of one FlowerDataItem passed in through the fragment arguments, under a
 * toolbar whose back icon closes the fragment. newInstance stores the item under "keyStory", and
 * onInit reads it back by that key, fills titleText and moves the back icon below the status bar.
 */
package com.galtavex.fengshounongchang2.game.fragment.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentStoryBinding
import com.galtavex.fengshounongchang2.game.model.FlowerDataItem

class FragmentStory : BaseFragment<FragmentStoryBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentStoryBinding {
        return FragmentStoryBinding.inflate(inflater, parent, false)
    }

    override fun onClick(view: View?) {
        // Only the back icon is handled, and onInit registers this fragment as its click listener;
        // clicks from any other view are ignored.
        when (view?.id) {
            R.id.iv_back -> {
                close()
            }
        }
    }

    override fun onInit() {
        getBinding()?.let { mBinding ->
            activity?.let { activity ->
                val ivBack = mBinding.toolbar.ivBack
                val params = ivBack.layoutParams as? ConstraintLayout.LayoutParams
                // The top margin is set to the status bar height so the icon is not drawn under
                // the status bar. If the params are not ConstraintLayout params, the cast gives
                // null and no margin is set.
                params?.topMargin = AlienScreeUtils.getStatusBarHeight(activity)
                mBinding.toolbar.ivBack.layoutParams = params
            }

            mBinding.toolbar.ivBack.setOnClickListener(this)
            mBinding.toolbar.tvTitle.setBackgroundResource(R.drawable.ic_title)

            // The key must match the one used in newInstance. If the argument is missing or is not
            // a FlowerDataItem, titleText keeps its layout text.
            val mData = arguments?.getSerializable("keyStory") as? FlowerDataItem
            mData?.run {
                mBinding.titleText.text = mData.description
            }
        }
    }

    companion object {
        fun newInstance(flowerDataItem: FlowerDataItem): FragmentStory {
            return FragmentStory().apply {
                arguments = Bundle().apply {
                    putSerializable("keyStory", flowerDataItem)
                }
            }
        }
    }
}
