/*
 * Shows a bottom-anchored, undimmed dialog holding two turntable pages in a ViewPager2, a cash
 * counter and a win switcher. On view creation it hands its BoxManager to BarrageManager, builds
 * both pages, links the radio-group tabs and the pager both ways, restores the voice toggle, then
 * observes LiveData, calls sendBoxInit and posts an open-statistics form. Each turntable page
 * reports a BoxOpenData back through invoke.
 */
package com.tg.live.ui.df

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.Zalveren.ChatRoom.R
import com.rxjava.rxlife.RxLife
import com.tg.live.AppHolder
import com.tg.live.entity.BaseData
import com.tg.live.entity.BoxOpenData
import com.tg.live.manager.BarrageManager
import com.tg.live.manager.BoxManager
import com.tg.live.ui.fragment.BoxTurntableFragment
import com.tg.live.util.SpUtil
import com.tg.live.util.ApiUrls
import com.tg.live.util.ext.dp2px
import com.zalveren.page.base.BaseDialogFragment
import android.widget.RadioGroup
import android.widget.TextView
import com.tg.live.ui.view.BoxWinSwitcher
import rxhttp.wrapper.param.RxHttp

class BoxDF : BaseDialogFragment(), View.OnClickListener, (BoxOpenData) -> Unit {
    /**
     * Each getter looks the view up on every access and throws if used before onViewCreated or
     * after the view is gone.
     */
    private val box_vp: ViewPager2 get() = view!!.findViewById<ViewPager2>(R.id.box_vp)!!
    private val bill_count: TextView get() = view!!.findViewById<TextView>(R.id.bill_count)!!
    private val box_voice: CompoundButton get() = view!!.findViewById<CompoundButton>(R.id.box_voice)!!
    private val box_switcher: BoxWinSwitcher get() = view!!.findViewById<BoxWinSwitcher>(R.id.box_switcher)!!
    private val box_more: View get() = view!!.findViewById<View>(R.id.box_more)!!
    private val box_title_rg: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.box_title_rg)!!

    /**
     * Scoped with ViewModelProvider(this), so it lives as long as the fragment, not just its view.
     */
    val mBoxManager by lazy { ViewModelProvider(this).get(BoxManager::class.java) }
    /**
     * The pager adapter reads its size and items straight from this list.
     */
    private val mTurnFragments by lazy {
        mutableListOf<BoxTurntableFragment>()
    }

    override fun getLayoutId(): Int = R.layout.dialog_box

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.dimAmount = 0f
        setWindowAttr(Gravity.BOTTOM, FrameLayout.LayoutParams.MATCH_PARENT, 510.dp2px())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the registration made in onViewCreated so BarrageManager no longer holds this
        // BoxManager.
        BarrageManager.getInstance().boxVm(null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarrageManager.getInstance().boxVm(mBoxManager)
        initListener()
        // With only two pages, neither is torn down while swiping.
        box_vp.offscreenPageLimit = 2
        // Shows the current cash at once; the observer in initLiveData keeps it updated.
        AppHolder.getInstance().cashData.value?.let { bill_count.text = it.toString() }
        mTurnFragments.add(newTurnFragment(0))
        mTurnFragments.add(newTurnFragment(1))
        box_vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = mTurnFragments.size

            override fun createFragment(position: Int) = mTurnFragments[position]
        }
        // The key includes userIdx, so each user keeps a separate setting, defaulting to on.
        box_voice.isChecked = SpUtil.getBoolean("box_voice" + AppHolder.getInstance().userIdx, true)
        box_voice.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            SpUtil.putBoolean("box_voice" + AppHolder.getInstance().userIdx, isChecked)
            mBoxManager.mBoxVoice.setValue(isChecked)
        }
        initLiveData()
        mBoxManager.sendBoxInit()
        boxOpenStatistics()
    }

    private fun newTurnFragment(type: Int): BoxTurntableFragment {
        //转盘页面
        val boxTurntableFragment: BoxTurntableFragment = BoxTurntableFragment.newInstance(type)
        // This dialog is the function-typed callback, so a finished spin arrives in invoke.
        boxTurntableFragment.turnDoneCallBack = this
        return boxTurntableFragment
    }

    private fun initLiveData() {
        mBoxManager.mBoxInit.observe(viewLifecycleOwner, Observer {
            // A null result or null Data leaves the switcher unchanged.
            it?.Data?.let { infos -> box_switcher.startWithNewList(infos) }
        })
        // Bound to the fragment lifecycle, unlike the viewLifecycleOwner used above.
        AppHolder.getInstance().cashData.observe(this) { cash ->
            cash?.let {
                bill_count.text = cash.toString()
            }
        }
    }

    private fun initListener() {
        box_more.setOnClickListener(this)
        // 顶部的tab切换
        box_title_rg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.box_title_cm) {
                box_vp.currentItem = 0
            } else {
                box_vp.currentItem = 1
            }
        }
        // 根据ViewPager2的切换同步顶部的Tab切换状态
        box_vp.registerOnPageChangeCallback(mPageChangeListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After clearing, the adapter reports zero items.
        mTurnFragments.clear()
        box_vp.adapter?.notifyDataSetChanged()
        box_vp.unregisterOnPageChangeCallback(mPageChangeListener)
    }

    /**
     * Keeps the tab and the switcher background in step with the page; changeTab returns early
     * when the tab already matches, so a tab tap that moved the pager is not checked a second
     * time.
     */
    private val mPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 0) {
                changeTab(R.id.box_title_cm)
                box_switcher.setBackgroundResource(R.drawable.ic_box_cm_swicher_bg)
            } else {
                changeTab(R.id.box_title_good)
                box_switcher.setBackgroundResource(R.drawable.ic_box_good_swicher_bg)
            }
        }
    }

    private fun boxOpenStatistics() {
        // The BaseData response is ignored; RxLife binds the request to this fragment on the main
        // thread.
        RxHttp.postForm(ApiUrls.buildYuebaUrl("/BlindBox/UserOpenBlindBoxStatistics"))
            .add("useridx", AppHolder.getInstance().userIdx)
            .asClass(BaseData::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe()
    }

    fun changeTab(@IdRes viewId: Int) {
        if (box_title_rg.checkedRadioButtonId == viewId) return
        box_title_rg.check(viewId)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.box_more) {
            BoxMorePopupWindow(requireContext(), childFragmentManager).showAsDropDown(v)
        }
    }

    /**
     * A running switcher gets the result appended; an idle one restarts with a one-item list.
     */
    override fun invoke(infos: BoxOpenData) {
        if (box_switcher.isRunning()) {
            box_switcher.addAndstart(infos)
        } else {
            box_switcher.startWithNewList(mutableListOf(infos))
        }
    }
}
