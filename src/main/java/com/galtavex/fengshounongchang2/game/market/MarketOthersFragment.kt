/*
 * Shows every item of one market category as a vertical list and opens a detail screen when an
 * item is clicked. onInit reads the "flag" argument into category. That value picks the title, the
 * NewsCache list that loadItems copies into items, and the row layout that initData builds the
 * adapter with. Category 2 uses a layout with three thumbnails, while every other value uses a
 * layout with one thumbnail. Each row is tagged with its position, and onViewClick uses that tag
 * to pass the item and the category to MarketDetailFragment.
 */
package com.galtavex.fengshounongchang2.game.market

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentMarketRecyclerBinding
import com.galtavex.fengshounongchang2.game.model.MarketItem
import app.news.NewsCache
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class MarketOthersFragment : BaseFragment<FragmentMarketRecyclerBinding>() {

    private lateinit var adapter: BaseAdapter<MarketItem>

    /**
     * The initial 2 is replaced in onInit; a missing "flag" gives 1, not 2.
     */
    private var category = 2

    private var items: MutableList<MarketItem> = mutableListOf()


    override fun onInit() {
        getBinding()?.also { binding ->
            activity?.let {
                val params = (binding.actionBar.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    this.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                }
                binding.actionBar.ivBack.layoutParams = params
            }

            // A null arguments bundle and a missing key both give 1; category must be set here,
            // before loadItems and initData read it.
            category = arguments?.getInt("flag", 1) ?: 1
            // Categories 1, 3 and 4 have their own titles; 2 and any other value use
            // R.string.market_nongyao.
            binding.actionBar.tvTitle.setText(
                if (category == 1) R.string.market_niujiao
                else if (category == 3) R.string.market_feiliao
                else if (category == 4) R.string.market_nongzi
                else R.string.market_nongyao
            )

            loadItems()
            initData()
        }

    }

    /**
     * Copies the whole cached list in cache order; a category outside 1–4, or a null cache list,
     * leaves items empty.
     */
    private fun loadItems(){
        items.clear()
        if (category == 1){
            NewsCache.njNews?.let {
                items.addAll(it)
            }
        }
        else if (category == 2) {
            NewsCache.njjNews?.let {
                items.addAll(it)
            }
        }
        else if (category == 3){
            NewsCache.flNews?.let {
                items.addAll(it)
            }
        }
        else if (category == 4){
            NewsCache.nyNews?.let {
                items.addAll(it)
            }
        }
    }

    private fun initData(){
        getBinding()?.also {
            // The layout is chosen once, when the adapter is built, from the current category.
            adapter = BaseAdapter<MarketItem>(if (this.category == 2) R.layout.item_market_list_3 else R.layout.item_market_list, items)
            adapter.setItemBinder(object : BaseAdapter.ItemBinder<MarketItem>{
                override fun onBind(holder: BaseAdapter.BaseViewHolder<MarketItem>, item: MarketItem) {
                    // The tag and listener are set first, so the early returns below still leave
                    // the row clickable.
                    holder.itemView.tag = holder.layoutPosition
                    holder.itemView.setOnClickListener(this@MarketOthersFragment)
                    holder.setText(R.id.tv_title, item.title)
                    if (this@MarketOthersFragment.category == 2) {
                        val pics = item.pics
                        // This return leaves onBind at once, so none of the three thumbnails is
                        // loaded or cleared.
                        if (pics.isNullOrEmpty()) {
                            return
                        }

                        // this layout shows up to three pictures
                        val thumb1 = holder.getView<ImageView>(R.id.img_thumb_1)
                        val thumb2 = holder.getView<ImageView>(R.id.img_thumb_2)
                        val thumb3 = holder.getView<ImageView>(R.id.img_thumb_3)

                        // pics is known to be non-empty here. Later pictures load only when
                        // present, so a 2-picture item fills thumb1 and thumb2 and clears thumb3.
                        val pic: String = pics[0]

                        // Same name extraction as the single-thumbnail path: the text after the
                        // last '/', placed into the fixed image path with ".jpg".
                        var start = pic.lastIndexOf('/')+1
                        var str = pic.substring(start)
                        str = "https://cdn.example/fsnc2/images/$str.jpg"
                        Glide.with(this@MarketOthersFragment)
                            .load(str)
                            .into(thumb1)

                        // A second picture loads into thumb2; otherwise Glide clears any image a
                        // reused row still shows there.
                        if (pics.size > 1) {
                            val pic: String = pics[1]

                            var start = pic.lastIndexOf('/')+1
                            var str = pic.substring(start)
                            str = "https://cdn.example/fsnc2/images/$str.jpg"
                            Glide.with(this@MarketOthersFragment)
                                .load(str)
                                .into(thumb2)
                        } else Glide.with(this@MarketOthersFragment).clear(thumb2)

                        // The same rule applies to the third picture and thumb3.
                        if (pics.size > 2) {
                            val pic: String = pics[2]

                            var start = pic.lastIndexOf('/')+1
                            var str = pic.substring(start)
                            str = "https://cdn.example/fsnc2/images/$str.jpg"
                            Glide.with(this@MarketOthersFragment)
                                .load(str)
                                .into(thumb3)
                        } else Glide.with(this@MarketOthersFragment).clear(thumb3)
                    }
                    else{
                        // In the single-thumbnail layout, null or empty pics returns from onBind,
                        // after the tag and title are already set.
                        holder.getView<ImageView>(R.id.img_thumb)?.also {
                            val pic = item.pics?.let {
                                if (it.isNotEmpty())
                                    it[0]
                                else
                                    return
                            }?: return

                            // Example: "x/y/z" becomes "z" before it is placed into the image
                            // path.
                            var start = pic.lastIndexOf('/')+1
                            var str = pic.substring(start)
                            str = "https://cdn.example/fsnc2/images/$str.jpg"
                            Glide.with(this@MarketOthersFragment)
                                .load(str)
                                .into(it)
                        }
                    }
                }
            })
            it.dataRv.layoutManager = LinearLayoutManager(context)

            val itemDecoration = ItemDecoration()
            itemDecoration.setLineColor(Color.parseColor("#FF999999"))
            itemDecoration.setDashed(true)
            it.dataRv.addItemDecoration(itemDecoration)

            it.dataRv.adapter = adapter
        }
    }


    override fun initBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.init()
    }

    override fun onViewClick(view: View?) {
        // Views with no tag or a tag that isn't an Int are ignored.
        val position = view?.tag as? Int ?: return
        // The range check skips positions that are outside the current items list.
        if (position in 0 until items.size){
            val fragment = MarketDetailFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("keyEntity", items[position])
                // The category goes on under the same "flag" key that onInit reads here.
                putInt("flag", category)
            }
            startFragment(fragment)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentMarketRecyclerBinding {
        return FragmentMarketRecyclerBinding.inflate(inflater, group, false)
    }

}
