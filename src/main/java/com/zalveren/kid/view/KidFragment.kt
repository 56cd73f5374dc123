/*
 * Hosts a web page in the fragment_kid layout's WebView. onViewCreated sets the mixed-content mode
 * on API 21 and above, loads KidSdk.getKidUrl() and installs a client that keeps links in the same
 * WebView. onDestroyView destroys the WebView, and canBack lets the host spend back presses on
 * page history first. No field holds the WebView: each step looks it up again by id in the
 * fragment's view.
 */
package com.zalveren.kid.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.tg.kid.ResourceIds
import com.zalveren.kid.KidSdk

/**
 * Shows the page at KidSdk.getKidUrl() in the layout's webView and keeps all navigation
 * inside it.
 */
class KidFragment : Fragment() {
    companion object {
        /**
         * 创建Fragment
         *
         * @return KidFragment实例
         */
        @JvmStatic
        fun newInstance(): KidFragment {
            val fragment = KidFragment()
            // Arguments are an empty Bundle, so getArguments() is non-null but carries no keys.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.Layout.fragment_kid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.settings
        // mixedContentMode exists only from API 21; compatibility mode lets the WebView load some
        // HTTP subresources on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.loadUrl(KidSdk.getKidUrl())
        requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true cancels the WebView's own handling, so the link loads only
                // through this call; if the fragment's view is already gone, nothing loads.
                this@KidFragment.view?.findViewById<WebView>(ResourceIds.Id.webView)?.loadUrl(url!!)
                return true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call skips teardown when there is no view or no webView in it.
        if (view?.findViewById<WebView>(ResourceIds.Id.webView) != null) {
            requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.removeAllViews()
            requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.destroy()
        }
    }

    /**
     * H5处理back键：WebView能后退时后退一级并返回false，否则返回true
     */
    fun canBack(): Boolean {
        // requireView throws if this is called before the view is created or after it is
        // destroyed.
        if (requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.canGoBack()) {
            requireView().findViewById<WebView>(ResourceIds.Id.webView)!!.goBack()
            return false
        }
        return true
    }
}
