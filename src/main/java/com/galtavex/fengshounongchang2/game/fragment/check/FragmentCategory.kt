/*
 * Shows four plant-category buttons, and a tap on any of them starts a FragmentGame for that
 * category. The fragment itself is the click listener for all four buttons, and onViewClick picks
 * the game's arguments by the tapped view's id.
 */
package com.galtavex.fengshounongchang2.game.fragment.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivono.base.ui.BaseFragment
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentCategroyBinding

class FragmentCategory : BaseFragment<FragmentCategroyBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentCategroyBinding {
        return FragmentCategroyBinding.inflate(inflater, group, false)
    }

    override fun onInit() {
        // getBinding() can be null, and in that case no listener is attached and the buttons do
        // nothing.
        getBinding()?.let {
            it.grassProjectBtn.setOnClickListener(this)
            it.timberProjectBtn.setOnClickListener(this)
            it.succulentProjectBtn.setOnClickListener(this)
            it.foliageProjectBtn.setOnClickListener(this)
        }
    }

    // Each category opens the guessing game with its data file, title and images
    override fun onViewClick(view: View?) {
        // Any other id, or a null view, matches no branch and nothing starts.
        when(view?.id) {
            R.id.grassProjectBtn -> {
                startFragment(
                    FragmentGame.Factory.newInstance(
                        "caoben.json",
                        "草本植物", intArrayOf(
                            R.mipmap.grass_0, R.mipmap.grass_1, R.mipmap.grass_2, R.mipmap.grass_3
                        )
                    )
                )
            }
            // The image order differs per category because FragmentGame gives the flower at
            // position i the image at ids[i], so this order pairs each image with an entry of the
            // data file.
            R.id.timberProjectBtn -> {
                startFragment(
                    FragmentGame.Factory.newInstance(
                        "muben.json",
                        "木本植物", intArrayOf(
                            R.mipmap.muben_3, R.mipmap.muben_2, R.mipmap.muben_1, R.mipmap.muben_0
                        )
                    )
                )
            }
            R.id.succulentProjectBtn -> {
                startFragment(
                    FragmentGame.Factory.newInstance(
                        "duorou.json",
                        "多肉植物", intArrayOf(
                            R.mipmap.duorou_3, R.mipmap.duorou_0, R.mipmap.duorou_1, R.mipmap.duorou_2
                        )
                    )
                )
            }
            R.id.foliageProjectBtn -> {
                startFragment(
                    FragmentGame.Factory.newInstance(
                        "guanye.json",
                        "观叶植物", intArrayOf(
                            R.mipmap.guanye_1, R.mipmap.guanye_2, R.mipmap.guanye_3, R.mipmap.guanye_0
                        )
                    )
                )
            }
        }
    }
}
