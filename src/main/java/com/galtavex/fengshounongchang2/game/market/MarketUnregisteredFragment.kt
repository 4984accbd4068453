package com.galtavex.fengshounongchang2.game.market

import android.app.ActivityManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentMarketUnregisteredBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import q3.b_2
import q3.h_2
import util.ToastUtils

/**
 * 个人中心-注销并退出应用
 */
class MarketUnregisteredFragment @JvmOverloads constructor(
    private var qqGroup: String? = null
) : BaseFragment<FragmentMarketUnregisteredBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketUnregisteredBinding {
        return FragmentMarketUnregisteredBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        val binding = getBinding() ?: return
        activity?.let {
            (binding.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = AlienScreeUtils.getStatusBarHeight(it)
            }.let {
                binding.toolbar.ivBack.layoutParams = it
            }
            binding.toolbar.ivBack.isVisible = true
        }
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.logoutText.setOnClickListener(this)
        binding.toolbar.tvTitle.setText(R.string.wd)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.nav_back -> {
                onBackPressed()
            }

            R.id.logoutText -> {
                App.clearUser()
                ToastUtils.show("")
                lifecycleScope.launch {
                    delay(1500)
                    exitApp()

                }
            }


        }
    }

    private fun exitApp() {
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(context?.packageName)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun setupStatusBar() {
        h_2.f0(this).apply {
            A(b_2.FLAG_HIDE_BAR)
            B()
        }
    }

}
