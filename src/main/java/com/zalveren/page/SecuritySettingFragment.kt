/*
 * Shows one status row for each of camera, storage, microphone, location and notifications, plus a
 * recommendation switch, with the name argument inserted into each label. In onViewCreated, each
 * row's status text is filled in and its clicks are routed back to this fragment. onClick then
 * forwards each click to the SecuritySelectListener: status texts lead to settings, and underlined
 * links lead to select with an index. setListener must be called before the first click. The
 * switch state is persisted in shared preferences.
 */
package com.zalveren.page

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.Zalveren.ChatRoom.R
import com.zalveren.base.BaseFragment

class SecuritySettingFragment : BaseFragment(),View.OnClickListener {

    private var cameraSetting: TextView? = null
    private var photoSetting: TextView? = null
    private var micSetting: TextView? = null
    private var positionSetting: TextView? = null
    private var cameraMore: TextView? = null
    private var photoMore: TextView? = null
    private var micMore: TextView? = null
    private var positionMore: TextView? = null
    private var cameraTitle: TextView? = null
    private var photoTitle: TextView? = null
    private var micTitle: TextView? = null
    private var positionTitle: TextView? = null
    private var notifyTitle: TextView? = null
    private var notifySetting: TextView? = null
    /**
     * Lateinit, so any click before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: SecuritySelectListener

    companion object {
        @JvmStatic
        fun newInstance(name: String): SecuritySettingFragment {
            val arg = Bundle()
            val fragment = SecuritySettingFragment().also {
                it.arguments = arg
            }
            fragment.arguments?.apply {
                putString("name", name)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_security_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was not created through newInstance, name is null and the null is passed
        // into the format strings.
        val name = arguments?.getString("name")
        view.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = getString(R.string.security_content, name)
        }

        cameraSetting = view.findViewById(R.id.tv_set_camera)
        cameraMore = view.findViewById(R.id.tv_link_camera)
        cameraTitle = view.findViewById(R.id.tv_title_camera)
        cameraMore?.setOnClickListener(this)
        cameraSetting?.setOnClickListener(this)
        cameraTitle?.text = getString(R.string.security_camera, name)
        // Assigning flags replaces the paint's whole flag set with only the underline flag, which
        // marks the text as a link.
        cameraMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        photoSetting = view.findViewById(R.id.tv_set_photo)
        photoMore = view.findViewById(R.id.tv_link_photo)
        photoTitle = view.findViewById(R.id.tv_title_photo)
        photoMore?.setOnClickListener(this)
        photoSetting?.setOnClickListener(this)
        photoTitle?.text = getString(R.string.security_photo, name)
        photoMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        micSetting = view.findViewById(R.id.tv_set_mic)
        micMore = view.findViewById(R.id.tv_link_mic)
        micTitle = view.findViewById(R.id.tv_title_mic)
        micMore?.setOnClickListener(this)
        micSetting?.setOnClickListener(this)
        micTitle?.text = getString(R.string.security_mic, name)
        micMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        positionSetting = view.findViewById(R.id.tv_set_position)
        positionMore = view.findViewById(R.id.tv_link_position)
        positionTitle = view.findViewById(R.id.tv_title_position)
        positionMore?.setOnClickListener(this)
        positionSetting?.setOnClickListener(this)
        positionTitle?.text = getString(R.string.security_position, name)
        positionMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        // Permission states are read only once per view creation, so they show security_open or
        // security_setting as of that moment.
        cameraSetting?.text = getState(Manifest.permission.CAMERA)
        photoSetting?.text = getState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        micSetting?.text = getState(Manifest.permission.RECORD_AUDIO)
        positionSetting?.text = getState(Manifest.permission.ACCESS_FINE_LOCATION)

        notifyTitle = view.findViewById(R.id.tv_title_push)
        notifySetting = view.findViewById(R.id.tv_set_push)
        notifyTitle?.text = getString(R.string.security_push, name)
        notifySetting?.setOnClickListener(this)
        notifySetting?.text = notifyState()

        val sp: SharedPreferences? = activity?.getSharedPreferences("mb_data", Context.MODE_PRIVATE)
        switchCompat = view.findViewById(R.id.switch_open)
        // A missing key defaults to checked, but with no activity there are no preferences, so the
        // switch starts unchecked.
        switchCompat?.isChecked = sp?.getBoolean("recommend_switch", true) ?: false
        switchCompat?.setOnCheckedChangeListener { buttonView, isChecked ->
            sp?.edit().run {
                this?.putBoolean("recommend_switch", isChecked)
                this?.commit()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_set_camera -> mListener.gotoSetting()
            R.id.tv_set_photo -> mListener.gotoSetting()
            R.id.tv_set_mic -> mListener.gotoSetting()
            R.id.tv_set_position -> mListener.gotoSetting()
            R.id.tv_set_push -> mListener.gotoAppDetail()
            // Each link passes a fixed index: 0 is camera, 1 is photo, 2 is microphone and 3 is
            // position.
            R.id.tv_link_camera -> mListener.select(0)
            R.id.tv_link_photo -> mListener.select(1)
            R.id.tv_link_mic -> mListener.select(2)
            R.id.tv_link_position -> mListener.select(3)
        }
    }

    fun setListener(listener: SecuritySelectListener) {
        this.mListener = listener
    }

    /**
     * Declared here but assigned in onViewCreated and used only there.
     */
    private var switchCompat: SwitchCompat? = null

    /**
     * requireActivity throws when the fragment is detached, so this is only safe while a view
     * exists.
     */
    private fun notifyState(): String = if (NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
        getString(R.string.security_open)
    } else {
        getString(R.string.security_setting)
    }

    /**
     * Produces the same two labels as notifyState, so a granted permission and enabled
     * notifications look the same.
     */
    private fun getState(perm: String): String = if (hasPermissions(activity, perm)) {
        getString(R.string.security_open)
    } else {
        getString(R.string.security_setting)
    }

    /**
     * Below API 23 (M), permissions are granted at install, so the result is always true. From M
     * on, a null context counts as not granted.
     */
    fun hasPermissions(context: Context?, perm: String): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                true
            } else context != null &&
                    ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
}
