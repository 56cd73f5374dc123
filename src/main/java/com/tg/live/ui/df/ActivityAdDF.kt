/*
 * Shows a centered activity-ad dialog with a rounded image and a close button. newInstance packs
 * the ad and an index into arguments, onCreate reads them back, and onViewCreated wires the views.
 * Tapping the image first runs the login dialog and, on success, opens the link in WebActivity.
 * When the dialog is dismissed, it reports the index plus one to adDismissListener.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.ActivityAdInfo
import com.tg.live.listener.AdDialogDismissListener
import com.tg.live.ui.activity.WebActivity
import com.tg.live.util.ApiUrls
import com.tg.live.util.DeviceUtil
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.ext.dp2px
import com.zalveren.page.base.BaseDialogFragment
import com.tg.live.ui.view.PhotoView

class ActivityAdDF : BaseDialogFragment() {
    /**
     * Looks up the view on every access. It throws if called before onViewCreated or after the
     * view is destroyed.
     */
    private val ad_iv: PhotoView get() = view!!.findViewById<PhotoView>(R.id.ad_iv)!!
    private val ad_close: View get() = view!!.findViewById<View>(R.id.ad_close)!!

    private var adInfo: ActivityAdInfo? = null
    var adDismissListener: AdDialogDismissListener? = null
    /**
     * Stays -1 when no arguments were set. If arguments exist but lack the key, it becomes -2.
     */
    private var cuP: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_ad
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists, and sizes the window to 300 dp wide with
        // its height wrapping the content.
        setWindowAttr(Gravity.CENTER, 300.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.adDialog)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            adInfo = it.getSerializable("AD") as? ActivityAdInfo
            cuP = it.getInt("cuP", -2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no ad, no click or dismiss listeners are attached, so adDismissListener is
        // never called.
        adInfo?.let { adInfo ->
            ad_iv.setImageRounded(adInfo.picAddr, 16.dp2px())
            ad_iv.setOnClickListener {
                // Opening the link requires login first. The token query is appended to a linkAddr on the app's own hosts.
                LoginDialogUtil.initDialog(parentFragmentManager, object : LoginDialog.OnLoginDialogListener {
                    override fun success() {
                        WebActivity.start(
                            requireContext(),
                            if (ApiUrls.isAppUrl(adInfo.linkAddr)) adInfo.linkAddr + DeviceUtil.buildTokenQuery() else adInfo.linkAddr,
                            adInfo.title
                        )
                    }
                })
            }
            // Dismisses even after the host has saved its state, where a plain dismiss would
            // throw.
            ad_close.setOnClickListener { dismissAllowingStateLoss() }
            addDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    // Reports the next index. For example, a cuP of 0 reports 1.
                    adDismissListener?.adDismiss(cuP + 1)
                }
            })
        }

    }

    companion object {
        fun newInstance(adInfo: ActivityAdInfo, cuP: Int): ActivityAdDF {
            val args = Bundle().apply {
                putSerializable("AD", adInfo)
                putInt("cuP", cuP)
            }
            // Create instances through this method. Values travel in arguments so
            // they survive recreation.
            return ActivityAdDF().apply { arguments = args }
        }
    }
}
