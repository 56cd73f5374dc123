/*
 * Decides whether an action needs login. A saved non-tourist state makes initDialog call the
 * listener's success() straight away, while tourists, or callers passing must, get a LoginDialog.
 * One dialog instance is kept in loginDialog and reused across calls until destory() drops it. The
 * tourist flag is stored through SpUtil under the key "tourists".
 */
package com.tg.live.util

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.tg.live.AppHolder
import com.tg.live.entity.event.EventExitRoom
import com.tg.live.ui.df.LoginDialog
import org.greenrobot.eventbus.EventBus

object LoginDialogUtil {



    val ACCOUNT_PASSWORD_RESULT = 8886

    var loginDialog: LoginDialog? = null

    val String.toast: Unit
        get() = Toast.makeText(AppHolder.getInstance(), this, Toast.LENGTH_LONG).show()

    fun initDialog(fm: FragmentManager, listener: LoginDialog.OnLoginDialogListener?){
        initDialog(fm, false, listener)
    }

    fun loginRoom(){
        EventBus.getDefault().post(EventExitRoom())
        "请重新进入房间".toast
    }

    fun initDialog(fm: FragmentManager, must: Boolean, listener: LoginDialog.OnLoginDialogListener?){
        if (!getIsTourists() && !must){//不是游客直接调用成功的方法
            listener?.success()
        }else{
            // One instance is reused, and initListener() rebinds the new listener and must flag.
            if (loginDialog == null) {
                loginDialog =LoginDialog(listener, must)
            }else{
                loginDialog!!.initListener(listener, must)
            }
            // Skips showSafely while the reused dialog is already up, so repeated calls do not
            // show it twice.
            if (!loginDialog!!.isDialogShowing){
                loginDialog!!.showSafely(fm)
            }
        }
    }
    /**
     * 是否为游客(true:游客身份)
     */
    fun isTouristsFailed():Boolean{
        return AppHolder.getInstance().userIdx == 0
    }

    /**
     * 是否为游客
     */
    fun getIsTourists():Boolean{
        // Defaults to true, so a user with no saved state counts as a tourist.
        return SpUtil.getBoolean("tourists", true)
    }

    /**
     * 保存登录状态
     * @param isTourists true 游客身份 false 正常登录
     */
    fun setIsTourists(isTourists: Boolean){
        SpUtil.putBoolean("tourists", isTourists)
    }

    fun destory(){
        loginDialog?.destroy()
        loginDialog = null
    }

}
