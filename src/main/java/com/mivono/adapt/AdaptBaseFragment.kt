package com.mivono.adapt

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.mivono.base.ui.BaseFragment

/** A BaseFragment that adapts the screen density (AutoSize) before its views are made. */
abstract class AdaptBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoSize.adapt(requireActivity(), requireActivity().application)
    }
}
