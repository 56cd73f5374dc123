/*
 * Holds per-user settings as a lazily created singleton. LiveData fields carry the first-recharge
 * gift flag and the newbie-guide flag for observers. parseNewHandGiftBag turns a gift-bag JSON
 * into rewards. setFirstRecharge stores its flag in preferences under a key that includes the user
 * index, and isNeedShowNewDF reads it back.
 */
package com.tg.live.manager

import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.mytask.Reward
import com.tg.live.util.SpUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户部分配置
 */
class UserConfigManager private constructor() {
    companion object {
        @JvmStatic
        val instance: UserConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserConfigManager()
        }
    }
    //新手大礼包显示
    val isFisrtRecharge = MutableLiveData<Boolean>()
    //新手引导
    val isNewHand = MutableLiveData<Boolean>()
    var newGiftId = 217
    //用户等级奢华类到期时间
    var luxuriouDays = 0
    var socketToken = ""

    fun parseNewHandGiftBag(json:String){
        try {
            // Set before parsing, so the flag stays true even when the JSON is malformed.
            isFisrtRecharge.value = true
            SpUtil.get("new_show_gift",true)
            val root = JSONObject(json)
            val array = root.optJSONArray("data")
            array?.let {
                val length = it.length()
                // Each object's index and num become a Reward; missing keys read as 0 and
                // non-object entries are skipped.
                for (i in 0 until length) {
                    val item = it.optJSONObject(i)
                    item?.let { obj->
                        GiftManager3.getInstance().applyReward(Reward(obj.optInt("index"), obj.optInt("num")))
                    }
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only logged; rewards applied before the error stay applied.
            e.printStackTrace()
        }
    }

    fun setFirstRecharge(isFirst:Boolean){
        isFisrtRecharge.value = isFirst
        val appHolder = AppHolder.getInstance()
        SpUtil.put("new_show_df${appHolder.userIdx}",isFirst)
    }

    fun isNeedShowNewDF():Boolean{
        val appHolder = AppHolder.getInstance()
        // Defaults to true for a user with no stored value.
        return SpUtil.get("new_show_df${appHolder.userIdx}",true)
    }
    /** The server's first-recharge status (10020): 0 while the user has not recharged, so the offer shows. */
    fun onFirstRechargeStatus(status: Int) {
        setFirstRecharge(status == 0)
    }

    fun setNewHand(isNew:Int){
        // Any value other than 1 counts as not new.
        isNewHand.value = isNew==1
    }
}
