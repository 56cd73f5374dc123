package com.tg.live.util;

import androidx.fragment.app.Fragment;

import com.tg.live.manager.CallSessionManager;
import com.tg.live.net.socket.BaseSocket;

/**
 * Starts a one-to-one video call from an anchor's page: the session is opened for the anchor and the call
 * goes out over the room socket with the anchor's name and cover. The calling screen opens when the
 * server hands the call request back.
 */
public class ChatLauncher {

    public static void launch(Fragment fragment, int anchorIdx, String anchorName, String coverUrl) {
        if (fragment.getActivity() == null) return;
        CallSessionManager.getInstance().start(anchorIdx);
        // video call (1), no room, not yet accepted
        BaseSocket.getInstance().callPhone(anchorIdx, anchorName, coverUrl, "", 1, 0, 0);
    }
}
