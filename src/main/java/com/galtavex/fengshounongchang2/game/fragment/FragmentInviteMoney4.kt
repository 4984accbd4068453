/*
 * Shows an invite-earnings screen. On each resume it fetches cooperation data through FriendApi,
 * keeps the friend count, the one-time reward and its state in fields, and fills the count,
 * avatars, income and reward progress. Taps are routed by view id in onViewClick, which opens
 * other fragments or, for the task row, compares the stored friend count with the reward's friend
 * threshold. The task-row check reads only what the latest successful load left in the fields.
 * Before the first response, onceState is 1 and onceReward is null, so that tap does nothing.
 */
package com.galtavex.fengshounongchang2.game.fragment

import analytics.StatisticsTracker
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import api.FriendApi
import callback.BackCallback
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentInviteMoney4Binding
import com.galtavex.fengshounongchang2.game.fragment.withdraw.FragmentInviteWithdraw
import com.galtavex.fengshounongchang2.game.overlay.OverlayInviteRed
import com.galtavex.fengshounongchang2.remote.model.OnceReward
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel
import observer.BaseObserver
import share.ShareUtils
import utils.ClipboardUtils
import util.ToastUtils
import utils.ViewUtils

class FragmentInviteMoney4 : BaseFragment<FragmentInviteMoney4Binding>(),View.OnClickListener {
    /**
     * Last validPrenticeDesc from the server, handed to the friends list. It stays null until a
     * load succeeds.
     */
    private var prenticeDesc: String? = null
    /**
     * Only the branch for a state other than 1 assigns this, so a later response with state 1
     * leaves the earlier reward in place.
     */
    var onceReward: OnceReward? = null
    var friendCount: Int = 0
    /**
     * Starts at 1. That is the state that hides the tip and progress views and makes the task tap
     * do nothing.
     */
    var onceState: Int = 1


    /**
     * Its back() is empty, so returning from the fill-code screen triggers nothing here.
     */
    object NoOpBackCallback : BackCallback {
        override fun back() {}
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentInviteMoney4Binding {
        return FragmentInviteMoney4Binding.inflate(inflater, viewGroup, false)
    }

    /**
     * Subscribes with the fragment's disposable. prenticeDesc is stored even when the view binding
     * is gone, but friendCount, onceState and onceReward are updated only when getBinding()
     * returns a binding.
     */
    private fun loadProfit() {
        FriendApi.getCooperData().subscribe(object :BaseObserver<VmProfitModel>(disposable) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(vm: VmProfitModel) {
                 prenticeDesc = vm.validPrenticeDesc
                getBinding()?.let { binding ->
                    friendCount = vm.friendCount
                    binding.tvFriendsCount.text=String.format("", vm.friendCount)
                    // A count of zero or below hides all three avatars.
                    if (vm.friendCount <= 0){
                        ViewUtils.hide(binding.avatar1, binding.avatar2,binding.avatar3)
                    }else{
                        ViewUtils.show(binding.avatar1, binding.avatar2,binding.avatar3)
                    }
                    onceState = vm.onceState
                    // INVISIBLE rather than GONE, so the tip, the bar and the progress text keep
                    // their layout space.
                    if (vm.onceState == 1){
                        binding.tvTips.visibility = View.INVISIBLE
                        binding.progress.visibility = View.INVISIBLE
                        binding.tvProgress.visibility = View.INVISIBLE
                    }else {
                        vm.onceReward?.let {
                            // The reward is divided by 10000 as a float. For example, friendNum 3
                            // and reward 50000 give "3位好友，轻松拿5.0".
                            binding.tvTips.text = "${it.friendNum}位好友，轻松拿${it.reward.toFloat()/10000f}"
                        }
                        onceReward = vm.onceReward
                        vm.onceReward?.let {
                            // The bar runs from 0 to friendNum and is set to the current count.
                            // For example, 2 of 5 friends shows "2/5".
                            binding.progress.setMax(it.friendNum)
                            binding.progress.setProgress(friendCount)
                            binding.tvProgress.text = "$friendCount/${it.friendNum}"
                        }
                    }



                    binding.tvIncome.text = String.format("", vm.income)
                }
            }

        })
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {

            // All four ids open the same withdraw screen, with empty nickname and avatar
            // arguments.
            R.id.cl_go_withdraw,
            R.id.iv_box,
            R.id.withFdraw,R.id.cl_mission_root ->{
                StatisticsTracker.trackEvent("", "")

                val withdrawFragment = FragmentInviteWithdraw()
                val bundle = Bundle()

                bundle.putString("masterNick", "")
                bundle.putString("masterAvatar", "")
                withdrawFragment.setArguments(bundle)
                startFragment(withdrawFragment)
            }
            R.id.cl_fill_code,R.id.tv_fill_code -> {
                startFragment(FillCodeFragment.newInstance(NoOpBackCallback))
            }
            R.id.iv_back -> close()
            //详情
            R.id.levelDetail -> {
                startFragment(FragmentRuler.newInstance())
            }

            R.id.myFriends -> {
                //我的好友
                startFragment(FragmentFriends.newInstance(prenticeDesc))
            }
            R.id.cl_go_task -> {
                // Only state 0 continues. Any other value besides 1 shows the progress, but the
                // tap does nothing.
                if(onceState == 0){
                    onceReward?.let {
                        //领取奖励
                        val friendNum = it.friendNum
                        // When too few friends have joined, the toast shows the shortfall. For
                        // example, friendNum 5 and friendCount 3 give "2位好友可领取奖励!".
                        if (friendNum <= friendCount) {

                            val reward = onceReward!!.reward
                            // The overlay's back callback reruns loadProfit, so the count and
                            // reward state refresh after a claim.
                            startFragment(OverlayInviteRed(friendNum, reward,object : BackCallback{
                                override fun back() {
                                    loadProfit()
                                }
                            }))
                        } else {
                            ToastUtils.show("" + (friendNum - friendCount) + "位好友可领取奖励!")
                        }
                    }
                }

            }
            R.id.cl_copy -> {
                // Copies the user id to the clipboard first, then starts a share on the "wechat"
                // channel.
                ClipboardUtils.copy(App.userId)
                //分享
                ShareUtils.instance.share(activity, "wechat")

            }
        }
    }

    override fun onInit() {
        getBinding()?.run {
            activity?.let {
                // Moves the back button down by the status bar height. This is skipped when the
                // fragment has no activity.
                val layoutParams = toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams

                layoutParams?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                toolbar.ivBack.layoutParams = layoutParams

            }

            toolbar.tvTitle.text = ""
            toolbar.ivBack.setOnClickListener(this@FragmentInviteMoney4)
            clCopy.setOnClickListener(this@FragmentInviteMoney4)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney4)
            tvProfitDesc.setOnClickListener(this@FragmentInviteMoney4)
            clGoTask.setOnClickListener(this@FragmentInviteMoney4)
            clFillCode.setOnClickListener(this@FragmentInviteMoney4)
            // ORing keeps the paint's existing flags and adds the underline.
            tvProfitDesc.paint.flags = tvProfitDesc.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Reloads on every resume, so coming back from the withdraw, fill-code or reward overlay
     * screens refreshes the data.
     */
    override fun onResume() {
        super.onResume()
        loadProfit()
    }
}
