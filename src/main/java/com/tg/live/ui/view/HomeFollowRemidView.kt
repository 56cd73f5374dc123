/*
 * Shows a small centered label saying how many followed streamers are live. It shows once per
 * signed-in user. showRemind starts a three-second Main-thread coroutine that shows the label and
 * then hides it. The isShowing, isShowDone and currentUserId fields decide whether a call starts a
 * countdown, only refreshes the text, or is ignored. A user change or detaching from the window
 * resets those flags and cancels the coroutine.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 直播中，关注的主播数量展示View
 */
class HomeFollowRemidView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    private var isShowDone = false        //标识位，如果为true已经显示成功过
    private var isShowing = false         //提示倒计时中，重复点击需要刷新
    /**
     * Handle of the running countdown, kept only so clearData can cancel it.
     */
    private var mJob: Job? = null
    private var currentUserId = 0

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.ic_follow_tip_bg)
        setTextColor(context.resources.getColor(R.color.white))
        textSize = 11f
        visibility = View.GONE
        // Remembered so showRemind can detect a user switch and reset the once-only state.
        currentUserId = AppHolder.getInstance().userIdx
    }

    /**
     * 展示提示倒计时,3秒消失
     */
    fun showRemind(count: Int) {
        if (AppHolder.getInstance() == null) return
        if (AppHolder.getInstance().isGuestUser() && !isShowDone) {
            visibility = View.VISIBLE
        }
        // After a user switch the flags are cleared and the code falls through to start a fresh
        // countdown, even if one was already running.
        if (currentUserId != AppHolder.getInstance().userIdx) {//切换用户时，将相关的标识位还原
            currentUserId = AppHolder.getInstance().userIdx
            clearData()
        } else if (isShowing) {//倒计时中，刷新文字即可
            setTextStr(count)
            return
        }
        if (isShowDone) return//显示过了，不显示了
        // GlobalScope is not tied to the view, so the job must be cancelled through clearData.
        // isShowDone is set only after the full 3000 ms delay, so a cancelled countdown leaves it
        // false.
        mJob = GlobalScope.launch(Dispatchers.Main) {
            isShowing = true
            setTextStr(count)
            visibility = View.VISIBLE
            delay(3000)
            isShowDone = true
            isShowing = false
            visibility = View.GONE
        }
    }

    private fun setTextStr(count: Int) {
        val string = "${count}个关注主播正在直播"
        val sp = SpannableString(string)
        val textColorSpan = ForegroundColorSpan(Color.parseColor("#8A0808"))
        val textBoldSpan = StyleSpan(Typeface.BOLD)
        // The digit count of count sets the span end. For example, count 12 makes the text start
        // with "12", and both spans cover indices 0 to 2, so only the number is colored and bold.
        val countS = count.toString().length
        sp.setSpan(textColorSpan, 0, countS, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.setSpan(textBoldSpan, 0, countS, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setText(sp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearData()
    }

    /**
     * Returns to the never-shown state so the next showRemind can start a countdown; visibility is
     * not changed here.
     */
    private fun clearData() {
        isShowDone = false
        isShowing = false
        mJob?.cancel()
    }

}
