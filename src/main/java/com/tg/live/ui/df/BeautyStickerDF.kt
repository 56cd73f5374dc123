/*
 * Shows a bottom grid of beauty stickers, downloads a sticker the first time it is tapped, and
 * posts the chosen sticker's local path over EventBus. Taps move an item from NORMAL through
 * LOADING to DONE. Only a DONE item posts its path, either when it is tapped or when its download
 * finishes while it is still selected. The adapter and the reused AnchorBeautyType event object
 * are kept in fields across calls.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds
import com.tg.live.base.ResultCallback
import com.tg.live.entity.BeautyStickerItem
import com.tg.live.entity.event.AnchorBeautyType
import com.tg.live.ui.adapter.BeautyStickerAdapter
import com.tg.live.util.BeautyFileUtils
import com.tg.live.util.ToastUtils
import com.zalveren.base.BaseDialogFragment
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import sensetime.senseme.com.effects.view.StickerState

class BeautyStickerDF : BaseDialogFragment() {

    private var stickerItems: ArrayList<BeautyStickerItem>? = null
    private var stickerAdapter: BeautyStickerAdapter? = null
    private var mSelectPosition = -1
    /**
     * One instance is reused for every post, so each event carries only the latest sticker path.
     */
    private val beautyTypeBefore = AnchorBeautyType()

    override fun getLayoutId(): Int {
        return R.layout.dialog_beauty_sticker
    }

    override fun onStart() {
        super.onStart()
        setWindowAttr(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // No dimming and a transparent window keep the content behind the panel visible.
        dialog?.window.let {
            it?.setDimAmount(0f)
            it?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerItems = BeautyFileUtils.getStickerList()
        configSticker()
    }

    private fun configSticker() {
        stickerItems?.let {
            // With a null or empty list, no adapter is set and the grid stays empty.
            if (it.size > 0) {
                val rvSticker: RecyclerView = requireView().findViewById(ViewIds.id.rv_beauty_sticker)!!
                rvSticker.layoutManager = GridLayoutManager(rvSticker.context, 6)

                // The adapter is built once per fragment, and only on creation is the first item
                // marked selected.
                if (stickerAdapter == null) {
                    stickerAdapter = BeautyStickerAdapter(it, rvSticker.context)
                    stickerItems?.forEachIndexed { index, beautyStickerItem ->
                        beautyStickerItem.selected = index == 0
                    }

                    stickerAdapter?.setOnItemClickListener(View.OnClickListener { v ->
                        val position = v.tag.toString().toInt()
                        val selectItem = stickerAdapter!!.getItem(position)
                        // A tap during a download is rejected, so a second download of this item
                        // is not started while one runs.
                        if (selectItem?.state == StickerState.LOADING_STATE) {
                            ToastUtils.showText("正在下载，请稍后点击!")
                            return@OnClickListener
                        }

                        //恢复之前的状态
                        stickerAdapter!!.select(position)
                        selectItem!!.let {
                            // An already downloaded sticker is posted at once. A NORMAL one is
                            // marked LOADING and refreshed before the download starts, so later
                            // taps hit the check above.
                            if (it.state == StickerState.DONE_STATE) {
                                stickerAdapter!!.deselect(position)
                                callbackSticker(selectItem.path, position)
                            } else if (it.state == StickerState.NORMAL_STATE) {
                                selectItem.state = StickerState.LOADING_STATE
                                stickerAdapter!!.notifyItemChanged(position)
                                downloadSticker(selectItem, position)
                            }
                        }
                    })
                }
                rvSticker.adapter = stickerAdapter
            }
        }
    }

    private fun callbackSticker(path: String?, selectedP: Int) {
        mSelectPosition = selectedP
        beautyTypeBefore.setStickerPath(path)

        org.greenrobot.eventbus.EventBus.getDefault().post(beautyTypeBefore)
    }

    private fun downloadSticker(stickerItem: BeautyStickerItem?, position: Int) {
        if (stickerItem == null) {
            ToastUtils.showText("下载失败")
            return
        }

        // The target path comes from BeautyFileUtils, using the item's nameByUrl.
        val stickerPath = BeautyFileUtils.buildStickerPath("newEngine", stickerItem.nameByUrl)
        RxHttp.get(stickerItem.fileurl)
                .asDownload(stickerPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ResultCallback<Progress<String>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The partial file is passed to deleteFileOnExit and the item returns to
                        // NORMAL, so a later tap starts a fresh download.
                        BeautyFileUtils.deleteFileOnExit(stickerPath)
                        stickerItem.state = StickerState.NORMAL_STATE
                        stickerAdapter!!.notifyItemChanged(position)
                    }

                    override fun onResult(stringProgress: Progress<String>) {
                        // The item changes only when isCompleted is true, and any other callback leaves it
                        // untouched.
                        if (stringProgress.isCompleted) {
                            stickerItem.path = stringProgress.result
                            stickerItem.state = StickerState.DONE_STATE
                            stickerAdapter?.let {
                                // Posts only if this item is still the adapter's selected one. If
                                // the user tapped another sticker in the meantime, the cell is
                                // just refreshed to show DONE.
                                if (it.selectedPosition == position) {
                                    it.deselect(position)
                                    callbackSticker(stickerItem.path, position)
                                } else {
                                    it.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                })
    }
}
