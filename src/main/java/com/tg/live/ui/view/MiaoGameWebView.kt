/*
 * Slides a web game panel up from below its parent and back down by animating its own bottom
 * margin between minus the game height and zero. show loads the game page with the user's id and
 * token only while isDestoryed is true, then runs the show animation, tells the page through
 * JavaScript calls and takes the back key. hide reverses this and starts a one-minute timer that
 * blanks the page if the panel is still hidden, setting isDestoryed so the next show reloads it.
 * showListener gets true or false as each animation starts.
 */
package com.tg.live.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.Zalveren.ChatRoom.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.base.JsInjection
import com.tg.live.listener.OnDialogShowChangeListener
import com.tg.live.manager.UserConfigManager
import com.tg.live.util.ApiUrls
import com.tg.live.util.CommonWebViewClient
import com.tg.live.util.ScreenUtils
import com.tg.live.util.WebUrlHelper
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

import rxhttp.wrapper.param.RxHttp

/**
 * 游戏面板
 */
class MiaoGameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var webView: WebView

    /**
     * Starts true so the first show loads the page; the hide timer sets it back to true after
     * blanking.
     */
    var isDestoryed = true

    var showListener: OnDialogShowChangeListener? = null

    /**
     * Both the web view's height and the distance the panel slides.
     */
    private var gameHeight: Int = 0
    /**
     * Assigned only in hideAnimator, so it holds the hide animation, which showAnimator cancels
     * before sliding up.
     */
    private var animator: ValueAnimator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById(R.id.webView)!!
        // Returns true, so every touch reaching the panel itself is consumed, and a press hides
        // it.
        this.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hide()
            }
            true
        }

        // For example, a 1080-pixel-wide screen gives 1080 / 1.08 = 1000 pixels.
        this.gameHeight = (ScreenUtils.getScreenWidth(context) / 1.08).toInt()
        webView.layoutParams.height = gameHeight
    }

    private var roomId: Int = 0

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun show(activity: FragmentActivity, roomId: Int) {

        // A page still loaded from an earlier show is reused without reloading.
        if (isDestoryed) {
            val jsInjection = JsInjection(activity)
            webView.addJavascriptInterface(jsInjection, "android")
            WebUrlHelper.configureWebSettings(webView)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.setWebViewClient(CommonWebViewClient(context))
            webView.loadUrl(RxHttp.get(ApiUrls.buildRoomUrl(ApiUrls.gameIndexPath))
                    .add("userIdx", AppHolder.getInstance().userIdx)
                    .add("token", UserConfigManager.instance.socketToken)
                    .getUrl())
            isDestoryed = false

        }

        showAnimator(roomId)
        // Needed so requestFocus succeeds and key events reach the listener below.
        isFocusableInTouchMode = true
        requestFocus()
        // Back hides the panel and is consumed only while visible; other keys pass through.
        setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                hide()
                return@setOnKeyListener true
            }

            false
        }
    }

    private var disposable: Disposable? = null

    fun hide() {
        setOnKeyListener(null)
        hideAnimator()
        // Drops the previous timer, so repeated hides restart the one-minute count.
        disposable?.dispose()
        // release the game page if the panel is still hidden a minute later
        disposable = io.reactivex.Observable.timer(1L, TimeUnit.MINUTES).subscribe {
            // Moves the work to the UI thread, because RxJava's timer emits on its computation
            // scheduler.
            post {
                // If the panel was shown again within the minute, the page is kept.
                if (!isShowing()) {
                    Log.e("yy_team", "hide: about black")
                    webView.loadUrl("about:blank")
                    isDestoryed = true
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending blank-out once the view leaves the window.
        disposable?.dispose()
    }

    fun showAnimator(roomId: Int) {
        webView.loadUrl("javascript:OnShowGame(1)")
        webView.loadUrl("javascript:SetRoomId($roomId)")
        animator?.cancel()
        // Bottom margin runs from -gameHeight to 0 over 200 ms, and the panel becomes visible when
        // the animation starts.
        val anim = ValueAnimator.ofInt(-gameHeight, 0)
        anim.duration = 200
        anim.addUpdateListener { animation -> setBottomMargin(animation.animatedValue as Int) }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
        anim.start()
        if (showListener != null) showListener!!.dialogShowChange(true)
    }

    fun hideAnimator() {
        webView.loadUrl("javascript:OnShowGame(0)")
        // While a hide animation runs, no second one starts and the listener is not called, but
        // the page is still sent OnShowGame(0).
        if (animator != null && animator!!.isRunning) {
            return
        }
        // Slides from margin 0 to -gameHeight, and the panel is set to GONE only when the
        // animation ends.
        animator = ValueAnimator.ofInt(0, -gameHeight)
        animator!!.duration = 200
        animator!!.addUpdateListener { animation -> setBottomMargin(animation.animatedValue as Int) }
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        animator!!.start()
        if (showListener != null) showListener!!.dialogShowChange(false)
    }

    fun setBottomMargin(bottomMargin: Int) {
        // The parent must give margin layout params, or this cast throws.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    /**
     * Reports scrolling as possible in any direction only while visible.
     */
    override fun canScrollHorizontally(direction: Int): Boolean = isShowing()

    override fun canScrollVertically(direction: Int): Boolean = isShowing()

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Misses are stored as null and looked up again on each later call.
     */
    fun findCachedView(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            cache[viewId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
