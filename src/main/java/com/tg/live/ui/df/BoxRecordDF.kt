/*
 * A centered dialog that shows a paged list of box records from one of two server lists, chosen by
 * the type passed to newInstance. onViewCreated reads that type, picks the adapter and background
 * to match, wires the close, pull-to-refresh and load-more listeners, and starts the first load.
 * Every load goes through loadData, which uses the shared page counter and mData list: page 1
 * replaces the list, and later pages append to it. totalPage is stored from each response and
 * limits how far load-more can go.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.Zalveren.ChatRoom.R
import com.rxjava.rxlife.RxLife
import com.tg.live.AppHolder
import com.tg.live.ViewIds
import com.tg.live.entity.BoxRecordInfo
import com.tg.live.entity.BoxWinsInfo
import com.tg.live.entity.PageList
import com.tg.live.ui.adapter.BoxWinAdapter
import com.tg.live.ui.adapter.MyBoxRecordAdapter
import com.tg.live.ui.view.LoadMoreRecyclerView
import com.tg.live.util.ApiUrls
import com.tg.live.util.ext.dp2px
import com.zalveren.base.BaseDialogFragment
import io.reactivex.Observable
import rxhttp.wrapper.param.RxHttp

class BoxRecordDF : BaseDialogFragment() {
    private var recordType = 1 //1 我的开宝箱记录 2 幸运宝箱记录
    private var page = 1
    private var totalPage = 0

    private val mData: MutableList<BoxRecordInfo> by lazy {
        mutableListOf<BoxRecordInfo>()
    }

    override fun getLayoutId(): Int = R.layout.dialog_box_record


    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Fixed 335x297 dp size, applied in onStart so it is set on each start.
        setWindowAttr(Gravity.CENTER, 335.dp2px(), 297.dp2px())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Any value other than 1 selects the lucky list.
            recordType = it.getInt("box_record_type", 1)
        }

        requireView().findViewById<ImageView>(ViewIds.box_record_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)!!.setOnRefreshListener {
            // Resetting to 1 makes the next response clear mData instead of appending.
            page = 1
            loadData()
        }

        requireView().findViewById<LoadMoreRecyclerView>(ViewIds.boc_record_ry)!!.apply {
            setOnLoadMoreListener {
                // A request is made only while the advanced page number does not exceed totalPage
                // from the last response.
                page++
                if (page <= totalPage) {
                    loadData()
                }
                false
            }
        }.run {
            // The if expression sets the matching adapter over the shared mData as a side effect,
            // and its drawable becomes the background.
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)!!.setBackgroundResource(if (recordType == 1) {
                adapter = MyBoxRecordAdapter(mData)
                R.drawable.ic_box_my_record
            } else {
                adapter = BoxWinAdapter(mData)
                R.drawable.ic_box_win_bg
            })
        }
        loadData()
    }

    private fun loadData() {
        (if (recordType == 1)
        // 我的开宝箱记录
            loadMyBoxRecord()
        else
            loadWinBoxRecord())
                .doFinally {
                    // Runs on success and on error, so both loading indicators stop either way;
                    // errors are otherwise ignored by the empty handler.
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)!!.isRefreshing = false
                    requireView().findViewById<LoadMoreRecyclerView>(ViewIds.boc_record_ry)!!.setLoading(false)
                }
                .subscribe({
                    if (page == 1)
                        mData.clear()
                    // A null body keeps the existing rows and totalPage.
                    if (it != null) {
                        totalPage = it.totalPage
                        mData.addAll(it.list)
                    }
                    requireView().findViewById<LoadMoreRecyclerView>(ViewIds.boc_record_ry)!!.adapter?.notifyDataSetChanged()
                }, { })
    }

    private fun loadWinBoxRecord(): Observable<PageList<out BoxRecordInfo>> {
        // Sends only the page; the request carries no user id, unlike loadMyBoxRecord.
        return RxHttp.postForm(ApiUrls.buildYuebaUrl("/BlindBox/GetTodayBlindBoxLuckyList"))
                .add("page", page)
                .asResponsePageList(BoxWinsInfo::class.java)
                .compose(RxLife.composeOnMain(this))
    }

    private fun loadMyBoxRecord(): Observable<PageList<out BoxRecordInfo>> {
        return RxHttp.postForm(ApiUrls.buildYuebaUrl("/BlindBox/GetMyBlindBoxOpenRecordList"))
                .add("useridx", AppHolder.getInstance().userIdx)
                .add("page", page)
                .asResponsePageList(BoxWinsInfo::class.java)
                .compose(RxLife.composeOnMain(this))
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): BoxRecordDF {
            return BoxRecordDF().apply {
                arguments = Bundle().apply {
                    // This key is read back in onViewCreated.
                    putInt("box_record_type", type)
                }
            }
        }
    }

}
