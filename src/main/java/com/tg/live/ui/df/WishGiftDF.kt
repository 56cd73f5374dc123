/*
 * Shows a bottom dialog for picking one wish gift. The gift list comes from one of two managers
 * depending on the host activity, is split into pages of eight, and is shown in a non-looping
 * banner of four-column grids. The gift whose giftId matches wishData's giftindex is preselected,
 * and the dialog opens on that gift's page. Tapping a cell moves the selection flag and the
 * highlight to that gift. The confirm button hands the gift to giftSelectedListener and closes, or
 * shows a toast when nothing is selected.
 */
package com.tg.live.ui.df

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tg.live.entity.Gift
import com.tg.live.entity.WishData
import com.tg.live.manager.GiftManager
import com.tg.live.manager.GiftManager2
import com.tg.live.third.banner.BannerHolderCreator
import com.tg.live.third.banner.GridRecyclerHolder
import com.tg.live.ui.adapter.WishGiftAdapter
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.ui.view.ConvenientBanner
import com.tg.live.ui.view.GiftView
import com.tg.live.util.ToastUtils
import kotlin.math.min

class WishGiftDF(private var wishData: WishData? = null) : BaseTitleDF() {

    /**
     * This is lazy because requireView throws until the view exists, so the lookup runs only from
     * onViewCreated onwards.
     */
    private val giftBanner by lazy {
        requireView().findViewById<ConvenientBanner<List<Gift>>>(R.id.wish_gift_banner)!!
    }
    var giftSelectedListener: GiftView.GiftSelectListener? = null

    private var currentIndex = 0

    /**
     * A value of -1 means no gift was preselected from wishData.
     */
    private var selectIndex = -1

    private var selectGift: Gift? = null
    private var selectView: View? = null

    private val perPageSize = 8


    override fun onStart() {
        super.onStart()
        setWindowAttr(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override val layoutId2: Int get() = R.layout.dialog_wish_gift

    override fun getTitleStr(): String = getString(R.string.wish_gift)

    override fun isShowBack(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftBanner.apply {
            setPages(object : BannerHolderCreator<Any> {
                override fun createHolder(): Any = GridRecyclerHolder(4) {
                    initWishGiftAdapter(it)
                }
            }, configGiftData())
            setCanLoop(false)
            setPageIndicator(intArrayOf(R.drawable.shape_dot_noselect, R.drawable.shape_dot_select))
            // currentIndex holds the right page here only because configGiftData already ran as
            // the setPages argument above.
            setCurrentItem(currentIndex)
        }

        view.findViewById<Button>(R.id.wish_gift_select)!!.setOnClickListener {

            selectGift?.let {
                giftSelectedListener?.onSelectionChanged(mutableListOf(it))
                dismiss()
            } ?: ToastUtils.showText(getString(R.string.wish_select_gift))


        }

    }

    private fun configGiftData(): List<List<Gift>> {

        val data = ArrayList<List<Gift>>()
        val gifts = getGiftData()

        // A null wishData matches nothing, which leaves selectGift null and selectIndex at -1.
        val gift = gifts.firstOrNull { wishData != null && wishData!!.giftindex == it.giftId }

        gift?.apply {
            isSelect = true
            selectGift = this
            selectIndex = gifts.indexOf(this)
        }

        // This is ceiling division: 17 gifts give 2 full pages plus 1, so 3 pages; 16 give 2; an
        // empty list gives 0 pages.
        val totalPage = if (gifts.size % perPageSize == 0)
            gifts.size / perPageSize
        else
            gifts.size / perPageSize + 1

        for (i in 0 until totalPage) {
            val formIndex = i * perPageSize

            // toIndex is exclusive and is capped at the list end. For 17 gifts, the last page runs
            // from 16 to 16 + min(1, 8) = 17.
            val toIndex = formIndex + (min(gifts.size - i * perPageSize, perPageSize))

            // Both bounds are inclusive, so selectIndex 8 matches page 0 and page 1. Page 1,
            // assigned later, wins, and that page holds index 8.
            if (formIndex <= selectIndex && toIndex >= selectIndex) {
                currentIndex = i
            }

            // subList returns a view over gifts, so every page shares the same Gift objects whose
            // isSelect flags are changed here.
            data.add(gifts.subList(formIndex, toIndex))
        }


        return data
    }

    private fun getGiftData(): MutableList<Gift> {
        // The gift source depends on whether the dialog is hosted by VoiceActivity.
        val gifts = if (context is VoiceActivity
        ) GiftManager.getInstance().giftsForDisplay else GiftManager2.getInstance().tabGifts

        val gift = gifts.getOrNull(0)

        gift?.apply {
            isSelect = false
        }

        return gifts

    }

    private fun initWishGiftAdapter(mData: List<Gift>?): WishGiftAdapter {

        val wishGiftAdapter = WishGiftAdapter(mData)

        wishGiftAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                selectView?.setBackgroundResource(0)
                selectGift?.isSelect = false


                // The position is relative to the tapped page's adapter, not to the full gift
                // list.
                val gift = (adapter as WishGiftAdapter).data[position]
                gift.isSelect = true
                selectGift = gift
                selectView = view
                view.setBackgroundResource(R.drawable.shape_wishgift_select)
            }
        return wishGiftAdapter

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This clears the flag on the chosen Gift object so the flag does not stay set after the
        // dialog closes.
        selectGift?.isSelect = false
    }

}
