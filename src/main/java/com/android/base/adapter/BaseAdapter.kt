/*
 * Each row inflates layoutId and is filled by the ItemBinder set through setItemBinder; rows bound
 * before a binder is set stay unfilled, and a null list counts as empty.
 */
package com.android.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter: one item layout, a list, and an [ItemBinder] that fills each row. */
open class BaseAdapter<T>(@LayoutRes private val layoutId: Int, private val data: List<T>?) :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>>() {

    interface ItemBinder<T> {
        fun onBind(holder: BaseViewHolder<T>, item: T)
    }

    private var itemBinder: ItemBinder<T>? = null

    fun setItemBinder(binder: ItemBinder<T>) {
        itemBinder = binder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // data!! holds because getItemCount reports 0 for a null list, so RecyclerView never binds
        // a position then.
        itemBinder?.onBind(holder, data!![position])
    }

    class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setText(@IdRes id: Int, text: CharSequence?) {
            getView<TextView>(id).text = text
        }

        /**
         * The view type V comes from the caller, so a wrong type fails where the result is used,
         * and a missing id yields null.
         */
        fun <V : View> getView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
