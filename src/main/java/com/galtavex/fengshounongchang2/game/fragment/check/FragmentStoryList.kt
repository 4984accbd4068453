/*
 * Lists story entries parsed from the asset story.json, one row per item showing its name. Tapping
 * a row opens FragmentStory for that item. The fragment is both the adapter's item binder and the
 * rows' click listener: onBind tags each row with its position, and onClick reads that tag back to
 * index mData.
 */
package com.galtavex.fengshounongchang2.game.fragment.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.android.base.view.radius.RadiusTextView
import com.mivono.base.ui.BaseFragment
import com.google.gson.Gson
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentStoryListBinding
import com.galtavex.fengshounongchang2.game.model.FlowerData
import com.galtavex.fengshounongchang2.game.model.FlowerDataItem

class FragmentStoryList : BaseFragment<FragmentStoryListBinding>(), BaseAdapter.ItemBinder<FlowerDataItem> {

    lateinit var adapter: BaseAdapter<FlowerDataItem>

    var mData: FlowerData? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentStoryListBinding {
        return FragmentStoryListBinding.inflate(inflater, parent, false)
    }

    override fun onBind(holder: BaseAdapter.BaseViewHolder<FlowerDataItem>, item: FlowerDataItem) {
        val text = holder.itemView as? RadiusTextView
        text?.text = item.name
        // The position tag is what onClick uses to find the item. For example, the third row gets
        // tag 2, so tapping it opens mData[2].
        holder.itemView.tag = holder.layoutPosition
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            mData?.let { mData ->
                val index = v.tag as? Int
                index?.run {
                    val flowerDataItem = mData[index]
                    startFragment(FragmentStory.newInstance(flowerDataItem))
                }
            }
        }
    }

    override fun onInit() {
        // Reads the whole asset into bytes, decodes it as UTF-8 and parses it into FlowerData.
        // With no context the parse is skipped, so mData stays null.
        context?.let { context ->
            mData = Gson().fromJson(context.assets.open("story.json").use { it.readBytes() }.toString(Charsets.UTF_8), FlowerData::class.java)
        }

        getBinding()?.run {
            recyclerView.setHasFixedSize(true)

            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter receives mData as it stands at this point, so the parse above must run
            // first.
            adapter = BaseAdapter(R.layout.item_story_list_layout,mData)
            adapter.setItemBinder(this@FragmentStoryList)
            recyclerView.adapter = adapter
        }
    }
}
