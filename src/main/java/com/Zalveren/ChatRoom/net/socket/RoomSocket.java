package com.Zalveren.ChatRoom.net.socket;

import android.content.Context;
import android.os.Handler;

import com.Zalveren.ChatRoom.chat.EnterRoomListener;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.Zalveren.ChatRoom.entity.RoomState2;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older app's room connection. It hands on to the app's BaseSocket (the room server behind
 * RoomSock) and to RoomManager, which parses the room's users and messages; their room messages go
 * on to the old screens' handlers under the same codes (the chat to messageHandler, the users to
 * roomHandler).
 */
public class RoomSocket {

    public RoomState roomState = new RoomState();
    public RoomState2 currentUser;
    /** The chat (ChatRoomFragment). */
    public Handler messageHandler;
    /** The user list (UsersFragment). */
    public Handler roomHandler;
    /** The room screen: lines for the info panel (1132). */
    public Handler debugHandler;
    public final Object lock = new Object();
    private Context context;
    private EnterRoomListener enterListener;
    private boolean connected;

    public void attachContext(Context context) {
        this.context = context;
    }

    /** Enters the room as the signed-in user; the listener hears how it went. */
    public boolean enterRoom(int roomId, String password, EnterRoomListener listener) {
        enterListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return BaseSocket.getInstance().enterRoom(roomId, password == null ? "" : password, false, false, 0) >= 0;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Takes the signed-in user again from the room (after its details changed). */
    public void refreshUserInfo() {
        UserInfo user = RoomManager.getUserInfo();
        if (user != null && user.getIdx() != 0) {
            currentUser = toUser(user);
        }
    }

    /** A public line of the room, to everyone (toId 0) or addressed to a user. */
    public void sendChat(int toId, String text) {
        BaseSocket.getInstance().sendPhoneChat(0, text, toId);
    }

    /** Sends count of the item to the user. */
    public void sendMultiItem(int userId, int itemType, int count) {
        BaseSocket.getInstance().sendGift(itemType, userId, count);
    }

    public void close() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (connected) {
            BaseSocket.getInstance().exitRoom();
        }
        connected = false;
        roomState.clear();
        context = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterSuccess(RoomEnterSuccess event) {
        connected = true;
        refreshUserInfo();
        if (enterListener != null) {
            enterListener.onLoginResult(event.getBlockSysInfo() != 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterFail(RoomEnterFail event) {
        connected = false;
        if (enterListener == null) {
            return;
        }
        // the room server answers 2 for a wrong room password
        if (event.getCode() == 2) {
            enterListener.onWrongPassword();
        } else {
            enterListener.onLoginFailed(event.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMessage(RoomMessageDeliver deliver) {
        if (!connected) {
            return;
        }
        int code = deliver.getCode();
        if (code == 1127) {
            // the room's users are in: the list is built again from them
            synchronized (lock) {
                roomState.userMap.clear();
                for (UserInfo user : RoomManager.getRoomInfo().mapUserList.values()) {
                    roomState.addUser(toUser(user));
                }
            }
            send(roomHandler, 1127, null);
        } else if (code == 1130 && deliver.getArg1() instanceof UserInfo) {
            RoomState2 user = toUser((UserInfo) deliver.getArg1());
            synchronized (lock) {
                roomState.addUser(user);
            }
            send(roomHandler, 1130, String.valueOf(user.getId()));
        } else {
            send(messageHandler, code, deliver.getArg2() != null ? deliver.getArg2() : deliver.getArg1());
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    private static RoomState2 toUser(UserInfo user) {
        RoomState2 u = new RoomState2(user.getIdx(), user.getUserName(), user.getNick(), user.getIsVip(), user.getLevel());
        u.setPhoto(user.getHeadUrl());
        return u;
    }
}
