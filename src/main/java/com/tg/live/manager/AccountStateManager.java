package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ByteUtils;

/**
 * The account's security state on the room server: requests go out under 130011 to 130014 and the
 * replies come back under the same codes. 130011 answers whether a second password is set.
 */
public class AccountStateManager {

    private static final AccountStateManager instance = new AccountStateManager();

    private boolean secondPwdState;

    private AccountStateManager() {
    }

    public static AccountStateManager getInstance() {
        return instance;
    }

    public void request(int code, String content, long time) {
        BaseSocket.getInstance().sendMsg(code, 13, AppHolder.getInstance().getUserIdx(), content, time);
    }

    /** After the state changed here, the server is asked again so both sides agree. */
    public void notifyChange(int code, String content, long time) {
        request(code, content, time);
    }

    public void setSecondPwdState(boolean secondPwdState) {
        this.secondPwdState = secondPwdState;
    }

    public void onResponse(int code, byte[] buffer) {
        // the other codes carry nothing kept on this side
        if (code == 130011) {
            secondPwdState = ByteUtils.readInt(buffer, 0) == 1;
        }
    }
}
