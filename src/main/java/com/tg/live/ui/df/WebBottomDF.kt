/*
 * Hosts a web page in a dialog anchored to the bottom of the screen, with the URL, height and a
 * style type taken from the arguments that newInstance stores. onCreate reads those arguments.
 * onViewCreated configures the WebView, exposes a JsInjection bridge named "android" and loads the
 * URL with common parameters appended. onStart sizes and styles the window each time the dialog
 * becomes visible. Page script reaches the DialogCallback methods through the bridge, and these
 * dismiss this dialog or open user cards, pages and recharge dialogs.
 */
package com.tg.live.ui.df

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.Zalveren.ChatRoom.R
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tg.live.base.JsInjection
import com.tg.live.base.DialogCallback
import com.tg.live.manager.BarrageManager
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.fragment.UserDialogFragment
import com.tg.live.util.ApiUrls
import com.tg.live.util.WebUrlHelper
import com.tg.live.util.ext.dp2px
import com.zalveren.base.BaseDialogFragment

open class WebBottomDF : BaseDialogFragment(), DialogCallback {
    private val TAG = "WebBottomDF"
    protected var webUrl: String? = null
    protected var webHeight = 290
    private var webType = 0
    private var mBoxBack: ImageView? = null

    /**
     * Resolved on first use through requireView, so it must not be read before onCreateView has
     * returned a view.
     */
    protected val web: WebView by lazy {
        requireView().findViewById<WebView>(R.id.webView)!!
    }

    override fun getLayoutId() = R.layout.fragment_rank
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            webUrl = args.getString("webUrl")
            // Keeps the 290 default when the argument is absent.
            webHeight = args.getInt("webHeight", webHeight)
            webType = args.getInt("webType")
        }

    }

    override fun onStart() {
        super.onStart()

        // a negative height is passed through unchanged, otherwise it is in dp
        val height = if (webHeight < 0) {
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            webHeight
        } else webHeight.dp2px()

        // Type 1 adds a tappable back image over a transparent background. Type 2 only makes the
        // background transparent. Any other value, including the default 0, keeps the window's own
        // background.
        when(webType) {
            1 -> {
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                // onStart runs again each time the dialog returns to the foreground, and a
                // ViewStub can be inflated only once, so the null check keeps later passes from
                // looking the stub up again.
                if (mBoxBack == null) {
                    mBoxBack = (view!!.findViewById<ViewStub>(com.Zalveren.ChatRoom.R.id.box_back_sb)!!)
                        .inflate() as? ImageView
                    mBoxBack!!.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { dismiss() }
                    }
                }
            }

            2 -> {
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            }
        }

        setWindowAttr(
            Gravity.BOTTOM,
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote inspection of web content is switched on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val settings = web.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.userAgentString = "9158android"
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web.addJavascriptInterface(JsInjection(activity, this), "android")
        web.webChromeClient = WebChromeClient()
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Links whose scheme does not begin with http, such as tel: or market:, are handed
                // to an external app when one resolves. They are reported as handled either way,
                // so the WebView never tries to load them itself.
                return if (!url.startsWith("http")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent.resolveActivity(activity!!.packageManager) != null) startActivity(intent)
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                webView: WebView, sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                // Any certificate error cancels the load instead of proceeding with it.
                sslErrorHandler.cancel()
            }

        }
        web.setBackgroundColor(Color.TRANSPARENT)
        web.loadUrl(WebUrlHelper.appendCommonParams(webUrl))

    }

    override fun closePage() {
        dismiss()
    }

    override fun close() {
        dismiss()
    }

    override fun showUserCard(idx: Int) {
        // The card is added to the parent's fragment manager rather than the child manager,
        // because child fragments are removed together with this dialog as it is dismissed.
        dismiss()
        val df = UserDialogFragment()
        val args = Bundle().apply {
            putInt("dialog_idx", idx)
            putBoolean("dialog_is_room", false)
            putBoolean("voice_isvoice", BarrageManager.getInstance().mode == 2)
            putInt("chat_card", 6)
        }
        df.arguments = args;

        parentFragmentManager.beginTransaction().apply {
            add(df, "dialog_user_fragment")
            commit()
        }
    }

    override fun openTaskPreviewPage() {
        WebActivity.start(context, ApiUrls.buildYuebaUrl("/Task/Preview"), false)
    }

    override fun goPanicBuying() {
        val url = ApiUrls.buildPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?stepmemo=first&czType=cz"
        val title = getString(R.string.first_recharge_tv1)
        // Shown through the child manager, so the recharge dialog is nested in this one and goes
        // away with it.
        FirstRechargeDF.newInstance(url, title, 1).show(childFragmentManager)
    }

    override fun openTaskLuxuryRewards() {
        val url = ApiUrls.buildPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?czType=tvip"
        val title = getString(R.string.recharge_active_task)
        FirstRechargeDF.newInstance(url, title, 30).show(childFragmentManager)
    }

    companion object {
        @JvmStatic
        fun newInstance(webUrl: String, webHeight: Int = 290): WebBottomDF {
            // Delegates with webType 0, so the window keeps its default background and no back
            // image is shown.
            return newInstance(webUrl, webHeight, 0)
        }

        @JvmStatic
        fun newInstance(webUrl: String, webHeight: Int = 290, webType: Int): WebBottomDF {
            val args = Bundle()
            args.putString("webUrl", webUrl)
            args.putInt("webHeight", webHeight)
            args.putInt("webType", webType)

            val fragment = WebBottomDF()
            fragment.setArguments(args)
            return fragment
        }
    }
}
