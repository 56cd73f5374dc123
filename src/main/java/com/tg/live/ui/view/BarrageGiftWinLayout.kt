/*
 * Fills a gift-win barrage row with the gift's icon, a background chosen from the sender's level
 * and the gift, and the message text. It also reports a width that has a fixed lower bound. It
 * builds on BarrageWinLayout and fills in that class's barrage, awardLayout and contentText.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.Barrage
import com.tg.live.entity.Gift
import com.tg.live.manager.GiftManager
import com.tg.live.manager.GiftManager2
import com.tg.live.util.DensityUtil
import com.tg.live.util.GuardResources
import com.tg.live.util.ext.dp2px

class BarrageGiftWinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BarrageWinLayout(context, attrs, defStyleAttr) {
    lateinit var ivGift: PhotoView
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivGift = findViewById(R.id.iv_gift)!!
    }

    override fun updateInfo(updateMessage: Barrage?) {
        if (updateMessage == null) return
        barrage = updateMessage
        // Looks the gift up in GiftManager first and asks GiftManager2 only when that returns
        // null. If neither has the gift, the icon is hidden and the default win background is
        // used.
        val gift: Gift? = GiftManager.getInstance().findGift(updateMessage.giftId)
                ?: GiftManager2.getInstance().findGift(updateMessage.giftId)
        if (gift != null) {
            ivGift.visibility = VISIBLE
            ivGift.setImageResized(
                gift.hotIcon,
                60.dp2px(),
                60.dp2px()
            )
            awardLayout.setBackgroundResource(
                GuardResources.getWinGiftIcon(
                    updateMessage.fromLevel,
                    gift.giftId
                )
            )
        } else {
            ivGift.visibility = GONE
            awardLayout.setBackgroundResource(R.drawable.win_gift)
        }
        // This check comes after the gift branch, so a nonzero bulletid overrides either
        // background chosen above.
        if (updateMessage.bulletid != 0) {
            awardLayout.setBackgroundResource(updateMessage.bulletid)
        }
        awardLayout.visibility = VISIBLE
        contentText.text = updateMessage.getContent()
    }

    override fun getContentWidth(): Float {
        val bounds = Rect()
        val getContentTextPaint: TextPaint = contentText.getPaint()
        // The bounds come from the plain string, so spans in the text don't change the measured
        // width.
        getContentTextPaint.getTextBounds(
            contentText.getText().toString(),
            0,
            contentText.getText().toString().length,
            bounds
        )
        // Adds 132 dp to the text width and never returns less than 368 dp. If those convert to
        // 264 and 736 px, text 400 px wide yields 736, and text 500 px wide yields 764.
        val contentWidth = bounds.width() + DensityUtil.dp2px(132f)
        val minContentWidth = DensityUtil.dp2px(368f)
        if (contentWidth > minContentWidth) {
            return contentWidth.toFloat()
        }
        return minContentWidth.toFloat()
    }
}
