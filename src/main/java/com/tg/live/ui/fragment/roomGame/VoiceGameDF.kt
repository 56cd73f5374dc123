/*
 * Shows the room's currently running game as a web page in a bottom dialog and keeps that dialog
 * tied to the room's in-game flag. onCreate sets the flag, builds the game URL from the user and
 * room, and sets webUrl and webHeight; if no game is running, it dismisses instead. onViewCreated
 * watches two LiveData values: the in-game flag going false closes the dialog, and isUp reaching 0
 * asks the page to close the game. GameExit clears the flag, and until then onDismiss only hides
 * the window, so the page stays alive.
 */
package com.tg.live.ui.fragment.roomGame

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.tg.live.AppHolder
import com.tg.live.crypto.Md5Utils
import com.tg.live.entity.VoiceRoom
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.df.WebBottomDF
import com.tg.live.util.ScreenUtils
import com.tg.live.util.ext.px2dp
import kotlin.jvm.JvmStatic

class VoiceGameDF : WebBottomDF() {
    val room: VoiceRoom = VoiceRoom.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val game = room.roomRunningGame
        if (game != null) {
            // The flag is set first so that onDismiss and onDestroyView treat this dialog as
            // holding a live game.
            room.setUserIsInGame(true)
            val holder = AppHolder.getInstance()
            val info = holder.userInfo
            // userInfo is asserted non-null and throws when absent; the token is the MD5 of the
            // stored password when loginType is 0, otherwise the password as stored.
            val loginType = info!!.loginType
            val password = info.password
            val builder = Uri.parse(game.url).buildUpon()
            // roles is 1 only when the user is the game's anchor, e.g. anchorIdx 42 and idx 42
            // give roles=1, any other idx gives 0.
            builder
                .appendQueryParameter("useridx", info.idx.toString())
                .appendQueryParameter("token", if (loginType == 0) Md5Utils.md5(password) else password)
                .appendQueryParameter("roomidx", room.roomId.toString())
                .appendQueryParameter("roles", (if (game.anchorIdx == info.idx) 1 else 0).toString())
            // The web view gets 80% of the screen height, e.g. a 2000 px screen gives 1600 px,
            // which is then converted to dp.
            webHeight = (ScreenUtils.getScreenHeight(activity) * 0.8).px2dp()
            webUrl = builder.toString()
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the in-game flag turns false, for example after GameExit, the dialog closes.
        room.getUserIsInGameLiveData().observe(this, Observer { aBoolean: Boolean -> if (!aBoolean) dismiss() })
        room.isUpLiveData.observe(this, Observer { integer: Int? ->
            if (integer != null && integer == 0) {
                // When isUp reaches 0, the page is asked to close the game; if loading the script
                // throws, the dialog is dismissed directly.
                try {
                    web.loadUrl("javascript:CloseGame()")
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismiss()
                }
            }
        })
    }

    override fun GameExit(type: Int) {
        val runningGame = room.roomRunningGame
        // Only the game's anchor sends message 60101 with the game id and its own idx.
        if (runningGame != null && runningGame.anchorIdx == AppHolder.getInstance().userIdx) {
            BaseSocket.getInstance().sendMsg(60101, runningGame.id, AppHolder.getInstance().userIdx)
        }
        // Clearing the flag triggers the observer in onViewCreated, which dismisses the dialog.
        room.setUserIsInGame(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // While a game is running, a dismissal only hides the window, so the fragment and its page
        // survive; the real dismiss goes through only after the flag is false.
        if (room.getUserIsInGame()) {
            val dialog1 = this.dialog
            dialog1?.hide()
        } else {
            super.onDismiss(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the view is torn down mid-game, the page is asked to close it; failures are only
        // logged because the view is already going away.
        if (room.getUserIsInGame() && room.roomRunningGame != null) {
            try {
                web.loadUrl("javascript:CloseGame()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): VoiceGameDF {
            return VoiceGameDF()
        }
    }
}
