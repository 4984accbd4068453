/*
 * Drives the profile screen of the market section. On each resume it fetches account info, writes
 * the photo and nickname into the shared current user, and fills the header views. It then shows
 * or hides two rows depending on whether a wx code is stored. Clicks are routed through
 * onViewClick to copy qqCode, open chat, web pages, the about or unregister screens, run a version
 * check, clear caches or start login. A switch saves the personalised-recommendation flag in Pref,
 * and onInit reads it back so the switch reflects the stored value.
 */
package com.galtavex.fengshounongchang2.game.market

import analytics.StatisticsTracker
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import api.UserApi
import com.android.base.helper.Pref
import com.bumptech.glide.request.RequestOptions
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.base.ui.BaseActivity
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentMarketMineBinding
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import com.galtavex.fengshounongchang2.game.helper.Helper
import com.galtavex.fengshounongchang2.game.model.VmAccountInfo
import com.galtavex.fengshounongchang2.remote.model.VmCheckVersion
import callback.BackCallback
import common.StringUtils
import config.StorageConfig
import dialog.AccountDialog
import error.ApiError
import observer.BaseObserver
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import presenter.ProfilePresenter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import session.SessionStore
import support.CacheHelper
import managers.ConsentChecker
import web.H5Urls
import support.ImageLoader
import tool.FileCacheManager
import transform.RoundTransform
import util.BackgroundExecutor
import util.BackgroundTask
import utils.ClipboardUtils
import util.ToastUtils
import java.io.File

/**
 * 个人中心
 */
