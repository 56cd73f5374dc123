package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.WishData
import com.tg.live.manager.BarrageManager
import com.tg.live.manager.GiftManager
import com.tg.live.manager.GiftManager2
import com.tg.live.third.banner.Holder

/**
 * Carousel of wish gifts that shows each gift's icon with a received/total count. It auto-scrolls
 * every 3 seconds when there is more than one entry and hides itself when the list is empty.
 * setDatas replaces the pages each time it is called, and clicks on a page are passed on as clicks
 * on this view.
 */
class WishBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id in this view's children on first use, and throws if that child is missing.
     */
    private val banner: ConvenientBanner<WishData> by lazy { findViewById<ConvenientBanner<WishData>>(R.id.wish_show_banner)!! }
    private var theData: MutableList<WishData> = ArrayList()

    inner class WishHolder : Holder<WishData> {
        private lateinit var giftIv: PhotoView
        private lateinit var giftNum: TextView

        override fun createView(context: Context?): View {
            val view = FrameLayout.inflate(context, R.layout.banner_wish, null)
            giftIv = view.findViewById(R.id.wish_banner_gift_iv)!!
            giftNum = view.findViewById(R.id.wish_banner_gift_num)!!
            return view
        }

        override fun UpdateUI(context: Context?, position: Int, data: WishData?) {
            data?.let {
                giftIv.setImage(getGiftUrl(it.giftindex))
                // For example, recvnum 3 and giftnum 10 display as "3/10".
                giftNum.text = "${it.recvnum}/${it.giftnum}"
            }
        }

        private fun getGiftUrl(id: Int): String? {
            // Mode 2 looks up the icon in GiftManager and every other mode uses GiftManager2; an
            // unknown id yields null.
            return when (BarrageManager.getInstance().mode) {
                2 -> GiftManager.getInstance().findGift(id)?.hotIcon
                else -> GiftManager2.getInstance().findGift(id)?.hotIcon
            }
        }
    }


    fun getVisible(): Boolean = theData.size > 0 && theData.size > 0

    fun setDatas(mData: MutableList<WishData>) {
        theData = mData
        val visibility = if (mData.size > 0) View.VISIBLE else View.GONE
        // An empty list on an already-hidden banner skips reconfiguring the pages.
        if (visibility == View.GONE && this.visibility == View.GONE) return
        this.visibility = visibility
        banner.run {
            // The lambda builds a fresh WishHolder for each page.
            setPages({ WishHolder() }, mData)
            if (mData.size > 1) {
                setCanLoop(true)
                startTurning(3000)
            } else {
                setCanLoop(false)
                stopTurning()
            }
            setOnItemClickListener {
                // Forwarding the click lets listeners set on WishBanner handle taps on any page.
                this@WishBanner.performClick()
            }
        }
    }

}
