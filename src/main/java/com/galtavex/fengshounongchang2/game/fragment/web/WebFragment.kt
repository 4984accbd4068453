/*
 * Hosts a WebView that loads the page given by the "linkUrl" argument, with the toolbar title
 * taken from the "title" argument. onInit positions the back icon and sets the title. It then
 * calls initWebView to apply settings and install the clients, and only after that loads the URL,
 * so the first page uses that configuration. WebClient and ChromeClient forward every callback
 * they override to super, so page handling stays at the platform default. If the binding is null,
 * neither the setup nor the load happens.
 */
package com.galtavex.fengshounongchang2.game.fragment.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.WebLayoutBinding
import utils.AppUtils

class WebFragment : BaseFragment<WebLayoutBinding>() {

    /**
     * This field is assigned only inside initWebView; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var webClient: WebClient

    /**
     * This client only forwards the file chooser request to super. It is installed only on API 26
     * and above.
     */
    class ChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        getBinding()?.let { binding ->
            val webView = binding.webView
            val webSettings = webView.settings
            // mixedContentMode exists from Lollipop. NEVER_ALLOW makes an HTTPS page refuse
            // subresources served over HTTP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            webSettings.apply {
                // Used together with useWideViewPort, the page is laid out at its viewport width
                // and zoomed out to fit the screen.
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                domStorageEnabled = true
                displayZoomControls = false // 不显示控制按钮
                builtInZoomControls = false
                // A value of 100 percent leaves page text unscaled.
                textZoom = 100 //文字大小
                setAppCacheEnabled(true)
                // getDir with MODE_PRIVATE creates the directory if it is missing. A null
                // context passes a null path.
                setAppCachePath(context?.getDir("appcache", Context.MODE_PRIVATE)?.run {
                    path
                })
                allowFileAccess = true //允许webview访问本地资源
                savePassword = false //不保存密码
                // Appends " gank/" followed by the version name that AppUtils returns to the
                // default user agent, so servers can recognise requests from this app.
                userAgentString = "${userAgentString} gank/${AppUtils.getVersionName(context)}"
                loadsImagesAutomatically = true
            }
            // The client is kept in the lateinit field as well as installed on the WebView.
            webClient = WebClient()
            webView.webViewClient = webClient
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.webChromeClient = ChromeClient()
            }
        }
    }

    /**
     * As an inner class it holds a reference to the fragment, although each override here only
     * calls super.
     */
    inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WebLayoutBinding {
        return WebLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onInit() {
        getBinding()?.let { mBinding ->
            activity?.let { activity ->
                val params = mBinding.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams
                // The same status-bar offset as in FragmentStory, so the back icon sits below the
                // status bar.
                params?.topMargin = AlienScreeUtils.getStatusBarHeight(activity)
                mBinding.toolbar.ivBack.layoutParams = params
            }
            mBinding.toolbar.ivBack.setOnClickListener(this)

            val title = arguments?.getString("title")
            title?.run {
                mBinding.toolbar.tvTitle.text = title
            }

            // Must run before loadUrl below. Otherwise the first request would be made with
            // default settings and no WebClient.
            initWebView()

            // When no "linkUrl" argument is given, nothing is loaded and the WebView stays blank.
            val url = arguments?.getString("linkUrl")
            url?.run {
                mBinding.webView.loadUrl(url)
            }
        }

    }

    override fun onClick(view: View?) {
        // Only the back icon, registered in onInit, triggers close; clicks from other views fall
        // through the when and are ignored.
        when(view?.id) {
            R.id.iv_back -> {
                close()
            }
        }
    }
}
