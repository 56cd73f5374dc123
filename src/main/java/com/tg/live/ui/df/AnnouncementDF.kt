/*
 * Lets the user edit the temporary announcement of a voice room in a centered dialog and send it
 * through the shared socket. The text lives in a companion field, so it outlives the dialog and is
 * put back into the editor the next time one opens. A counter under the editor tracks the text's
 * trimmed length.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.Zalveren.ChatRoom.R
import com.tg.live.ViewIds
import com.tg.live.base.BaseDialogFragment
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.DensityUtil
import com.tg.live.util.ToastUtils
import com.tg.live.util.ext.onTextChanged2

class AnnouncementDF : BaseDialogFragment() {

    companion object {

        /**
         * Shared by every instance in the process; confirm overwrites it with the raw editor text,
         * including any surrounding spaces.
         */
        var tempAnnouncementStr = ""

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_announcement_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counts trimmed characters, so a stored value of "  hi " shows 2.
        view.findViewById<TextView>(ViewIds.id.tvNum)!!.text = getString(R.string.announcement_num, tempAnnouncementStr.trim().length)
        view.findViewById<EditText>(ViewIds.id.editText)!!.setText(tempAnnouncementStr)
        view.findViewById<AppCompatButton>(ViewIds.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }
        view.findViewById<AppCompatButton>(ViewIds.id.tv_confirm)!!.setOnClickListener {
            val editText = view.findViewById<EditText>(ViewIds.id.editText)!!
            // Stored before the empty check, so an empty entry also replaces the previous text.
            tempAnnouncementStr = editText.text.toString()
            if (TextUtils.isEmpty(tempAnnouncementStr)) {
                ToastUtils.showText("公告不能为空")
            } else {
                // Kotlin's toByteArray() with no argument encodes the text as UTF-8 bytes for the
                // socket.
                BaseSocket.getInstance().voiceChangeRoomTempAnnouncement(tempAnnouncementStr.toByteArray())
                //调用语音聊天，设置语音聊天公告
            }
            dismiss()
        }

        view.findViewById<EditText>(ViewIds.id.editText)!!.onTextChanged2 {
            val length = it.trim().length
            view.findViewById<TextView>(ViewIds.id.tvNum)!!.text = getString(R.string.announcement_num, length)
        }
    }

    override fun onStart() {
        super.onStart()
        showWithAnimation(Gravity.CENTER, DensityUtil.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
