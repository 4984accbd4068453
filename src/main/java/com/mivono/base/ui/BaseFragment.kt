package com.mivono.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen or overlay shown in its activity's container. The binding lives from onCreateView to
 * onDestroyView; clicks on views given `this` as listener reach onViewClick.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    private var binding: VB? = null

    var disposable: CompositeDisposable? = CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    fun getBinding(): VB? = binding

    open fun onInit() {}

    open fun onViewClick(v: View?) {}

    override fun onClick(v: View?) = onViewClick(v)

    open fun initBar() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = createBinding(inflater, container)
        binding = vb
        // Touches on a fragment shown on top must not reach the screen below it.
        vb.root.isClickable = true
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBar()
        onInit()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /** Shows [fragment] (a screen or an overlay) on top, in the activity's container. */
    fun startFragment(fragment: Fragment) {
        (requireActivity() as BaseActivity).open(fragment)
    }

    /** Removes this fragment from its container. */
    open fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Back press while this is the top fragment; true when handled. */
    open fun onBackPressed(): Boolean {
        close()
        return true
    }

    fun launchActivity(cls: Class<out Activity>, bundle: Bundle? = null) {
        val intent = Intent(requireContext(), cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }
}
