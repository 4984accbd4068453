/*
 * Shows the unregister screen. Its action button clears the stored user data, shows a toast, waits
 * 1500 ms in lifecycleScope and then ends the app. The app is ended by finishing each of its tasks
 * and killing its own process. The toolbar back button returns via onBackPressed, and onInit moves
 * that button below the status bar, since initBar hides the system bars.
 */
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
import com.galtavex.fengshounongchang2.databinding.FragmentUnregisteredBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import util.ToastUtils

/**
 * 个人中心-注销并退出应用
 */
class MarketUnregisteredFragment @JvmOverloads constructor(
    private var qqGroup: String? = null
) : BaseFragment<FragmentUnregisteredBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUnregisteredBinding {
        return FragmentUnregisteredBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        val binding = getBinding() ?: return
        // The status-bar margin is applied only while attached to an activity; the edited params
        // are assigned back so the view picks up the change.
        activity?.let {
            (binding.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = AlienScreeUtils.getStatusBarHeight(it)
            }.let {
                binding.toolbar.ivBack.layoutParams = it
            }
            binding.toolbar.ivBack.isVisible = true
        }
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        binding.toolbar.tvTitle.setText(R.string.wd)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.actionText -> {
                App.clearUserData()
                ToastUtils.show("")
                // Because the delay runs in lifecycleScope, destroying the lifecycle within the
                // 1500 ms cancels the coroutine and exitApp is never reached.
                lifecycleScope.launch {
                    delay(1500)
                    exitApp()

                }
            }


        }
    }

    private fun exitApp() {
        // Finishes and removes every task of this app, asks the system to kill the package's
        // background processes, then kills the current process by its pid.
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(context?.packageName)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun initBar() {
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

}
