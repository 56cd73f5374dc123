/*
 * A tag that stays hidden until bindTag gets a non-empty background image, which it then shows in
 * the tag_bg view of the inflated view_tag layout.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.Zalveren.ChatRoom.R
import java.util.HashMap

/**
 * 自定义tag view
 */
class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates view_tag into this view itself.
        View.inflate(context, R.layout.view_tag, this)
        visibility = View.GONE
    }

    /**
     * @return 是否展示
     */
    fun bindTag(content: String?, tagbg: String?): Boolean {

        // Only tagbg decides: null or empty hides the tag and returns false.
        return if (tagbg.isNullOrEmpty()) {
            visibility = View.GONE
            false
        } else {
            // The tag_bg view must be a PhotoView, or the cast fails.
            visibility = View.VISIBLE
            (findCachedView(com.Zalveren.ChatRoom.R.id.tag_bg) as PhotoView).setImage(tagbg)
            true
        }
    }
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
