/*
 * Renders an HTML string or string resource as styled text and makes each link in it red and
 * clickable. A tapped link's URL is passed to an optional callback. setHtmlText stores the
 * callback and parses the HTML with Html.fromHtml. It then adds a ClickableSpan and a color span
 * over each URLSpan's range, and enables LinkMovementMethod so taps reach those spans.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * html text view.
 */
class HtmlTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet) {

    /**
     * Replaced on every setHtmlText call; when null, a tap on a link invokes nothing from this
     * class.
     */
    private var clickHtml: ((String) -> Unit)? = null

    @JvmOverloads
    fun setHtmlText(@StringRes html: Int, clickHtml: ((String) -> Unit)? = null) {
        val htmlString = context.getString(html)
        setHtmlText(htmlString, clickHtml)
    }

    @JvmOverloads
    fun setHtmlText(html: String, clickHtml: ((String) -> Unit)? = null) {
        this.clickHtml = clickHtml
        // Turns off auto-linking so that only the anchors from the HTML act as links.
        autoLinkMask = 0
        text = getClickableHtml(html)
        // ClickableSpans in a TextView receive taps only when a link movement method is set.
        movementMethod = LinkMovementMethod.getInstance()
    }

    @Suppress("DEPRECATION")
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        // Copying the URLSpan's start, end and flags makes the new spans cover exactly the same
        // text.
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Reads clickHtml at tap time, so the callback stored by the latest setHtmlText
                // call is the one used.
                clickHtml?.invoke(urlSpan.url)
            }
        }
        val colorSpan = ForegroundColorSpan(Color.RED)
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
        clickableHtmlBuilder.setSpan(colorSpan, start, end, flags)
    }

    fun setOnClickListener() {
    }
}
