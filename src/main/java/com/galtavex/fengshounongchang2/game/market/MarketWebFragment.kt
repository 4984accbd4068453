/*
 * Shows a web page inside the app, loading the "linkUrl" argument and showing the "title" argument
 * in the toolbar. onInit moves the back button below the notch, calls setupWebView to configure
 * settings and attach the clients, then starts the load and shows a loading overlay that
 * MarketWebViewClient hides when the page finishes. Links with non-web schemes and file downloads
 * leave the WebView and go to other apps through view intents.
 */
package com.galtavex.fengshounongchang2.game.market

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.galtavex.fengshounongchang2.databinding.FragmentMarketWebBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class MarketWebFragment : BaseFragment<FragmentMarketWebBinding>() {



    /**
     * Inner so it can reach the fragment's binding and context; each finished page, including
     * later in-page navigations, hides the loading overlay again.
     */
    inner class MarketWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            getBinding()?.loading?.loadingView?.visibility = View.GONE
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Any URL not starting with "http" (which also covers "https"), such as "tel:123", goes
         * out as an ACTION_VIEW intent, and true is returned so the WebView never loads it, even
         * when no app could open it; http and https URLs fall through to super and load in place.
         */
        override fun shouldOverrideUrlLoading(webview: WebView?, url: String): Boolean {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    // Non-web schemes are handed to whichever app handles them
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    context?.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(webview, url)
        }
    }

    /**
     * Attached only on API 26 and higher; file chooser requests keep the default WebChromeClient
     * handling.
     */
    class MarketWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    /**
     * Assigned only in setupWebView; reading it before onInit throws, as it is lateinit.
     */
    lateinit var webClient: MarketWebViewClient


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketWebBinding {
        return FragmentMarketWebBinding.inflate(inflater, container, false)
    }

    /**
     * Used for downloads: the URL opens in another app through a browsable view intent instead of
     * being fetched by the WebView.
     */
    fun launchExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.parse(url)
        }
        startActivity(intent)
    }


    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        getBinding()?.let {
            val webView = it.webView
            val webSettings = webView.settings

            // Blocks http resources on https pages; the setting exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.displayZoomControls = false
            webSettings.builtInZoomControls = false
            webSettings.textZoom = 100
            webSettings.setAppCacheEnabled(true)
            webSettings.setAppCachePath(this@MarketWebFragment.context?.getDir("appcache", Context.MODE_PRIVATE)?.path)
            webSettings.allowFileAccess = true
            webSettings.savePassword = false
            // Appends a fixed token to the default user agent, so it is sent with every request.
            webSettings.userAgentString = webSettings.userAgentString + " gank/1.0.2"
            webSettings.loadsImagesAutomatically = true

            webClient = MarketWebViewClient()
            webView.webViewClient = webClient
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.webChromeClient = MarketWebChromeClient()
            }
            // Only the download URL is used; MIME type, length and the other arguments are
            // ignored.
            webView.setDownloadListener { downLoadUrl, _, _, _, _ ->
                launchExternalUrl(downLoadUrl)
            }
        }
    }


    override fun onViewClick(v: View?) {
        when(v?.id) {
            R.id.iv_back -> onBackPressed()
            else -> {}
        }
    }

    override fun onInit() {
        getBinding()?.let { dataBinding ->

            activity?.let {
                // 适配刘海屏
                val lp = dataBinding.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams
                // The cast yields null, and no margin is set, if the back icon's parent is not a
                // ConstraintLayout.
                lp?.let { params ->

                    params.topMargin = AlienScreeUtils.getNotchHeight(it)
                }

                dataBinding.toolbar.ivBack.layoutParams = lp
                dataBinding.toolbar.ivBack.visibility = View.VISIBLE
            }
            dataBinding.toolbar.ivBack.setOnClickListener(this)

            arguments?.let { arg ->
                arg.getString("title")?.let { title ->
                    dataBinding.toolbar.tvTitle.text = title
                }
            }
            // Must run before loadUrl so the client is attached for the first load; otherwise the
            // overlay shown below would never be hidden.
            setupWebView()
            arguments?.let {
                it.getString("linkUrl")?.let { linkUrl ->
                        dataBinding.webView.loadUrl(linkUrl)

                    // Shown only when a URL was given; onPageFinished hides it.
                    dataBinding.loading.loadingView.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Hides both the status and navigation bars.
     */
    override fun initBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

}
