/*
 * onCreate inflates the binding, makes it the content view, then calls initBar and onInit in that
 * order. Views given this as their listener send their clicks to click.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/** A BaseActivity whose content is the binding [bindingLayout] makes. */
abstract class ViewBindActivity<VB : ViewBinding> : BaseActivity(), View.OnClickListener {

    /**
     * It is set before onInit runs, so onInit can read it.
     */
    var binding: VB? = null

    abstract fun bindingLayout(inflater: LayoutInflater): VB

    open fun onInit() {}

    open fun click(view: View?) {}

    open fun initBar() {}

    override fun onClick(v: View?) = click(v)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = bindingLayout(layoutInflater)
        binding = vb
        setContentView(vb.root)
        initBar()
        onInit()
    }
}
