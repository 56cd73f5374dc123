/*
 * Fetches the home-page ad list for the current user's level and grade, keeps it in memory and
 * raises needShowAd so an observer can call showAdDialog. showAdDialog records today's date for
 * the user, marks ads as shown and opens the ads as dialogs one at a time, each dialog's dismiss
 * callback opening the next. Calls that set needShowAd.value must run on the main thread.
 */
package com.tg.live.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.ActivityAdInfo
import com.tg.live.im.c.TimeUtils
import com.tg.live.listener.AdDialogDismissListener
import com.tg.live.ui.df.ActivityAdDF
import com.tg.live.util.SpUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

object AdManager {
    val needShowAd = MutableLiveData<Boolean>()
    var isShowInAccount = false
    private var adInfos: List<ActivityAdInfo>? = null
    private const val dateFormat = "yyyyMMdd"

    fun loadAdInfo() {
        // Once ads have been shown, later loads do nothing until reset clears the flag.
        if (isShowInAccount) return
        reset()
        val userInfo = AppHolder.getInstance().userInfo
        userInfo?.let{
            RxHttp.postForm("/index/GetHomeAdvertiseList")
                .setDomainToMainIfAbsent()
                .add("viplimit",it.level)
                .add("gradelimit",it.gradeLevel)
                .asResponseList(ActivityAdInfo::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (null != it) {
                        // A null response leaves any earlier list in place.
                        adInfos = it
                        needShowAd.value = true
                    }
                }, Consumer{})
        }

    }

    fun showAdDialog(manager: FragmentManager): Boolean {
        adInfos?.let {
            val appHolder = AppHolder.getInstance()
            // The key includes the user index, so each user has their own last-shown day.
            SpUtil.put("show_ad_day${appHolder.userIdx}",TimeUtils.formatNow(dateFormat))
            isShowInAccount = true
            needShowAd.value = false
            showRealDialog(manager,it,0)
            return true
        }
        return  false
    }

    private fun showRealDialog(manager: FragmentManager,adInfos:List<ActivityAdInfo>,position: Int){
        // Ends the chain of dialogs; an empty list shows nothing but showAdDialog still returns
        // true.
        if (position >= adInfos.size) return
        val df = ActivityAdDF.newInstance(adInfos[position],position)
        df.adDismissListener = object :AdDialogDismissListener{
            override fun adDismiss(pos: Int) {
                // Opens whichever position the dismissed dialog reports, reusing the same manager
                // and list.
                showRealDialog(manager,adInfos,pos)
            }
        }
        // The tag includes the position, so each ad dialog gets its own tag.
        df.show(manager, "AD"+position)
    }

    fun reset() {
        // adInfos is not cleared here.
        isShowInAccount = false
        needShowAd.value = false
    }

}
