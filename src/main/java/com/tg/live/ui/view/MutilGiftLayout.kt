/*
 * Shows up to three gift icons, each with its count, laid out by hand. updateGifts rebuilds one
 * inflated item per gift, sized from the gift count, and onMeasure then places the children by
 * absolute x and y: one large centred icon, two side by side, or one on top with two below. For
 * any other count no child is moved.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.Gift
import com.tg.live.manager.GiftManager2
import com.tg.live.util.ext.dp2px
import java.util.HashMap

class MutilGiftLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Item size when there is more than one gift; also the horizontal step between columns.
     */
    private val childWidth: Int = 38.dp2px()

    private var giftSize: Int = 0

    fun updateGifts(gifts: List<Gift>) {
        removeAllViews()
        // Must be set before the items are built, since getGiftView picks their size from it.
        giftSize = gifts.size
        for (gift in gifts) {
            val view = getGiftView(gift)
            addView(view)
        }
    }

    private fun getGiftView(gift: Gift): View {
        // Inflated with no parent, so its layout params are set below.
        val giftItemView = FrameLayout.inflate(context, R.layout.view_quick_giftitem, null)
        val img = giftItemView.findViewById<ImageView>(R.id.iv_quickGift)!!
        img.setImageBitmap(GiftManager2.decodeBitmap(GiftManager2.getInstance().giftIconPath(gift)))
        val num = giftItemView.findViewById<TextView>(R.id.tv_quickNum)!!
        // A count of 3 shows as "x3".
        num.text = "x" + gift.count
        // A single gift gets a 65 dp item, otherwise 38 dp.
        val itemSize = if (giftSize == 1) 65.dp2px() else childWidth
        giftItemView.layoutParams = LayoutParams(itemSize, itemSize)
        return giftItemView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val height = measuredHeight
        val width = measuredWidth

        // Raw pixels, not converted from dp.
        val space = 5

        // A measured height of 100 gives a top of 40.
        val top = height / 2 - 10

        when (giftSize) {
            1 -> {
                val child = getChildAt(0)
                if (child != null) {
                    child.layoutParams.height = 65.dp2px()
                    child.layoutParams.width = 65.dp2px()
                    child.y = 12.dp2px().toFloat()
                    // Centred horizontally: a width of 300 and a 130-pixel child give x = 85.
                    child.x = (width - child.layoutParams.width) / 2.toFloat()
                }
            }
            2 -> {
                val firstChild = getChildAt(0)
                if (firstChild != null) {
                    firstChild.y = top.toFloat()
                    firstChild.x = 0f
                }
                val secondChild = getChildAt(1)
                if (secondChild != null) {
                    secondChild.y = top.toFloat()
                    // At density 3, childWidth is 114 pixels, so the second item sits at x = 119.
                    secondChild.x = (childWidth + space).toFloat()
                }
            }
            3 -> {
                val firstChild = getChildAt(0)
                if (firstChild != null) {
                    firstChild.y = 0f
                    // First item is centred on the top row; the other two fill the row starting at
                    // half the height.
                    firstChild.x = (width - childWidth) / 2.toFloat()
                }
                val secondChild = getChildAt(1)
                if (secondChild != null) {
                    secondChild.y = height / 2.toFloat()
                    secondChild.x = 0f
                }
                val thirdChild = getChildAt(2)
                if (thirdChild != null) {
                    thirdChild.y = height / 2.toFloat()
                    thirdChild.x = (childWidth + space).toFloat()
                }
            }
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
