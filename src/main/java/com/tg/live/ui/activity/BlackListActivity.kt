/*
 * Shows the current user's blacklist in a list. onCreate inflates the layout, wires the divider,
 * adapter and slide-in animation, then requests the list once. The request posts the user's index
 * and hands the parsed BlackBean list to BlackListAdapter on the main thread.
 */
package com.tg.live.ui.activity

import android.os.Bundle
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rxjava.rxlife.RxLife
import com.tg.live.AppHolder
import com.tg.live.entity.BlackBean
import com.tg.live.ui.adapter.BlackListAdapter
import com.tg.live.ui.view.DividerDecoration
import com.tg.live.util.ApiUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.RecyclerView
import rxhttp.wrapper.param.RxHttp

class BlackListActivity : BaseActivity() {
    /**
     * Looks the view up again on every access, so it works only after setContentView; the !!
     * throws if the layout lacks this id.
     */
    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!


    /**
     * Created with the activity and filled by requestBlackList; removing rows is left to the
     * adapter itself.
     */
    private val blackListAdapter = BlackListAdapter()

    override fun initTitle(): String? {
        return getString(R.string.black_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        // Must follow setContentView, because the recyclerView getter needs the inflated layout.
        recyclerView.addItemDecoration(DividerDecoration(this))
        recyclerView.adapter = blackListAdapter
        blackListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)

        requestBlackList()
    }

    private fun requestBlackList() {
        // The response is parsed as a list of BlackBean and observed on the main thread. RxLife
        // ties the subscription to this activity's lifecycle.
        RxHttp.postForm(ApiUrls.privateLetterBlacklistPath)
                .setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().userIdx)
                .asResponseList(BlackBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLife.`as`(this))
                .subscribe {
                    // Replaces all rows with the result instead of appending to them.
                    blackListAdapter.setNewData(it as MutableList<BlackBean?>?)
                }
    }
}
