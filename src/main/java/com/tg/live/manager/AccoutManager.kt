/*
 * Keeps a list of earlier login accounts and one saved guest login in SpUtil storage, with one
 * process-wide instance. The list is loaded lazily from "login_accounts", then cached in memory.
 * Each change is published through accoutLiveData and written back. saveLoginAccount sends guest
 * logins to the separate "guest_user_info" key and other logins into the list. Because
 * LiveData.setValue must run on the main thread, calls that publish must come from it.
 */
package com.tg.live.manager

import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.third.login.LoginInfo
import com.tg.live.util.CheckUtils
import com.tg.live.util.SpUtil

class AccoutManager private constructor(){

    /**
     * Stays null until first loaded; a missing or empty stored list becomes a new empty list.
     */
    private var historyAccouts:ArrayList<LoginAccountInfo>? = null
    var accoutLiveData = MutableLiveData<java.util.ArrayList<LoginAccountInfo>>()

    private fun addHistoryAccount(loginAccount: LoginAccountInfo) {
        if (historyAccouts == null) {
            historyAccouts = SpUtil.get(AppHolder.getInstance(), "login_accounts") as? ArrayList<LoginAccountInfo>
            if (CheckUtils.isListEmpty(historyAccouts)) {
                historyAccouts = ArrayList()
            }
        }
        // Matching relies on LoginAccountInfo equality. A known account is updated in place and
        // keeps its position; a new one is appended at the end.
        val index = historyAccouts!!.indexOf(loginAccount)
        if (index == -1) {
            historyAccouts!!.add(loginAccount)
        } else {
            historyAccouts!![index].updateInfo(loginAccount)
        }
        accoutLiveData.value = historyAccouts
        SpUtil.put("login_accounts", historyAccouts)
    }

    fun getHistoryAccouts(): ArrayList<LoginAccountInfo> {
        if (historyAccouts == null) {
            historyAccouts = SpUtil.get(AppHolder.getInstance(), "login_accounts") as? ArrayList<LoginAccountInfo>
            if (CheckUtils.isListEmpty(historyAccouts)) {
                historyAccouts = ArrayList()
            }
        }
        accoutLiveData.value = historyAccouts
        return historyAccouts!!
    }

    private fun saveGuestLogin(loginAccount: LoginAccountInfo) {
        SpUtil.put("guest_user_info", loginAccount)
    }

    /**
     * Rebuilds a LoginInfo flagged as guest from the stored entry. Returns null if nothing is
     * stored or the stored value is not a LoginAccountInfo.
     */
    fun getSaveGuestUser(): LoginInfo? {
        val loginInfo = SpUtil.get(AppHolder.getInstance(), "guest_user_info") as? LoginAccountInfo
        var loginInfoBean: LoginInfo? = null
        if (loginInfo != null) {
            loginInfoBean = LoginInfo(loginInfo.loginType, loginInfo.accout, loginInfo.pws)
            loginInfoBean.isGuest = true
        }
        return loginInfoBean
    }

    fun saveLoginAccount(loginAccount: LoginAccountInfo,isGuest:Boolean) {
        if (isGuest) {
            saveGuestLogin(loginAccount)
        } else {
            addHistoryAccount(loginAccount)
        }
    }

    /**
     * Only acts on the in-memory list. If it has not been loaded by getHistoryAccouts or a save,
     * nothing is removed, and storage is rewritten only when an entry was actually removed.
     */
    fun removeInvalidAccount(loginAccount: LoginAccountInfo?) {
        historyAccouts?.let {
            if (it.remove(loginAccount)) {
                accoutLiveData.value = historyAccouts
                SpUtil.put("login_accounts", historyAccouts)
            }
        }
    }

   companion object {

       /**
        * Creation runs under a lock, so concurrent first calls all receive the same instance.
        */
       private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
           AccoutManager()
       }

        @JvmStatic
        fun getInstance(): AccoutManager {
            return lazyInstance
        }
    }

}
