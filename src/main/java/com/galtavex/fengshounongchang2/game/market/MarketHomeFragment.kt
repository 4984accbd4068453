/*
 * Builds the market home screen from cached item lists: a banner made of every third item in one
 * NewsCache list, and a vertical RecyclerView holding random picks from three other lists. onInit
 * moves the back button below the status bar, then loadRandomItems, initBanners and
 * initVerticalList fill verticalItems and bannerItems and attach them to the views. Banner pages
 * and list rows both store an Int tag and send clicks to onViewClick, which treats tags below
 * bannerItems.size as banner indexes and larger tags as verticalItems indexes shifted by that
 * size. Because of this, bannerItems has to be filled before rows bind, and neither list should
 * change between binding and a click.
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
import com.galtavex.fengshounongchang2.databinding.FragmentMarketHomeBinding
import com.galtavex.fengshounongchang2.game.model.MarketItem
import com.youth.banner.indicator.CircleIndicator
import app.news.NewsCache
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import transform.RoundTransform

class MarketHomeFragment : BaseFragment<FragmentMarketHomeBinding>(){

    private lateinit var verticalAdapter: BaseAdapter<MarketItem>

    private var initialized = false

    /**
     * Its size is the offset that separates banner tags from list-row tags.
     */
    private var bannerItems: MutableList<MarketItem> = mutableListOf()

    private var verticalItems: MutableList<MarketItem> = mutableListOf()

    override fun onInit() {
        // Without a binding there are no views to set up, so nothing happens.
        val binding = getBinding() ?: return

        binding.actionBar.tvTitle.setText(R.string.app_name)

        activity?.let {
            // The top margin grows by the status bar height only when the back button's params are
            // ConstraintLayout params.
            val params = (binding.actionBar.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                this.topMargin = AlienScreeUtils.getStatusBarHeight(it)
            }
            binding.actionBar.ivBack.layoutParams = params
        }

        // loadRandomItems and initBanners fill both lists before the list adapter is attached, so
        // row tags are offset by the final banner size.
        if (!initialized){
            loadRandomItems()
            initBanners()
            initVerticalList()
        }
    }

    private fun initBanners(){
        // every third item of the category goes into the banner
        bannerItems.clear()
        // Keeps indices 0, 3, 6 and so on, so a 10-item list gives 4 banner items (0, 3, 6, 9); a
        // null list leaves the banner empty but still visible.
        NewsCache.njjNews?.forEachIndexed { index, item ->
            if (index % 3 == 0){
                bannerItems.add(item)
            }
        }

        getBinding()?.also {binding ->
            binding.bannerView.visibility = View.VISIBLE
            binding.moreBtn.visibility = View.VISIBLE

            binding.bannerView.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(object : BannerImageAdapter<MarketItem>(bannerItems) {
                    override fun onBindView(holder: BannerImageAdapter.BannerViewHolder, data: MarketItem, position: Int, size: Int) {
                        // Only the first picture is used; null or empty pics returns from
                        // onBindView before any image, tag or listener is set, so that page can't
                        // be clicked.
                        val pic = data.pics?.let {
                            if (it.isNotEmpty())
                                it[0]
                            else
                                return
                        }?: return

                        // Keeps the text after the last '/', or the whole string when there is
                        // none (lastIndexOf gives -1, plus 1 is 0); "a/b/c" becomes "c", which
                        // goes into a fixed image path with ".jpg" appended.
                        val start = pic.lastIndexOf('/')+1
                        var str = pic.substring(start)
                        str = "https://cdn.example/fsnc2/images/$str.jpg"
                        Glide.with(this@MarketHomeFragment)
                            .load(str)
                            .transform(RoundTransform(8))
                            .into(holder.thumbImage)
                        // The banner position is used directly as the tag, which is always below
                        // bannerItems.size.
                        holder.itemView.tag = position
                        holder.itemView.setOnClickListener(this@MarketHomeFragment)
                    }
                })
                .setIndicator(CircleIndicator(context))
        }
    }

    private fun initVerticalList(){
        getBinding()?.also {
            verticalAdapter = BaseAdapter<MarketItem>(R.layout.item_market_list, verticalItems)
            verticalAdapter.setItemBinder(object : BaseAdapter.ItemBinder<MarketItem>{
                override fun onBind(holder: BaseAdapter.BaseViewHolder<MarketItem>, item: MarketItem) {
                    holder.setText(R.id.tv_title, item.title)

                    // return@also leaves only this image block, so a row without pictures still
                    // gets its tag and click listener below.
                    holder.getView<ImageView>(R.id.img_thumb)?.also {
                        val pic = item.pics?.let {
                            if (it.isNotEmpty())
                                it[0]
                            else
                                return@also
                        }?: return@also

                        var start = pic.lastIndexOf('/')+1
                        var str = pic.substring(start)
                        str = "https://cdn.example/fsnc2/images/$str.jpg"
                        Glide.with(this@MarketHomeFragment)
                            .load(str)
                            .into(it)
                    }

                    // vertical items are tagged after the banner items
                    holder.itemView.tag = holder.layoutPosition + bannerItems.size
                    // With 4 banner items, the row at layoutPosition 2 gets tag 6, and onViewClick
                    // subtracts 4 to reach verticalItems[2].
                    holder.itemView.setOnClickListener(this@MarketHomeFragment)
                }
            })
            it.dataRv.layoutManager = LinearLayoutManager(context)

            val itemDecoration = ItemDecoration()
            itemDecoration.setLineColor(Color.parseColor("#FF999999"))
            itemDecoration.setDashed(true)
            it.dataRv.addItemDecoration(itemDecoration)

            it.dataRv.adapter = verticalAdapter
        }
    }

    /**
     * Takes 8 random items from each of three cache lists, then shuffles the combined list so the
     * categories mix; a null list adds nothing, and with all three present there are 24 items.
     */
    private fun loadRandomItems(){
        verticalItems.clear()
        NewsCache.njNews?.let {
            // shuffled returns a new list, so the cached list keeps its order.
            verticalItems.addAll(it.shuffled().subList(0,8))
        }
        NewsCache.flNews?.let {
            verticalItems.addAll(it.shuffled().subList(0,8))
        }
        NewsCache.nyNews?.let {
            verticalItems.addAll(it.shuffled().subList(0,8))
        }
        verticalItems.shuffle()
    }

    override fun initBar() {
        val immersionBar = ImmersionBar.with(this)
        // Hides the system bars for this screen.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.init()
    }

    override fun onViewClick(view: View?) {
        // Views with no tag or a tag that isn't an Int are ignored.
        val index = view?.tag as? Int ?: return
        if (index >= bannerItems.size){
            val i = index - bannerItems.size
            // The range check skips tags that no longer match an item in verticalItems.
            if (i in 0 until verticalItems.size){
                val fragment = MarketDetailFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("keyEntity", verticalItems[i])
                }
                startFragment(fragment)
            }
        }else{
            // Tags below bannerItems.size open the banner item at that same index.
            if (index in 0 until bannerItems.size){
                val fragment = MarketDetailFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("keyEntity", bannerItems[index])
                }
                startFragment(fragment)
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentMarketHomeBinding {
        return FragmentMarketHomeBinding.inflate(inflater, group, false)
    }

}
