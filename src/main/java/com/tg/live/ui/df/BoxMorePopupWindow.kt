/*
 * Shows a narrow drop-down menu built from a data-bound layout, in which each item opens a bottom
 * dialog through the given FragmentManager and then closes the popup. On Android 7.0 and later,
 * showAsDropDown is replaced by an explicit placement under the anchor that uses window
 * coordinates.
 */
package com.tg.live.ui.df

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.Zalveren.ChatRoom.R
import com.tg.live.databinding.PopupBoxMoreBinding
import com.tg.live.util.ApiUrls
import com.tg.live.util.ext.dp2px

class BoxMorePopupWindow(context: Context, manger: FragmentManager) : PopupWindow() {

    var mBinding: PopupBoxMoreBinding

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_box_more, null, false)
        contentView = mBinding.root
        width = 65.dp2px()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(null)

        // One listener serves every item and dispatches on the view id; a click on any id not
        // listed here still dismisses the popup.
        mBinding.clickHandler = View.OnClickListener {
            when (it.id) {
                R.id.box_more_explaint -> WebBottomDF.newInstance(ApiUrls.buildYuebaUrl("/BlindBox/Description"), 500, 1).show(manger)
                R.id.box_more_record -> BoxRecordDF.newInstance(1).show(manger)
                R.id.box_more_wind -> BoxRecordDF.newInstance(2).show(manger)
            }
            dismiss()
        }


    }

    override fun showAsDropDown(anchor: View?) {
        //适配 android 7.0
        if (anchor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // The popup's top-left is set to the anchor's left edge and 5 raw pixels below its
            // bottom. For example, an anchor at window y=200 with height 40 puts the popup's top
            // at 245.
            showAtLocation(anchor, Gravity.TOP or Gravity.START, location[0], location[1] + anchor.height + 5)
        } else {
            // A null anchor or a device older than Android 7.0 uses the default drop-down
            // placement.
            super.showAsDropDown(anchor)
        }
    }
}
