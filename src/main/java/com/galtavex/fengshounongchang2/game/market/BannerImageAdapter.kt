/*
 * Base adapter for a banner carousel: every page inflates item_banner and exposes its iv_thumb
 * image through BannerViewHolder, while subclasses bind each item's data into that image.
 */
package com.galtavex.fengshounongchang2.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galtavex.fengshounongchang2.R
import com.youth.banner.adapter.BannerAdapter

abstract class BannerImageAdapter<T>(datas: List<T>) :
    BannerAdapter<T, BannerImageAdapter.BannerViewHolder>(datas) {
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws if item_banner has no iv_thumb view or that view is not an ImageView.
         */
        val thumbImage: ImageView = itemView.findViewById<View>(R.id.iv_thumb) as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_banner, parent, false)
        )
    }

}
