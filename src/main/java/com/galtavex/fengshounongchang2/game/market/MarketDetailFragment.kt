/*
 * Shows one market item passed in the arguments, with its title, rendered content text and a cover
 * image, plus a full-size photo overlay and a save popup. onInit reads the item, wires the
 * listeners and loads the cover using a key cut from the first picture url. Tapping the cover
 * loads the same key into photoView and reveals relativeLayout. A long press on photoView opens
 * the popup, whose buttons save the bitmap shown there. onBackPressed closes these layers in
 * order: the popup first, then the overlay, then the default behaviour.
 */
package com.galtavex.fengshounongchang2.game.market

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.common.ClickUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentMarketDetailBinding
import com.galtavex.fengshounongchang2.game.model.MarketItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.news.TextRenderer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import util.ToastUtils
import image.ImageSaver

class MarketDetailFragment : BaseFragment<FragmentMarketDetailBinding>() {

    /**
     * Set in onInit from the "keyEntity" argument. If it is absent, no title, content or cover is
     * loaded.
     */
    private var currentItem: MarketItem? = null

    /**
     * Built on first use. The fragment is the click listener for both save buttons, so their taps
     * arrive in onViewClick.
     */
    private val popupWindow: PopupWindow by lazy {
        val popup = PopupWindow()
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.fragment_market_photo, null, false)
        popup.contentView = contentView
        contentView.findViewById<TextView>(R.id.saveToAlbum)?.setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.saveToCloud)?.setOnClickListener(this)
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketDetailBinding =
        FragmentMarketDetailBinding.inflate(inflater, container, false)

    override fun onInit() {
        // The counter defaults to 3, so the hint shows on the first opening. After that it cycles
        // 0, 1, 2, 3, so the hint shows again on every fourth opening.
        val tipsCount = MMKV.defaultMMKV().decodeInt("tipsCount", 3)
        if (tipsCount >= 3) {
            ToastUtils.show("点击可查看大图哦~")
            MMKV.defaultMMKV().encode("tipsCount", 0)
        } else {
            MMKV.defaultMMKV().encode("tipsCount", tipsCount + 1)
        }
        getBinding()?.apply {
            toolbar.setNavigationOnClickListener {
                // Rapid repeated taps are ignored, so one burst of taps runs onBackPressed only
                // once.
                if (ClickUtils.isFastClick()) return@setNavigationOnClickListener
                onBackPressed()
            }
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
            activity?.let { act ->
                val params = toolbar.layoutParams as? CollapsingToolbarLayout.LayoutParams
                // The toolbar's top margin becomes the status bar height, so the toolbar starts
                // below that area.
                params?.topMargin = AlienScreeUtils.getStatusBarHeight(act)
                toolbar.layoutParams = params
                toolbar.visibility = View.VISIBLE
            }
            // Taps on the overlay go to onViewClick and are handled by matching the view id.
            relativeLayout.setOnClickListener(this@MarketDetailFragment)
            photoView.apply {
                setOnLongClickListener {
                    // Shows the popup full width along the bottom of the root view. Returning true
                    // consumes the long press.
                    popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0)
                    return@setOnLongClickListener true
                }
            }
            currentItem = arguments?.getParcelable("keyEntity")
            currentItem?.let { item ->
                toolbar.title = item.title
                TextRenderer.getInstance().render(item.content, tvContent)
                //获取一张图匹配封面
                val url = item.pics?.takeIf { it.isNotEmpty() }?.get(0) ?: ""
                // For a url ending in "/abc", index points just past the last slash, so the key is
                // "abc". With no slash, lastIndexOf gives -1, index becomes 0, and the whole url
                // is the key.
                val index = url.lastIndexOf('/') + 1
                val imageKey = url.substring(index)
                // The key is kept in the tag so the else branch of onViewClick can load the
                // full-size image.
                coverIv.tag = imageKey
                coverIv.setOnClickListener(this@MarketDetailFragment)
                Glide.with(this@MarketDetailFragment)
                    .load("https://cdn.example/images/$imageKey.jpg")
                    .into(coverIv)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The home item still returns the superclass result after handling back.
        return super.onOptionsItemSelected(item)
    }

    override fun initBar() {
        ImmersionBar.with(this).apply {
            // Hides both the status bar and the navigation bar.
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
    }

    /**
     * Returns true when it has consumed the back press by closing the popup or the overlay.
     */
    override fun onBackPressed(): Boolean {
        return if (popupWindow.isShowing) {
            popupWindow.dismiss()
            true
        } else {
            return if (getBinding()?.relativeLayout?.visibility == View.VISIBLE) {
                // INVISIBLE hides the overlay but keeps its layout space.
                getBinding()?.relativeLayout?.visibility = View.INVISIBLE
                true
            } else {
                super.onBackPressed()
            }

        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.backIcon -> {
                onBackPressed()
            }

            R.id.photoLayout -> {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }

            R.id.saveToCloud -> {
                getBinding()?.apply {
                    // Only BitmapDrawable content can be saved. For any other drawable, the popup
                    // just closes.
                    if (photoView.drawable is BitmapDrawable) {
                        val bitmap = (photoView.drawable as BitmapDrawable).bitmap
                        if (bitmap != null) {
                            // The async save runs in a coroutine tied to the fragment's lifecycle,
                            // so it is cancelled when that lifecycle is destroyed.
                            lifecycleScope.launch {
                                ImageSaver.saveBitmapAsync(context, bitmap)
                            }
                        }
                    }
                    popupWindow.dismiss()
                }
            }

            R.id.saveToAlbum -> {
                getBinding()?.apply {
                    if (photoView.drawable is BitmapDrawable) {
                        val bitmap = (photoView.drawable as BitmapDrawable).bitmap
                        if (bitmap != null) {
                            // Here the save is called directly rather than in a coroutine, and
                            // only while a context is attached.
                            context?.let { ctx ->
                                ImageSaver.saveBitmap(ctx, bitmap)
                            }
                        }
                    }
                    popupWindow.dismiss()
                }
            }

            else -> {
                getBinding()?.apply {
                    val tag = view?.tag
                    // Only views carrying a String tag, such as coverIv, open the full-size photo.
                    if (tag is String) {
                        // This uses the same key as the cover, so the overlay shows the cover
                        // image at full size.
                        Glide.with(this@MarketDetailFragment)
                            .load("https://cdn.example/images/$tag.jpg")
                            .into(photoView)
                        relativeLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
