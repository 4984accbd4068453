/*
 * Shows a second invite-earnings screen. It loads a share link once in onInit and loads
 * cooperation data on every onResume. The QR-code tap passes the loaded link to an overlay and
 * does nothing until the link arrives. Each cooperation response sets tipText for the friends
 * screen and fills the count, income, limit and condition texts. It also opens a step overlay
 * whenever friendDiffReward is positive.
 */
package com.galtavex.fengshounongchang2.game.fragment

import analytics.StatisticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.style.DynamicDrawableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import api.FriendApi
import api.UserApi
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentInviteMoney5Binding
import com.galtavex.fengshounongchang2.game.fragment.withdraw.FragmentInviteWithdraw
import com.galtavex.fengshounongchang2.game.overlay.OverlayQrCode
import com.galtavex.fengshounongchang2.game.overlay.OverlayStep
import com.galtavex.fengshounongchang2.remote.model.VmProfitModel
import com.galtavex.fengshounongchang2.remote.model.VmShareUrl
import error.ApiError
import observer.BaseObserver
import share.ShareUtils
import utils.ClipboardUtils

class FragmentInviteMoney5 : BaseFragment<FragmentInviteMoney5Binding>(),View.OnClickListener {
    /**
     * Null until getShareUrl succeeds with a non-null url. A response with a null url keeps the
     * previous value.
     */
    var shareUrl: String? = null
    /**
     * Built from validCondition and passed to FragmentFriends. It stays null before the first
     * response.
     */
    var tipText:String? = null
    private val lastFriendsCountKey = "lastFriendsCount"

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentInviteMoney5Binding {
        return FragmentInviteMoney5Binding.inflate(inflater, viewGroup, false)
    }

    private fun loadShareUrl(){
        UserApi.getShareUrl().subscribe(object :BaseObserver<VmShareUrl>(null){
            override fun onSuccess(vm: VmShareUrl) {
               vm.url ?.let {
                   shareUrl=it
               }
            }

            // Defers to the base observer, so shareUrl keeps whatever it held before.
            override fun onFailure(apiError: ApiError?) {
                super.onFailure(apiError)
            }
        })
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {

            R.id.cl_go_withdraw->{
                StatisticsTracker.trackEvent("", "")

                val withdrawFragment = FragmentInviteWithdraw()
                val bundle = Bundle()

                bundle.putString("masterNick", "")
                bundle.putString("masterAvatar", "")
                withdrawFragment.setArguments(bundle)
                startFragment(withdrawFragment)
            }
            R.id.iv_back -> close()
            //详情
            R.id.tv_title_right -> {
                startFragment(FragmentProfitDetail.newInstance())
            }

            R.id.iv_title_left -> {
                shareUrl?.let {
                    // Opens the QR overlay only after shareUrl has been set.
                    startFragment(OverlayQrCode(it))
                }
            }
            R.id.btn_my_level -> {
                startFragment(FragmentRuler.newInstance())
            }

            R.id.tv_go_friend -> {
                //我的好友
                startFragment(FragmentFriends.newInstance(tipText))
            }
            // Both copy ids copy the user id and then share through "wechat".
            R.id.cl_copy,R.id.tv_copy -> {
                //点击复制并分享
                ClipboardUtils.copy(App.userId)
                //分享
                ShareUtils.instance.share(activity, "wechat")
                //微信分享

            }
        }
    }

    override fun onInit() {
        getBinding()?.run {
            activity?.let {
                // Same status-bar offset as on the other invite screen. It is skipped without an
                // activity.
                val layoutParams = ivBack.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                ivBack.layoutParams = layoutParams
            }

            ivBack.setOnClickListener(this@FragmentInviteMoney5)
            clCopy.setOnClickListener(this@FragmentInviteMoney5)
            tvCopy.setOnClickListener(this@FragmentInviteMoney5)
            tvMyLevel.setOnClickListener(this@FragmentInviteMoney5)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney5)
            clGoWithdraw.setOnClickListener(this@FragmentInviteMoney5)
            tvIncome.setOnClickListener(this@FragmentInviteMoney5)
            ivTitleLeft.setOnClickListener(this@FragmentInviteMoney5)
        }

        // Runs once per onInit, after the listeners are attached, so the link is not refetched on
        // resume.
        loadShareUrl()
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume. Because the step overlay opens from this response, each resume
        // whose response has a positive friendDiffReward opens it again.
        FriendApi.getCooperData().subscribe(object :BaseObserver<VmProfitModel>(disposable) {
            @SuppressLint("DefaultLocale", "")
            override fun onSuccess(vm: VmProfitModel) {
                // Set before the binding check, so the friends screen gets it even if the view is
                // gone.
                tipText = "好友需累计观看${vm.validCondition}"
                getBinding()?.let { binding ->
                    binding.tvFriendsCount.text =String.format("", vm.friendCount)
                    SpanUtils.with(binding.tvIncome).apply {
                        append(String.format("", vm.income))
                        append("")
                        setFontSize(20, true)
                        create()
                    }
                    // The limit texts and the first condition update only when newCoopConf is
                    // non-null. Otherwise they keep their current text.
                    vm.newCoopConf?.let {
                        binding.tvCondition1.text =getString(R.string.txt_only_two_lv,vm.validCondition)
                        SpanUtils.with(binding.tvFirstLimit).apply {
                            append("")
                            // The limit is divided by 10000 as a float. For example, 20000 becomes
                            // 2.0.
                            append(String.format("", it.firstLimit.toFloat()/10000f))
                            create()
                        }
                        SpanUtils.with(binding.tvSecondLimit).apply {
                            append("")
                            append(String.format("", it.secondLimit.toFloat()/10000f))
                            create()
                        }
                    }


                        // The bonus text is fixed and does not come from the response. The font
                        // size of 48 applies to the segment appended just before it, followed by a
                        // baseline-aligned image.
                        SpanUtils.with(binding.tvInviteBonus).apply {
                            append("")
                            append("188 ")
                            setFontSize(48, true)
                            appendImage(2131624154, DynamicDrawableSpan.ALIGN_BASELINE)
                            create()
                        }

                    // Filled on every response, whether or not newCoopConf is present.
                    binding.tvCondition.text = getString(R.string.txt_just_label,vm.validCondition)

                    if(vm.friendDiffReward > 0){
                        // newCoopConf may be null here, since only the block above checks it.
                        startFragment(OverlayStep(vm.newCoopConf, vm.validCondition,vm.friendDiffReward))
                    }
                }
            }

        })
    }
}