class MarketProfileFragment : AdaptBaseFragment<FragmentMarketMineBinding>(),
    View.OnClickListener {

    /**
     * Holds the code from the latest successful account response; the idText click copies whatever
     * value this holds at that moment.
     */
    private var qqCode: String? = ""

    /**
     * Calls the bridge's CallbackFunction with two names when the instance is constructed, before
     * any view exists.
     */
    init {
        NativeCallCocosBridge.CallbackFunction("navigateWithdraw")
        NativeCallCocosBridge.CallbackFunction("gameVoiceToggle")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketMineBinding {
        return FragmentMarketMineBinding.inflate(inflater, container, false)
    }


    /**
     * Recolours the switch text by checked state and saves the new state under
     * openPersonalizedRecommend, the same key onInit reads to restore the switch.
     */
    private class RecommendSwitchListener(private val binding: FragmentMarketMineBinding) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.ruleSw.apply {
                setTextColor(Color.parseColor(if (isChecked) "" else ""))
                Pref.edit().putBoolean("openPersonalizedRecommend", isChecked).apply()
            }
        }

    }

    /**
     * 登陆和设置的显隐
     */
    private fun updateLoginVisibility() {
        // Both rows are shown only when a wx code is present; every lookup goes through
        // getBinding() with safe calls, so a null binding makes this a no-op.
        if (App.isWxCodeEmpty()) {
            getBinding()?.tvMySub?.visibility = View.GONE
            getBinding()?.tvMySet?.visibility = View.GONE

        } else {
            getBinding()?.tvMySub?.visibility = View.VISIBLE
            getBinding()?.tvMySet?.visibility = View.VISIBLE

        }
    }

    fun checkVersion() {
        UserApi.checkVersion()
            .subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
                override fun onSuccess(vm: VmCheckVersion) {
                   // A force value of -1 is treated as no update; any other value, e.g. 0 or 1,
                   // hands the upgrade overlay to the response model together with the host
                   // activity.
                   if(vm.force == -1){
                       ToastUtils.show("已经是最新版本！")
                   }else{
                       vm.renderUpgradeOverlay(activity)
                   }
                }

            })
    }


    /**
     * 清除缓存
     */
    private fun clearCache() {
        // The reset runs on the caller's thread while the directory delete runs on the background
        // executor, so file I/O stays off the UI thread; the release, clear and toast that follow
        // do not wait for the delete to finish.
        FileCacheManager.getInstance().reset()
        //清除缓存
        BackgroundExecutor.submit(object : BackgroundTask() {
            override fun execute() {
                // Target path is the external storage root joined with StorageConfig.ROOT_DIR by
                // the platform separator.
                FileCacheManager.getInstance().delete(
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + StorageConfig.ROOT_DIR,
                    false
                )
            }
        })
        CacheHelper.release()
        CacheHelper.clear()
        ToastUtils.show("")
        StatisticsTracker.trackEvent("", "")

    }

    /**
     * Released and set to null in onDestroyView.
     */
    private var presenter: ProfilePresenter? = null
    /**
     * Filled from Pref key VISITOR in onInit; used as the nickname when consent is agreed but no
     * wx code is stored.
     */
    private var visitorId: String? = null

    private fun loadAccountInfo() {
        // On success this updates both the views and App.currentUser(); on success and on failure
        // alike, the login-dependent rows are refreshed afterwards.
        UserApi.getAccountInfo().subscribe(object : BaseObserver<VmAccountInfo>(disposable) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(vm: VmAccountInfo) {
                // View updates are skipped when the binding is gone, but updateLoginVisibility
                // below still runs.
                getBinding()?.let { binding ->
                    qqCode = vm.userData?.qqCode
                    binding.tvMyOrder.text = "${qqCode}"

                    App.currentUser()?.let { user ->
                        user.photoUrl = vm.userData?.photoUrl
                        // With consent agreed, a user without a wx code gets visitorId and one
                        // with a wx code gets the server nickname; without consent, an empty wx
                        // code gives an empty nickname, otherwise the server nickname.
                        user.nickName = if (ConsentChecker.isAgreed()) {
                            if (App.isWxCodeEmpty()) visitorId else vm.userData?.nickName
                        } else {
                            if (StringUtils.isEmpty(App.currentUser()?.wxCode)) "" else vm.userData?.nickName
                        }
                    }

                    // The string template turns a null userData or userId into the text null.
                    binding.usernameTv.text = "${vm.userData?.userId}"

                    //处理头像
                    vm.userData?.let {
                        // The avatar loads only when a photo URL exists, rounded with
                        // RoundTransform(30) and without animation; the null-safe chain skips
                        // loading if ImageLoader returns null.
                        it.photoUrl?.let { url ->
                            ImageLoader.load(this@MarketProfileFragment, url)
                                ?.apply(RequestOptions().transform(RoundTransform(30)).dontAnimate())
                                ?.into(binding.iconIv)
                        }

                    }
                }
                // 渲染登录状态和设置可见性
                updateLoginVisibility()
            }


            // Keeps the base failure handling, then refreshes row visibility from the locally
            // stored wx code.
            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                updateLoginVisibility()
            }
        })
    }

    /**
     * 登录
     */
    private fun onLoginClick() {
        // Without a wx code, login opens directly. Otherwise the account dialog's back callback
        // logs out: it clears user data and the session first, then opens login with re_login set
        // to true.
        if (App.isWxCodeEmpty()) {
            launchActivity(LoginActivity::class.java)
        } else {
            AccountDialog.show(activity, object : BackCallback {
                override fun back() {
                    App.clearUserData()
                    SessionStore.update(null)
                    val bundle = Bundle()
                    bundle.putBoolean("re_login", true)
                    launchActivity(LoginActivity::class.java, bundle)
                }
            })
        }
        // Tracked on every click, whichever branch ran.
        StatisticsTracker.trackEvent("", "")
    }

    override fun onViewClick(view: View?) {
        // Dispatch is by view id; ids not listed here do nothing.
        when (view?.id) {
            R.id.idText -> {
                ClipboardUtils.copy(qqCode)
                ToastUtils.show("官方QQ号已复制")
            }

            R.id.nameText -> {
                // 客服按钮
                val activity = requireActivity()
                // Chat opens only when the host is a BaseActivity; any other host ignores the
                // click.
                if (activity is BaseActivity) {
                    Helper.startChat(activity)
                }
            }

            R.id.couponText -> {
                //隐私政策
                val url = H5Urls.getUrl("Privacy.html")
                // Both legal pages reuse MarketWebFragment, passing the page URL under linkUrl and
                // the heading under title.
                startFragment(MarketWebFragment().apply {
                    arguments = Bundle().apply {
                        putString("linkUrl", url)
                        putString("title", "")
                    }
                })
                StatisticsTracker.trackEvent("", "")
            }

            R.id.levelText -> {
                //服务条款
                val url = H5Urls.getUrl("Agreement.html")
                startFragment(MarketWebFragment().apply {
                    arguments = Bundle().apply {
                        putString("linkUrl", url)
                        putString("title", "")
                    }
                })
                StatisticsTracker.trackEvent("", "")
            }

            R.id.settingsText -> {
                //关于我们
                startFragment(MarketAboutFragment())
            }

            R.id.logoutText -> {
                startFragment(MarketUnregisteredFragment())
            }

            R.id.loginBox -> {
                onLoginClick()
            }

            R.id.versionText -> {
                checkVersion()
            }

            R.id.iv_back -> {
                close()
            }

            R.id.clearCacheText -> {
                clearCache()

            }
        }

    }



    override fun onResume() {
        super.onResume()
        // Reloads account data on every resume, and refreshes visibility at once from local state
        // so the rows match before the network reply arrives.
        loadAccountInfo()
        updateLoginVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.release()
        presenter = null
    }


    @SuppressLint("DefaultLocale")
    override fun onInit() {
        val binding = getBinding() ?: return
        StatisticsTracker.trackPage("")
        activity?.let { host ->
            binding.actionBar.ivBack.apply {
                // Pushes the back button below the status bar by setting its top margin to the
                // status bar height, because initBar hides the system bars.
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = AlienScreeUtils.getStatusBarHeight(host)
                }
            }
        }

        // The listener is attached before the stored value is applied, so restoring a stored true
        // also fires the listener, which writes the same value back to Pref.
        binding.ruleSw.setOnCheckedChangeListener(RecommendSwitchListener(binding))
        binding.ruleSw.isChecked = Pref.getBoolean("openPersonalizedRecommend", false)

        binding.actionBar.tvTitle.text = ""
        binding.actionBar.ivBack.setOnClickListener(this)
        binding.iconIv.setOnClickListener(this)
        binding.tvMyCar.setOnClickListener(this)
        binding.gridguanzhuTv.setOnClickListener(this)
        binding.levelIv.setOnClickListener(this)
        binding.tvMyAccount.setOnClickListener(this)
        binding.gridmail.setOnClickListener(this)
        binding.gridniTv.setOnClickListener(this)
        binding.tvMySet.setOnClickListener(this)
        binding.tvMySub.setOnClickListener(this)
        binding.userVipTv.text = String.format("")
        visitorId = Pref.getString("VISITOR", "")
    }

    override fun initBar() {
        // Hides the system bars for this screen through ImmersionBar.
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

}
