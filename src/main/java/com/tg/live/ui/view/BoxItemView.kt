/*
 * A selectable item view for a box-opening screen: it inflates its own layout, then fills an icon
 * and a price label either from a gift id lookup or from a BoxGiftInfo. Three state methods switch
 * the item between a selected look (64dp icon, overlay hidden, optionally an "xN" count) and an
 * unselected look (50dp icon, overlay shown, count hidden).
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.BoxGiftInfo
import com.tg.live.manager.GiftManager3
import com.tg.live.util.ext.dp2px
import java.util.Locale
import android.widget.TextView

/**
 * 开宝箱界面的道具控件，封装selected模式下的道具切换、UI变化逻辑
 */
class BoxItemView : FrameLayout {
    /**
     * Each access runs findViewById again, and the !! throws if the inflated layout lacks the id.
     */
    private val item_box_pic: PhotoView get() = findViewById<PhotoView>(R.id.item_box_pic)!!
    private val item_box_coin: TextView get() = findViewById<TextView>(R.id.item_box_coin)!!
    private val root: View get() = findViewById<View>(R.id.root)!!
    private val item_box_noselect_bg: View get() = findViewById<View>(R.id.item_box_noselect_bg)!!
    private val item_box_num: TextView get() = findViewById<TextView>(R.id.item_box_num)!!


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must happen here, before any getter above is used.
        inflate(context, R.layout.view_item_box, this)
    }

    fun bindData(giftId: Int) {
        // If no property exists for giftId, nothing is updated and the previous icon and label
        // stay.
        GiftManager3.getInstance().getProperty(giftId)?.run {
            item_box_pic.setImage(icon)
            // A zero price shows the name instead. Below 100000 the raw amount is shown; otherwise
            // it is divided by 10000 and printed with no decimals, e.g. 250000 gives "25w金币".
            if (price == 0) {
                item_box_coin.text = name.toString()
            } else if (price < 10 * 10 * 1000) {
                item_box_coin.text = "${price}金币"
            } else {
                val value = price / (10 * 1000f)
                val valueStr = String.format(Locale.CHINA, "%.0f", value)
                item_box_coin.text = valueStr + "w金币"
            }
        }
    }

    /**
     * Applies the same label rules as the id-based overload, but uses smallpic directly with no
     * lookup.
     */
    fun bindData(boxGift: BoxGiftInfo) {
        item_box_pic.setImage(boxGift.smallpic)
        if (boxGift.price == 0) {
            item_box_coin.text = boxGift.name.toString()
        } else if (boxGift.price < 10 * 10 * 1000) {
            item_box_coin.text = "${boxGift.price}金币"
        } else {
            val value = boxGift.price / (10 * 1000f)
            val valueStr = String.format(Locale.CHINA, "%.0f", value)
            item_box_coin.text = valueStr + "w金币"
        }
    }

    /**
     * 重置UI至初始状态
     */
    fun resetUI() {
        // Like showResultUI but hides the count entirely.
        root.isSelected = true
        item_box_noselect_bg.visibility = View.INVISIBLE
        item_box_num.visibility = View.GONE

        val layoutParams = item_box_pic.layoutParams
        layoutParams?.apply {
            width = 64.dp2px()
            height = 64.dp2px()
            item_box_pic.layoutParams = this
        }
    }


    /**
     * 初始化控件设置选中状态，方便显示抽奖结果信息
     */
    fun showResultUI(num: Int) {
        root.isSelected = true
        item_box_noselect_bg.visibility = View.INVISIBLE
        item_box_num.visibility = View.VISIBLE
        item_box_num.text = "x$num"

        val layoutParams = item_box_pic.layoutParams
        layoutParams?.apply {
            width = 64.dp2px()
            height = 64.dp2px()
            item_box_pic.layoutParams = this
        }
    }

    /**
     * item抽奖过程中，把当前选中的item显示成unselect状态
     */
    fun showSelectUIInTurning() {
        // The guard makes repeated calls on an already-unselected item do nothing. A null
        // layoutParams skips the resize.
        if (root.isSelected) {
            root.isSelected = false
            item_box_noselect_bg.visibility = View.VISIBLE
            item_box_num.visibility = View.GONE
            item_box_num.text = ""

            val layoutParams = item_box_pic.layoutParams
            layoutParams?.apply {
                width = 50.dp2px()
                height = 50.dp2px()
                item_box_pic.layoutParams = this
            }
        }
    }

}
