/*
 * Keeps box state from the socket in LiveData that observers can watch. Each send method asks
 * BaseSocket for data using the current user index. Each onReceive method turns a UTF-8 JSON
 * buffer into an entity and publishes it, and drops the buffer when parsing returns null. Values
 * are assigned through `.value`, so callers must be on the main thread.
 */
package com.tg.live.manager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.BoxHitValue
import com.tg.live.entity.BoxInit
import com.tg.live.entity.BoxOpenData
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.ByteUtils
import com.tg.live.util.JsonUtils
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtils

class BoxManager(application: Application) : AndroidViewModel(application) {
    private val logTag = "BoxConfigManager"
    /**
     * Each LiveData is created on first access through the `by` delegates below.
     */
    private val boxInitLazy = lazy { MutableLiveData<BoxInit?>() }
    private val boxOpenDataLazy = lazy { MutableLiveData<BoxOpenData?>() }
    private val boxHitValueLazy = lazy { MutableLiveData<BoxHitValue?>() }
    private val boxVoiceLazy = lazy { MutableLiveData<Boolean?>() }

    val mBoxInit: MutableLiveData<BoxInit?> by boxInitLazy
    val mBoxOpenData: MutableLiveData<BoxOpenData?> by boxOpenDataLazy
    val mBoxHitChange: MutableLiveData<BoxHitValue?> by boxHitValueLazy

    /**
     * Nothing in this class sets or clears this value.
     */
    val mBoxVoice: MutableLiveData<Boolean?> by boxVoiceLazy


    fun sendBoxInit() {
        BaseSocket.getInstance().sendMsg(130027, 13, AppHolder.getInstance().userIdx)
    }

    fun onReceiveBoxInit(buffer: ByteArray) {
        val boxInit = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffer), BoxInit::class.java)
        if (boxInit != null) {
            // Descriptions are built with false here, while the open path passes true.
            boxInit.Data?.forEach { it.bulidPropDes(false) }
            mBoxInit.value = boxInit
        }
    }

    fun sendOpenBox(boxType: Int, openTime: Int) {
        // openTime is sent before boxType, the reverse of the parameter order.
        BaseSocket.getInstance()
            .sendMsg(130028, 13, AppHolder.getInstance().userIdx, openTime, boxType)
    }

    fun onReceiveOpenBoxInit(buffer: ByteArray) {
        val boxOpen = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffer), BoxOpenData::class.java)
        if (boxOpen != null) {
            // A null or empty Data skips description building and the toast, but the result is
            // still published.
            if (!boxOpen.Data.isNullOrEmpty()) {
                boxOpen.bulidPropDes(true)
                // The flag defaults to true, so the toast shows on the first non-empty open only,
                // and then false is stored.
                if (SpUtil.getBoolean("first box reward", true)) {
                    ToastUtils.showText("道具已放入背包")
                    SpUtil.putBoolean("first box reward", false)
                }
            }
            mBoxOpenData.value = boxOpen
        }
    }

    fun onReceiveBoxHitValueChange(buffer: ByteArray) {
        val hitValue = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffer), BoxHitValue::class.java)
        if (hitValue != null) {
            mBoxHitChange.value = hitValue
        }
    }

    /**
     * mBoxVoice is not reset.
     */
    fun clear() {
        mBoxHitChange.value = null
        mBoxInit.value = null
        mBoxOpenData.value = null
    }

    fun getTotalHitValue(): Int {
        // Returns 2000 when no init has arrived or crittotalvalue is null.
        return mBoxInit.value?.crittotalvalue ?: 2000
    }

}
