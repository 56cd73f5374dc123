/*
 * Turns room-socket callbacks into shared room state and EventBus messages for the room screens.
 * One lazily created instance owns a static RoomInfo and UserInfo. The room-entry handlers fill
 * RoomInfo's user map, mic list, video windows and relay addresses from binary records, GB2312 XML
 * or JSON. Later handlers update that state or AppHolder's cash and post a RoomMessageDeliver
 * whose integer code, plus arg1, arg2 or data, tells subscribers what happened. Users must already
 * be in mapUserList before the room XML, mic list or phone-bind marks are applied, since those
 * look users up by id. It also sends two outgoing packets through BaseSocket: client address
 * information and a horn chat.
 */
package com.tg.live.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.AdBarrage;
import com.tg.live.entity.AddPackageBean;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.ChangeMainMic;
import com.tg.live.entity.ChangeUserCDNResult;
import com.tg.live.entity.Download1V1;
import com.tg.live.entity.ForbiddenTalk;
import com.tg.live.entity.GameLucky;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftItem;
import com.tg.live.entity.InterceptGift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.NewSystemMsg;
import com.tg.live.entity.NewVideoInfo;
import com.tg.live.entity.RedPacketRank;
import com.tg.live.entity.RedPacketRanks;
import com.tg.live.entity.RidePetInfo;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.ShareTask;
import com.tg.live.entity.ThreeHourRank;
import com.tg.live.entity.UserEnterRoom;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VideoItem;
import com.tg.live.entity.VideoStatus;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventMonitor;
import com.tg.live.entity.event.EventNickStatus;
import com.tg.live.entity.event.EventRedPacket;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.AdminToUserMsg;
import com.tg.live.entity.socket.BeginShow;
import com.tg.live.entity.socket.KickRoomUser;
import com.tg.live.entity.socket.LuckyAllWinInfo;
import com.tg.live.entity.socket.MobileMic;
import com.tg.live.entity.socket.MobileMicDown;
import com.tg.live.entity.socket.OffLiveResponse;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.PhoneChatInfo;
import com.tg.live.entity.socket.PhoneLuckyWin;
import com.tg.live.entity.socket.RedPacketResult;
import com.tg.live.entity.socket.RoomItemMulti;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.SendRedPacket;
import com.tg.live.entity.socket.TextTalk;
import com.tg.live.entity.socket.UnicodeTalk;
import com.tg.live.entity.socket.UserRedPacketCash;
import com.tg.live.entity.socket.UserRes;
import com.tg.live.entity.socket.UserTaskInfo;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.c.TimeUtils;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.im.entity.FanFocusMessage;
import com.tg.live.im.entity.ReplyMessage;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.im.entity.event.ChatPrizeEvent;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.im.entity.event.RecentlyEvent;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.net.socket.SocketChatMessage;
import com.tg.live.net.socket.SocketCodec;
import com.tg.live.third.codec.Base64Codec;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.EnterRoomChecker;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.Logger;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.TxPlayerRegistry;
import com.tg.live.util.XmlUtil;
import com.zalveren.util.StructUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间的数据管理
 */
public class RoomManager {

    public MutableLiveData<String> statusLiveData = new MutableLiveData<>();

    private AppHolder appHolder;

    /**
     * Static so that getRoomInfo and getUserInfo can reach it without the instance. It is first
     * created inside getInstance, and onUserListInit replaces it with the parsed record of the
     * logged-in user.
     */
    private static UserInfo userInfo;
    /**
     * Shared room state that every handler below reads or changes. It is created once in
     * getInstance and never replaced, so resetRoomState empties its collections instead of
     * building a new object.
     */
    private static RoomInfo roomInfo;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object rather than a half-initialised reference.
     */
    private static volatile RoomManager instance;
    public static final String LOG_TAG = "hqs";

    private RoomManager() {
        appHolder = AppHolder.getInstance();
    }

    /**
     * Double-checked locking: the first null test keeps later calls free of the lock, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance. The static room and user objects are created in the same block, so the static
     * getters return null until getInstance has run at least once.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    roomInfo = new RoomInfo();
                    userInfo = new UserInfo();
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    public static RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<String> getStatusLiveData() {
        return statusLiveData;
    }

    public final Object lock = new Object();

    /**
     * Empties the video windows, mic list and user map, sets every compere slot to -1, clears the
     * slave anchors and sets the line-room flag to false. The room name, relay address list and
     * phone-bind list are not touched, so they keep their values until the next parse overwrites
     * them. The size checks only skip clear calls on collections that are already empty.
     */
    public void resetRoomState() {
        if (roomInfo.mapAllVideos.size() > 0)
            roomInfo.mapAllVideos.clear();
        if (roomInfo.listMicList.size() > 0)
            roomInfo.listMicList.clear();
        if (roomInfo.mapUserList.size() > 0)
            roomInfo.mapUserList.clear();
        if (roomInfo.compereID.length > 0) {
            Arrays.fill(roomInfo.compereID, -1);
        }
        /**从主播列表*/
        roomInfo.slaveAnchorMap.clear();
        roomInfo.isLineMBRoom = false;
    }

    /**
     * 处理房间初始化
     */
    public void parseRoomInit(byte[] xmlData) {
        // Reads the room XML in four passes over fixed node paths: room name, mic order, main
        // video windows, then secondary streams. Every pass looks users up in mapUserList, so
        // onUserListInit must have run first. If loadXml fails, nothing is changed and no event is
        // posted.
        XmlUtil xu = new XmlUtil();
        if (xu.loadXml(xmlData)) {
            try {
                // The decode here only feeds the log line; an unsupported charset is printed and
                // parsing carries on.
                Logger.info("song", "initRoomUser xml: " + new String(xmlData, "GB2312"));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }

            // 房间名称
            String xmlKey;
            xmlKey = "//RI";
            xu.findNodes(xmlKey);

            // Only the first RI node is read. RN holds SocketCodec-encoded GB2312 bytes; if
            // decoding fails the exception is logged and the previous room name stays.
            if (xu.nextNode(false) != null) {
                try {
                    byte[] gbRoomData;
                    String rn = xu.getAttribute("RN");
                    gbRoomData = SocketCodec.decode(rn);

                    roomInfo.setRoomName(new String(gbRoomData, "GB2312"));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            // 显示麦序列表
            xmlKey = "//PL/ID";
            xu.findNodes(xmlKey);
            // The mic order follows the node order of PL/ID. Ids missing from mapUserList are
            // dropped, and entries are appended, so anything already in listMicList stays unless
            // resetRoomState ran before.
            while (xu.nextNode(false) != null) {
                String startId = xu.getAttribute(".");
                UserInfo user = roomInfo.mapUserList.get(startId);
                if (user != null)
                    roomInfo.listMicList.add(user);
            }

            // 所有视频窗口的信息
            xmlKey = "//CV/UI";
            xu.findNodes(xmlKey);
            // The mute flags are rebuilt from scratch for this room's windows, so flags left over
            // from an earlier room cannot leak into it.
            TxPlayerRegistry.flags.clear();
            // This pass has no try block: an ID or PS that is not an integer throws
            // NumberFormatException out of the whole method, and the later passes and events are
            // skipped.
            while (xu.nextNode(false) != null) {
                String id = xu.getAttribute("ID");
                int key = Integer.parseInt(id);
                UserInfo user = roomInfo.mapUserList.get(id);
                // The user may be null here when the id is not in the map; it is passed to
                // addAnchor as it is, while the FLV and AC steps below check for null.
                roomInfo.addAnchor(user);
                // 视频窗口的位置
                String headPo = xu.getAttribute("PS");
                int posID = Integer.parseInt(headPo);
                roomInfo.setCompere(key, posID);
                VideoItem vi = new VideoItem();
                vi.setPos(posID);
                vi.setUserIdx(key);
                // Windows are keyed by their position. A second window reported at the same
                // position replaces the first in mapAllVideos.
                roomInfo.mapAllVideos.put(posID, vi);
                //是否静音
                if (xu.getAttribute("VOIS") != null) {
                    String vois = xu.getAttribute("VOIS");
                    if (!TextUtils.isEmpty(vois)) {
                        int sound = Integer.parseInt(vois);
                        TxPlayerRegistry.setFlag(key, sound == 0);
                    }
                }
                // FLV and AC are applied only to users found in the map. AC must parse as a long
                // or the method ends with an exception.
                if (user != null && xu.getAttribute("FLV") != null) {
                    user.setRtmpAddress(xu.getAttribute("FLV"));
                }
                if (user != null && xu.getAttribute("AC") != null)
                    user.setIntimacy(Long.parseLong(xu.getAttribute("AC")));

            }

            xmlKey = "//CV/UIEX";
            xu.findNodes(xmlKey);

            // Secondary streams: each known user is attached to whichever anchor holds the same
            // position in the compere slots, which the CV/UI pass above sets. This pass must
            // therefore follow that one. Unknown ids are skipped with continue.
            while (xu.nextNode(false) != null) {
                String id = xu.getAttribute("ID");
                UserInfo info = roomInfo.mapUserList.get(id);
                if (info == null) continue;
                roomInfo.addAnchor(info);
                int idx = Integer.parseInt(id);
                String headPo = xu.getAttribute("PS");
                int posID = Integer.parseInt(headPo);
                info.setRtmpAddress(xu.getAttribute("FLV"));
                int anchorId = roomInfo.getPosAnchorId(posID);
                roomInfo.setSlaveCompereID(anchorId, info);
            }

            // Code 1127 is posted after every successful load. Code 1136 is posted here only for
            // rooms that are not mobile rooms; onMobileMicList posts it for mobile rooms.
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1127);
            EventBus.getDefault().post(sameInfo);

            if (AppHolder.currentRoom != null && !AppHolder.currentRoom.isMobileRoom()) {
                RoomMessageDeliver sameInfo2 = new RoomMessageDeliver();
                sameInfo2.setCode(1136);
                EventBus.getDefault().post(sameInfo2);
            }
        }
    }

    /**
     * 进入房间，初始化房间人员
     */
    public void onUserListInit(byte[] data, int x, int resultDataLen) {
        // Splits the buffer into x records of equal length. For example, resultDataLen 600 with x
        // 3 gives size 200, so the records start at offsets 0, 200 and 400. An x of 0 makes the
        // division throw ArithmeticException. parseUserInfo also adds each record to the room's
        // user, admin and singer lists.
        int size = resultDataLen / x;
        for (int i = 0; i < x; i++) {
            byte[] thisData = new byte[size];
            ByteUtils.copyBytes(data, size * i, thisData, 0, size);
            UserInfo u = parseUserInfo(thisData);
            // The record whose idx matches the logged-in user replaces the static userInfo. It
            // takes the password held by AppHolder and posts 1223 so that screens can refresh the
            // current user.
            if (u.getIdx() == AppHolder.getInstance().getUserIdx()) {
                u.setPassword(appHolder.getUserPassword());
                userInfo = u;
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(1223);
                EventBus.getDefault().post(deliver);

                // If the own nickname is blank after trimming, the method returns at once. The
                // remaining records are not parsed and the phone-bind marks below are not applied.
                if (userInfo.getNick().trim().equals("")) {
                    return;
                }
            }
        }

        // Ids collected earlier by onPhoneBindList are applied only now, once the users exist in
        // mapUserList. Ids that reach the list after this point are not marked until the next
        // user-list init runs.
        if (roomInfo != null && roomInfo.listPhoneBind.size() > 0) {
            for (Integer idx : roomInfo.listPhoneBind) {
                markPhoneVerified(idx);
            }
        }


    }

    // 标记绑定手机的用户
    private void markPhoneVerified(int idx) {
        // Ids of 0 or below are ignored. The room's copy is found by string key. The static
        // userInfo is marked too when the id is the logged-in user's, but only while the user map
        // is not empty. Any exception is logged and swallowed so that one bad id does not stop the
        // loop in the caller.
        if (idx <= 0) return;
        try {
            if (roomInfo != null) {
                if (!roomInfo.mapUserList.isEmpty()) {
                    String key = String.valueOf(idx);
                    if (roomInfo.mapUserList.containsKey(key)) {
                        UserInfo roomInfoUserInfo = roomInfo.mapUserList.get(key);
                        if (roomInfoUserInfo != null) {
                            roomInfoUserInfo.setPhoneVerification(true);
                        }
                    }
                    if (userInfo != null && appHolder.getUserIdx() == idx) {
                        userInfo.setPhoneVerification(true);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Builds a UserInfo from one fixed-layout UserRes record and registers it: it goes into the
     * room's user map, into the admin list when leader is at least 50, and into the singer list by
     * the rule below. When the record is the logged-in user's, VIP level, level, anchor level,
     * cash and (for leader 50 or above) leader are copied into AppHolder's user, so the rest of
     * the app sees the server's values.
     */
    private UserInfo parseUserInfo(byte[] data) {
        UserInfo userInfo = new UserInfo();
        UserRes user = new UserRes();
        user.fillBuffer(data);

        userInfo.setIdx(user.userIdx);
        userInfo.setNick(user.username);
        userInfo.setArea(user.area);
        userInfo.setGoodId(user.goodId);
        userInfo.setnMoonMedal(user.nMoonMedal);
        userInfo.setnActivMedal(user.nActivMedal);
        userInfo.setShortLevel(user.shortLevel);
        userInfo.setnAnchorIdx(user.anchorIdx);
        userInfo.setnAnchorLevel(user.anchorLevel);
        userInfo.setnGuardIdx(user.guardIdx);
        userInfo.setnGuardMedalName(user.nGuardMedalName);

        String[] gender = appHolder.getResources().getStringArray(R.array.gender);
        // Sex is 1 only when the text equals the second entry of the gender string array. Any
        // other text, the first entry included, gives 0.
        userInfo.setSex(user.sex.equals(gender[1]) ? 1 : 0);

        userInfo.setGuest(user.byUserGuest != 0);
        // A leader value of 50 or above makes the user an admin. Lower values leave the admin flag
        // as the new UserInfo has it.
        if (user.leader >= 50) {
            userInfo.setAdmin(true);
        }
        userInfo.setLeader(user.leader);
        userInfo.setLevel(user.level);
        userInfo.setIsVip(user.webLevel);
        userInfo.setWeekStar(user.rankLevel);
        userInfo.setStopTextTalk(user.stopTalk != 0);
        userInfo.setClientType(user.clientType);
        userInfo.setHeadUrl(user.photo);
        userInfo.setIsPotential(user.blackListInfo);
        userInfo.setnRideID(user.nRideID);
        // A leader below 50 is not copied to AppHolder's user, so a leader value stored there
        // earlier is kept.
        UserInfo myUserInfo = AppHolder.getInstance().getUserInfo();
        if (userInfo.getIdx() == myUserInfo.getIdx()) {
            myUserInfo.setIsVip(userInfo.getIsVip());
            myUserInfo.setLevel(userInfo.getLevel());
            myUserInfo.setnAnchorLevel(user.anchorLevel);
            // The cash in the record becomes the app-wide balance that the gift and reward
            // handlers below also update.
            appHolder.setCash(user.cash);
            if (user.leader >= 50) {
                myUserInfo.setLeader(userInfo.getLeader());
            }
        }
        roomInfo.addRoomUser(userInfo);
        if (userInfo.getLeader() >= 50)
            roomInfo.addAdmin(userInfo);
        // Singer rule: a week-star value in the range 1000 up to but not including 1900, or a
        // leader of 90 or above. For example, week star 1500 qualifies, while 1900 qualifies only
        // if leader is at least 90.
        if ((userInfo.getWeekStar() >= 1000 && userInfo.getWeekStar() < 1900)
                || userInfo.getLeader() >= 90) {
            roomInfo.addSinger(userInfo);
        }
        userInfo.setHeadID(user.headID);
        userInfo.setnEnterID(user.nEnterID);
        userInfo.setnGiftShowID(user.nGiftShowID);
        userInfo.setnBulletShowID(user.nBulletShowID);
        userInfo.setPlatForm(user.nPlatForm);
        return userInfo;
    }

    /**
     * 当用户进入房间，添加进房间用户列表
     */
    public void onSingleUserInfo(byte[] data, int xmlDataLen) {
        // Copies only the first xmlDataLen bytes as one user record, so data must be at least that
        // long. The parsed user is already in the room lists through parseUserInfo before 1130 is
        // posted with it.
        byte[] thisData = new byte[xmlDataLen];
        ByteUtils.copyBytes(data, 0, thisData, 0, xmlDataLen);
        UserInfo info = parseUserInfo(thisData);
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1130);
        sameInfo.setArg1(info);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * 获取视频中转服务器地址
     */
    public void parseTransIpList(byte[] roomData) {
        XmlUtil xu = new XmlUtil();
        if (xu.loadXml(roomData)) {
            String xmlKey = "//I";
            xu.findNodes(xmlKey);
            //获取其他数据前，清除以前的视频中转的地址
            if (roomInfo.transIpListWithPort != null) {
                roomInfo.transIpListWithPort.clear();
            }

            while (xu.nextNode(false) != null) {
                try {

                    String VIP = xu.getAttribute("VIP");
                    String CIP = xu.getAttribute("CIP");
                    String CMCCIP = xu.getAttribute("CMCCIP");

                    // Server index 0 takes VIP with VPR, 1 takes CIP with CPR, and 2 takes CMCCIP
                    // with CMCCPORT. For example, VIP "a" with VPR "8000" gives "a:8000". A key
                    // already in the list is skipped, so repeated nodes add it only once.
                    if (VIP != null && !"".equals(VIP) && ServerManager.getInstance().getServerIndex() == 0) {

                        String key = VIP + ":" + xu.getAttribute("VPR");
                        if (roomInfo.transIpListWithPort.contains(key))
                            continue;
                        else
                            roomInfo.transIpListWithPort.add(key);
                    }

                    if (CIP != null && !"".equals(CIP) && ServerManager.getInstance().getServerIndex() == 1) {
                        String key = CIP + ":" + xu.getAttribute("CPR");
                        if (roomInfo.transIpListWithPort.contains(key))
                            continue;
                        else
                            roomInfo.transIpListWithPort.add(key);

                    }
                    if (CMCCIP != null && !"".equals(CMCCIP) && ServerManager.getInstance().getServerIndex() == 2) {
                        String key = CMCCIP + ":" + xu.getAttribute("CMCCPORT");
                        if (roomInfo.transIpListWithPort.contains(key))
                            continue;
                        else
                            roomInfo.transIpListWithPort.add(key);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            // Code 1244 is posted only when a current room exists and it is not a quick-show video
            // room.
            if (AppHolder.currentRoom != null && !AppHolder.currentRoom.isQuickShowVideo()) {
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(1244);
                EventBus.getDefault().post(deliver);
            }
        }
    }

    /**
     * Posts 1131 only when the new nickname is not just the user's numeric id in text form. For
     * example, with idx 12345 the name "12345" posts nothing, while "Tom" posts 1131.
     */
    public void onSelfNameChanged(String nickName) {
        if (!nickName.equals(String.valueOf(userInfo.getIdx()))) {
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1131);
            sameInfo.setArg1(nickName);
            EventBus.getDefault().post(sameInfo);
        }
    }

    /**
     * Users not found in the room are ignored. There is no duplicate check, so adding the same id
     * twice lists the user twice.
     */
    public void onMicUserAdded(int userId) {
        UserInfo u = roomInfo.getUser(userId);
        if (u != null) {
            roomInfo.listMicList.add(u);
        }
    }

    /**
     * Removes one matching entry; an unknown id changes nothing.
     */
    public void onMicUserRemoved(int userId) {
        UserInfo u = roomInfo.getUser(userId);
        if (u != null) {
            roomInfo.listMicList.remove(u);
        }
    }

    /**
     * 处理用户聊天内容
     */
    public void onTextTalk(byte[] data, byte[] xmlLogData) {
        // Parses the binary TextTalk header, then the GB2312 log XML for names, ids and text, and
        // routes the message by talk.type to codes 1124, 1125 or 1126. The XML content only
        // travels with the 1125 and 1126 events.
        TextTalk talk = new TextTalk();
        talk.fillBuffer(data);
        SocketChatMessage chatContent = new SocketChatMessage();
        // A loadXml failure returns without posting. Any other failure inside this block is
        // logged, and the message is still routed with whatever chat fields were filled before it.
        try {
            XmlUtil xmlUtil = new XmlUtil();
            if (!xmlUtil.loadXml(xmlLogData, "GB2312")) {
                return;
            }

            String xmlKey = "//Log";
            xmlUtil.findNodes(xmlKey);

            if (xmlUtil.nextNode(false) != null) {
                byte[] userName = SocketCodec.decode(xmlUtil.getAttribute("Fr"));

                chatContent.fromName = new String(userName, "GB2312");
                byte[] toUserName = SocketCodec.decode(xmlUtil.getAttribute("To"));

                chatContent.toName = new String(toUserName, "GB2312");
                chatContent.fromIdx = Integer.valueOf(xmlUtil.getAttribute("CF"));
                chatContent.toIdx = Integer.valueOf(xmlUtil.getAttribute("CT"));
                // When the message is addressed to the current user, the decoded target name is
                // replaced with the fixed first-person label the chat shows.
                if (chatContent.toIdx == userInfo.getIdx()) {
                    chatContent.toName = "我";
                }
                chatContent.content = xmlUtil.getAttribute("Tx");
                chatContent.content = xmlUtil.getAttribute("Tx");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1124);
        boolean isSpecialFlag = false;
        // Special types are posted under 1124 with no chat content: -1 gives arg1 1, 12 gives -2,
        // 13 gives -3, and type 1 with free equal to "1" gives 0. They never reach the routing
        // below.
        if (talk.type == -1) {
            deliver.setArg1(1);
            isSpecialFlag = true;
        }
        else if (talk.type == 12) {
            deliver.setArg1(-2);
            isSpecialFlag = true;
        }

        else if (talk.type == 13) {
            deliver.setArg1(-3);
            isSpecialFlag = true;
        }

        else if (talk.type == 1 && talk.free.equals("1")) {
            deliver.setArg1(0);
            isSpecialFlag = true;
        }


        if (isSpecialFlag) {
            EventBus.getDefault().post(deliver);
        } else {
            // Type 1 (public), or any message addressed to the logged-in id, goes out as 1125,
            // with arg1 0 for public and 1 for private. Types 4, 5 and 6 become 1124 with 10, 11
            // and 12. Everything else is 1126 with arg1 1. For example, type 2 addressed to idx 7
            // while the user is 7 gives 1125 with arg1 1.
            String toUser = talk.toUserIdx;
            if (talk.type == 1||toUser.equals(String.valueOf(userInfo.getIdx()))) {
                if (talk.type == 1) {
                    deliver.setCode(1125);
                    deliver.setArg1(0);
                    deliver.setArg2(chatContent);
                } else {
                    deliver.setCode(1125);
                    deliver.setArg1(1);
                    deliver.setArg2(chatContent);
                }
                EventBus.getDefault().post(deliver);
            } else if(talk.type==4){
                deliver.setCode(1124);
                deliver.setArg1(10);
                EventBus.getDefault().post(deliver);
            }else if (talk.type ==5 ) {
                deliver.setCode(1124);
                deliver.setArg1(11);
                EventBus.getDefault().post(deliver);
            }else if (talk.type ==6 ) {
                deliver.setCode(1124);
                deliver.setArg1(12);
                EventBus.getDefault().post(deliver);
            } else {// 信息发给其他人
                deliver.setCode(1126);
                deliver.setArg1(1);
                deliver.setArg2(chatContent);
                EventBus.getDefault().post(deliver);
            }
        }
    }

    /**
     * 处理赠送礼物结果
     */
    public void onGiftSent(byte[] data) {
        // Decodes the gift result record. A retVal of 1 posts 1128 with arg1 1 and a GiftItem
        // built from the record. Any other value posts 1132 with the code and a message text.
        RoomItemMulti multi = new RoomItemMulti();
        multi.fillBuffer(data);
        int retCode = multi.retVal;
        RoomMessageDeliver deliver = new RoomMessageDeliver();

        if (retCode == 1) { //retCode ==1, 赠送道具成功
            // The analytics event is recorded only for gifts the current user sent, with the item
            // index and count as attributes.
            if (multi.fromUserIdx == userInfo.getIdx()) {
                String sItemIndex = String.valueOf(multi.itemIndex);
                HashMap<String, String> map = new HashMap<>();
                map.put("sItemIndex", sItemIndex);
                map.put("sendNum", multi.sendNum + "");
                MobclickAgent.onEvent(appHolder, "itemEx", map);
            }

            // 赠送道具成功
            GiftItem item = new GiftItem();
            item.itemIndex = multi.itemIndex;
            item.sendNum = multi.sendNum;
            item.fromUserID = multi.fromUserIdx;
            item.toUserID = multi.toUserIdx;
            item.serialNum = multi.serialNum;
            item.itemNum = multi.num;
            item.toPlatForm = multi.toPlatForm;
            item.giftFromPlat=multi.giftFromPlat;
            deliver.setCode(1128);
            deliver.setArg1(1);
            deliver.setArg2(item); //赠送礼物结果
        } else {
            // The error text depends on the code: -1 asks the user to top up coins, -2 is a
            // general gift failure, -3 says the recipient left the room, -4 refuses gifts to
            // guests, and any other value gets a general failure text.
            String error = "";
            if (retCode == -1) { //金币不够
                error = "您的币不足，请充值!";

            } else if (retCode == -2) {
                error = "赠送道具失败!";

            } else if (retCode == -3) {
                error = "赠送失败，你的赠与对象离开了聊天室!";

            } else if (retCode == -4) { //不能给游客发送道具
                error = "不能赠送道具给游客!";

            } else {
                error = "送礼失败";
            }


            deliver.setCode(1132);
            deliver.setArg1(retCode);
            deliver.setArg2(error); //赠送礼物结果
        }

        EventBus.getDefault().post(deliver);
    }

    /**
     * 系统消息
     */
    public void onSystemNotice(String sysData, int sysId) {
        // Code 1167 is shared with onTextTalkEx (arg1 3), onCommandMessage (arg1 7) and
        // onBarrageJson (arg1 8). Here arg1 carries the server's sysId, so subscribers must tell
        // the kinds apart by arg1.
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1167);
        deliver.setArg1(sysId);
        deliver.setArg2(sysData);
        EventBus.getDefault().post(deliver);
    }

    /**
     * 添加主播在直播列表中
     */
    public void onCompereAdded(int videoType, int posId, int userId) {
        // Only videoType 1 is handled; other types are ignored. It registers the anchor, the
        // compere slot and the window at posId, as onNewVideoInfo does, but posts 1137 with an
        // empty FLV address.
        if (videoType == 1) {
            roomInfo.addAnchor(roomInfo.mapUserList.get(String.valueOf(userId)));
            roomInfo.setCompere(userId, posId);
            VideoItem vi = new VideoItem();
            vi.setPos(posId);
            vi.setUserIdx(userId);
            roomInfo.mapAllVideos.put(posId, vi);
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1137);
            sameInfo.setArg1(userId);
            sameInfo.setArg2(""); //flv地址
            EventBus.getDefault().post(sameInfo);
        }
    }

    /**
     * 通知在线用户，主播已下麦
     */
    public void onCompereRemoved(int userId) {
        // Undoes the main-anchor registration. removeCompere gives the position the user held, or
        // -1 when the user held none, and only a real position removes its window. The slave entry
        // is dropped as well before 1138 is posted.
        roomInfo.deleteAnchor(String.valueOf(userId));
        int posId = roomInfo.removeCompere(userId);
        if (posId != -1) {
            roomInfo.mapAllVideos.remove(posId);
        }
        roomInfo.removeSlaveCompere(userId);
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1138);
        sameInfo.setArg1(userId);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * Handles only two talk types: 3 posts the shared 1219 "cash not enough" notice and returns,
     * and 1 parses the log XML into a chat message posted as 1167 with arg1 3. Every other type is
     * ignored.
     */
    public void onTextTalkEx(byte[] data, byte[] xmlLogData) {
        TextTalk talk = new TextTalk();
        talk.fillBuffer(data);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        if (talk.type == 3) {
            deliver.setCode(1219);
            deliver.setArg1(2);
            deliver.setArg2("cash not enough");
            EventBus.getDefault().post(deliver);
            return;
        } else if (talk.type == 1) {
            SocketChatMessage chatContent = new SocketChatMessage();
            XmlUtil xmlUtil = new XmlUtil();
            // A log that fails to load, or that has no Log node, returns without posting anything.
            if (!xmlUtil.loadXml(xmlLogData, "GB2312")) {
                return;
            }

            String xmlKey = "//Log";
            if (!xmlUtil.findNodes(xmlKey)) {
                return;
            }
            org.w3c.dom.Node node = xmlUtil.nextNode(false);
            if (node != null) {

                byte[] bytes = SocketCodec.decode(xmlUtil.getAttribute("Fr"));
                chatContent.content = xmlUtil.getAttribute("Tx"); //聊天内容
                try {
                    chatContent.fromName = new String(bytes, "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // CF, Ml and GL are required integers; a missing one throws out of the method.
                // HeadID and BulletID fall back to 0 through parseIntField.
                chatContent.fromIdx = Integer.parseInt(xmlUtil.getAttribute("CF"));
                chatContent.head = xmlUtil.getAttribute("Hd");
                chatContent.level = Integer.parseInt(xmlUtil.getAttribute("Ml"));
                chatContent.gradeLevel = Integer.parseInt(xmlUtil.getAttribute("GL"));
                chatContent.headId = parseIntField(xmlUtil, "HeadID");
                chatContent.bulletId = parseIntField(xmlUtil, "BulletID");
            }

            deliver.setCode(1167);
            deliver.setArg1(3);
            deliver.setArg2(chatContent);
            EventBus.getDefault().post(deliver);
        }
    }

    /**
     * Gives 0 when the attribute is absent or not a number, because Integer.parseInt throws
     * NumberFormatException for both a null and a non-numeric string. Only that exception is
     * caught.
     */
    private int parseIntField(XmlUtil xmlUtil, String field) {
        int value = 0;
        try {
            value = Integer.parseInt(xmlUtil.getAttribute(field));
        } catch (NumberFormatException ignored) {

        }
        return value;
    }

    public void onCommandMessage(String proData, byte[] xmlLogData) {
        // Takes the number between the first "(" and the first ")" of the decoded text as the
        // command type. For example, "run(12)" gives 12. With no "(" the start index is -1, so the
        // text from the beginning up to ")" is used. When both are missing, or ")" comes first,
        // nothing happens.
        String s = StringUtils.decode(proData);
        String data = "";
        int safe_open = s.indexOf("(");
        int safe_close = s.indexOf(")");
        if (safe_open < safe_close) {
            SocketChatMessage chatContent = new SocketChatMessage();
            data = s.substring(safe_open + 1, safe_close);
            // Anything other than digits inside the brackets drops the message before
            // Integer.valueOf could throw on it.
            if (!TextFormatUtils.isDigitsOnly(data)) return;
            chatContent.commandType = Integer.valueOf(data);
            XmlUtil xmlUtil = new XmlUtil();
            if (!xmlUtil.loadXml(xmlLogData, "GB2312")) {
                return;
            }

            String xmlKey = "//Log";
            if (!xmlUtil.findNodes(xmlKey)) {
                return;
            }
            org.w3c.dom.Node node = xmlUtil.nextNode(false);
            if (node != null) {
                byte[] bytes = SocketCodec.decode(xmlUtil.getAttribute("Fr"));
                chatContent.content = xmlUtil.getAttribute("Tx"); //聊天内容
                try {
                    chatContent.fromName = new String(bytes, "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                chatContent.fromIdx = Integer.parseInt(xmlUtil.getAttribute("CF"));
                chatContent.head = xmlUtil.getAttribute("Hd");
            }

            // The event is posted even when the log has no Log entry, and then only the command
            // type is set. A load failure or missing node returns earlier without posting.
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(1167);
            deliver.setArg1(7);
            deliver.setArg2(chatContent);
            EventBus.getDefault().post(deliver);
        }
    }

    /**
     * 处理单人视频属性信息消息
     */
    public void parseVideoInfo(String xmlString) {
        // Wraps the fragment in an XML declaration and an info root so that it can be loaded as
        // one document, then overwrites the room's video and audio settings. A missing or
        // non-numeric value throws, and the exception is logged; fields assigned before that value
        // keep their new values and the rest keep their old ones.
        try {
            XmlUtil xmlUtil = new XmlUtil();
            if (!xmlUtil.loadXml(("<?xml version=\"1.0\" encoding=\"utf-8\"?><info>" + xmlString + "</info>").getBytes())) {
                return;
            }
            String xmlKey = "//info";
            xmlUtil.findNodes(xmlKey);
            org.w3c.dom.Node node = xmlUtil.nextNode(false);
            if (node != null) {

                roomInfo.videoInfo.nCodecType = Integer.valueOf(xmlUtil.getAttribute("vt"));
                roomInfo.videoInfo.nCapWidth = Integer.valueOf(xmlUtil.getAttribute("vw"));
                roomInfo.videoInfo.nCapHeight = Integer.valueOf(xmlUtil.getAttribute("vh"));
                roomInfo.videoInfo.nCapFrame = Integer.valueOf(xmlUtil.getAttribute("vf"));
                roomInfo.videoInfo.nBitRate = Integer.valueOf(xmlUtil.getAttribute("vr"));

                roomInfo.audioInfo.nCodecType = Integer.valueOf(xmlUtil.getAttribute("at"));
                roomInfo.audioInfo.nSample = Integer.valueOf(xmlUtil.getAttribute("as"));
                roomInfo.audioInfo.nChannels = Integer.valueOf(xmlUtil.getAttribute("ac"));
                roomInfo.audioInfo.nBitSample = Integer.valueOf(xmlUtil.getAttribute("abs"));
                roomInfo.audioInfo.nBitRate = Integer.valueOf(xmlUtil.getAttribute("ar"));
                roomInfo.audioInfo.bOpenAudio = Integer.valueOf(xmlUtil.getAttribute("ab"));
                roomInfo.audioInfo.nSetBufferTime = Integer.valueOf(xmlUtil.getAttribute("abt"));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void onDelayStatus(int status, int neverDelay) {

    }

    public void onDayDelayStatus(int dayStatus, int status, int delay) {

    }

    // 禁言列表
    public void onForbiddenTalk(int chanType, int time, int inRoomIndex, int toId) {
        // A non-zero chanType becomes true in ForbiddenTalk. The other values are passed through
        // unchanged under 1180.
        ForbiddenTalk forbiddenTalk = new ForbiddenTalk(chanType != 0, time, inRoomIndex, toId);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1180);
        deliver.setArg1(forbiddenTalk);
        EventBus.getDefault().post(deliver);
    }

    /**
     * Every kick is posted as 1183 so that all users can see it. When the target is the current
     * user, 1174 is posted as well, with arg1 1 and the kick time.
     */
    public void onKickUser(byte[] data) {
        KickRoomUser kickRoomUser = new KickRoomUser();
        kickRoomUser.fillBuffer(data);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1183);
        deliver.setArg1(kickRoomUser);
        EventBus.getDefault().post(deliver);

        if (kickRoomUser.toUserIdx == userInfo.getIdx()) {

            // 通知当前用户被踢出房间
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1174);
            sameInfo.setArg1(1);
            sameInfo.setArg2(kickRoomUser.time);
            EventBus.getDefault().post(sameInfo);
        }
    }

    /**
     * 当前房间内用户现金更新
     */
    public void onCashUpdated(int cash) {
        // Stores the balance in AppHolder before posting 1203, so subscribers that read
        // AppHolder's cash see the new value.
        appHolder.setCash(cash);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1203);
        deliver.setArg1(cash);

        EventBus.getDefault().post(deliver);
    }

    /**
     * Only videoType 1 with a non-zero user is passed on. It reuses code 1142 with the user id and
     * an empty string, whereas onNewVideoInfo posts 1142 with a NewVideoInfo object as data.
     */
    public void onSlaveVideoStopped(int videoType, int posId, int userId) {
        if (videoType == 1) {
            if (userId == 0) return;
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1142);
            sameInfo.setArg1(userId);
            sameInfo.setArg2("");
            EventBus.getDefault().post(sameInfo);
        }
    }

    /**
     * A target of 0 or an nRet of 5 is dropped. Type 1 registers a main anchor as onCompereAdded
     * does, but carries the real FLV address. Any other type attaches a secondary stream to the
     * anchor that already holds the window at nIndex. If that window is empty or has user 0,
     * nothing is posted.
     */
    public void onNewVideoInfo(int videoType, byte[] bytes) {
        NewVideoInfo info = new NewVideoInfo(bytes);
        int userId = info.getnToUseridx();
        if (userId == 0 || info.getnRet() == 5) {
            return;
        }

        if (videoType == 1) {
            roomInfo.addAnchor(roomInfo.mapUserList.get(String.valueOf(userId)));
            roomInfo.setCompere(userId, info.getnIndex());
            VideoItem vi = new VideoItem();
            vi.setPos(info.getnIndex());
            vi.setUserIdx(userId);
            roomInfo.mapAllVideos.put(info.getnIndex(), vi);
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1137);
            sameInfo.setArg1(userId);
            sameInfo.setArg2(info.getFlvAddress());
            EventBus.getDefault().post(sameInfo);
        } else {
            VideoItem item = roomInfo.mapAllVideos.get(info.getnIndex());
            if (item != null && item.getUserIdx() != 0) {
                RoomUser u = new RoomUser(info);
                roomInfo.setSlaveCompereID(item.getUserIdx(), u);
                RoomMessageDeliver sameInfo = new RoomMessageDeliver();
                sameInfo.setCode(1142);
                // The info's sender is overwritten with the anchor who owns the window, so the
                // 1142 subscriber can find the main video this stream belongs to.
                info.setnFromidx(item.getUserIdx());
                sameInfo.setData(info);
                EventBus.getDefault().post(sameInfo);
            }
        }
    }

    /**
     * 处理单人视频地址信息
     */
    public void onVideoFlvAddress(byte[] data) {
        // Unlike onNewVideoInfo, nothing is recorded in roomInfo here; the major FLV address of
        // the target user is only forwarded under 1143.
        NewVideoInfo info = new NewVideoInfo(data);
        int userIdx = info.getnToUseridx();
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1143);
        deliver.setArg1(userIdx);
        deliver.setArg2(info.getSzMajorFlv());

        EventBus.getDefault().post(deliver);
    }

    /**
     * 视频状态切换
     */
    public void onVideoStatus(int videoType, byte[] bytes) {
        // Public status records (bPublic 1) are ignored. Video type 2 maps to 1252 and type 1 to
        // 1254; for any other type no code is set before the event is posted. arg1 is the user and
        // arg2 the switch value.
        VideoStatus s = new VideoStatus(bytes);
        if (s.getbPublic() == 1) {
            return;
        }
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        if (videoType == 2) {
            sameInfo.setCode(1252);
        } else if (videoType == 1) {
            sameInfo.setCode(1254);
        }
        sameInfo.setArg1(s.getnUseridx());
        sameInfo.setArg2(s.getbSwitch());
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * 排行榜
     */
    public void onThreeHourRank(byte[] json) {
        // StructUtils maps the fixed binary layout onto ThreeHourRank, and the result goes out
        // unchanged under 268539416.
        ThreeHourRank res = StructUtils.fromBytes(json, ThreeHourRank.class);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539416);
        deliver.setArg1(res);

        EventBus.getDefault().post(deliver);
    }

    /**
     * 收到弹幕消息
     */
    public void onBarrageJson(String json) {
        // Builds a Barrage from the JSON. Only msgtype 10 carries serverid and frompic. A level of
        // 0 or below is shown as 1. The event is posted even after a JSONException, so the
        // receiver gets null if parsing failed before the Barrage existed, or a partly filled one
        // otherwise.
        Barrage b = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int msgMode = jsonObject.getInt("msgtype");
            b = new Barrage();
            if (msgMode == 10) {
                b.setServerId(jsonObject.optInt("serverid"));
                b.setFromHead(jsonObject.optString("frompic"));
            }
            b.setMsgType(msgMode);
            b.setFromIdx(jsonObject.getInt("idx"));
            b.setFromName(jsonObject.getString("name"));
            b.setContent(jsonObject.getString("message"));
            b.setToIdx(jsonObject.getInt("anchoridx"));
            b.setVideoType(jsonObject.getInt("videotype"));
            if (jsonObject.getInt("level") > 0)
                b.setFromLevel(jsonObject.getInt("level"));
            else
                b.setFromLevel(1);
            b.setFromGrandLevel(0);
            b.setIsFullServer(true);
            b.setRoomId(jsonObject.getInt("roomid"));
            b.setType(3);
            b.setHeadid(jsonObject.optInt("headid"));
            b.setBulletid(jsonObject.optInt("bulletid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1167);
        deliver.setArg1(8); //弹幕
        deliver.setArg2(b);
        EventBus.getDefault().post(deliver);
    }

    /**
     * 处理unicode字符串表情
     */
    public void onUnicodeChat(byte[] data, byte[] inData) {
        // The content is decoded from inData twice, once for the log and once for the message. Any
        // exception skips the post entirely, so nothing is sent with half-filled fields.
        UnicodeTalk talk = new UnicodeTalk();
        talk.fillBuffer(data);
        try {
            Log.e("hqs", "onUnicodeChat:" + ByteUtils.decodeSwappedUnicode(inData));
            SocketChatMessage chatContent = new SocketChatMessage();
            chatContent.fromName = talk.fromName;
            chatContent.toName = talk.toName;
            chatContent.fromIdx = talk.fromIdx;
            chatContent.toIdx = talk.toIdx;
            chatContent.content = ByteUtils.decodeSwappedUnicode(inData);

            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(1144);
            deliver.setArg1(talk.chatType);
            deliver.setArg2(chatContent);
            EventBus.getDefault().post(deliver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 直播：socket消息调用
    public void onMobileMicList(byte[] data, int micCount, int itemSize) {
        // Rebuilds the mic list from micCount records of itemSize bytes each. For example, 3
        // records of 64 bytes start at offsets 0, 64 and 128. Ids not in mapUserList are skipped.
        // videoType 1 marks the main mic. The record's cash becomes the user's intimacy and its
        // address the RTMP address.
        Logger.info("song", "onInitMobileMicList");
        roomInfo.listMicList.clear();
        for (int i = 0; i < micCount; i++) {
            byte[] thisData = new byte[itemSize];
            ByteUtils.copyBytes(data, itemSize * i, thisData, 0, itemSize);
            MobileMic mic = new MobileMic();
            mic.fillBuffer(thisData);
            UserInfo u = roomInfo.mapUserList.get(String.valueOf(mic.userIdx));
            if (u != null) {
                if (mic.videoType == 1) {
                    u.setMainMic(true);
                } else {
                    u.setMainMic(false);
                }
                u.setIntimacy(mic.cash);
                u.setRtmpAddress(mic.szAddress);
                roomInfo.listMicList.add(u);
            }
        }
        Logger.info("song", "onInitMobileMicList roomName: " + roomInfo.roomName);
        // Code 1205 waits for a room name, which parseRoomInit sets. Without one, only the 1136
        // check below can fire.
        if (roomInfo.roomName != null) {
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1205);
            EventBus.getDefault().post(sameInfo);
        }


        // This is the mobile-room counterpart of the 1136 post in parseRoomInit; quick-show video
        // rooms skip it.
        if (AppHolder.currentRoom != null && AppHolder.currentRoom.isMobileRoom() && !AppHolder.currentRoom.isQuickShowVideo()) {
            RoomMessageDeliver sameInfo = new RoomMessageDeliver();
            sameInfo.setCode(1136);
            EventBus.getDefault().post(sameInfo);
        }
    }

    public void onBeginShow(BeginShow beginShow) {
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1206);
        sameInfo.setArg1(beginShow);
        EventBus.getDefault().post(sameInfo);
    }

    //下麦
    public void onMobileMicDown(byte[] data) {
        // Posts the user id and the whole record under 1207. listMicList is not changed here, so
        // removing the user from it is left to whoever handles the event or to onMicUserRemoved.
        MobileMicDown mic = new MobileMicDown();
        mic.fillBuffer(data);
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1207);
        sameInfo.setArg1(mic.userIdx);
        sameInfo.setArg2(mic);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * A result of -2 becomes the shared 1219 "cash not enough" notice that onTextTalkEx also
     * sends. Any other result passes the whole record on under 1208.
     */
    public void onPhoneChatInfo(byte[] data) {
        PhoneChatInfo phoneChatInfo = new PhoneChatInfo();
        phoneChatInfo.fillBuffer(data);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        if (phoneChatInfo.result == -2) {
            deliver.setCode(1219);
            deliver.setArg1(2);
            deliver.setArg2("cash not enough");
        } else {
            deliver.setCode(1208);
            deliver.setArg1(0);
            deliver.setArg2(phoneChatInfo);
        }
        EventBus.getDefault().post(deliver);
    }

    /**
     * Each onPhoneStatus handler only wraps its values into its own code: 1209 here, then 1211,
     * 1212 and 1213. None of them changes room state.
     */
    public void onPhoneStatusA(int leftTime, int type) {
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1209);
        sameInfo.setArg1(leftTime);
        sameInfo.setArg2(type);
        EventBus.getDefault().post(sameInfo);
    }

    public void onPhoneStatusB(int leftTime, int anchorType) {
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1211);
        sameInfo.setArg1(leftTime);
        sameInfo.setArg2(anchorType);
        EventBus.getDefault().post(sameInfo);
    }

    public void onPhoneStatusC(int anchoridx, int left) {
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1212);
        sameInfo.setArg1(anchoridx);
        sameInfo.setArg2(left);
        EventBus.getDefault().post(sameInfo);
    }

    public void onPhoneStatusD(int type) {
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1213);
        sameInfo.setArg1(type);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * The balance is updated only when the current user is the winner. The win itself is posted to
     * everyone under 1215.
     */
    public void onPhoneLuckyWin(byte[] data) {
        PhoneLuckyWin luckyWin = new PhoneLuckyWin();
        luckyWin.fillBuffer(data);
        if (userInfo.getIdx() == luckyWin.fromUserIdx) //更新当前用户的现金金额
            appHolder.setCash(luckyWin.ownCash);
        // 通知房间内中奖用户
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1215);
        sameInfo.setArg1(luckyWin);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * 当前房间用户现金更新
     */
    public void onCashChanged(int cash, long fromUserIdx) {
        // Unlike onCashUpdated, this does not touch AppHolder's cash. It only reports the value
        // together with fromUserIdx under 1216.
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1216);
        deliver.setArg1(cash);
        deliver.setArg2(fromUserIdx);

        EventBus.getDefault().post(deliver);
    }

    /**
     * 处理用户进入房间通知
     */
    public void onUserEnterRoom(int lastUserIdx, int fromUserIdx, int toUserIdx) {
        // Enter notices that EnterRoomChecker filters for this pair of users are dropped before
        // any event is built.
        if (EnterRoomChecker.getInstance().isEnterFiltered(fromUserIdx, toUserIdx)) {
            return;
        }
        UserEnterRoom rd = new UserEnterRoom();
        rd.setFromUserIdx(fromUserIdx);
        rd.setLastUserIdx(lastUserIdx);
        rd.setToUserIdx(toUserIdx);

        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1217);
        deliver.setArg1(rd);

        EventBus.getDefault().post(deliver);
    }

    /**
     * 处理房间状态切换
     */
    public void onRoomStatus(int status, int bLiveing) {

        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1218);
        deliver.setArg1(status);
        deliver.setArg2(bLiveing);

        EventBus.getDefault().post(deliver);
    }

    public void onSystemCode(int code, String message) {
        // Code 1219 is also used by onTextTalkEx and onPhoneChatInfo with arg1 2, so the server's
        // code here shares arg1 with those fixed values.
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1219);
        deliver.setArg1(code);
        deliver.setArg2(message); //系统消息

        EventBus.getDefault().post(deliver);
    }

    /**
     * 在线消息广播数据包
     */
    public void onNewSystemMsg(int msgType, NewSystemMsg newSystemMsg) {
        //处理VIP等级
        if (newSystemMsg.getGrade() <= AppHolder.getInstance().userInfo.getGradeLevel()
                && newSystemMsg.getViplevel() <= AppHolder.getInstance().userInfo.getLevel()) {
            // The broadcast passes only when both its grade and its VIP level are no higher than
            // the current user's, and ChannelUtils.hasTypeThree accepts its package limit. For
            // example, a message needing grade 5 is dropped for a user at grade 4.
            if (ChannelUtils.hasTypeThree(newSystemMsg.getPackagelimit()))//处理渠道
            {
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(2975);
                deliver.setArg1(msgType);
                deliver.setData(newSystemMsg);
                EventBus.getDefault().post(deliver);
            }
        }
    }

    public void onLuckyAllWin(byte[] data) {
        LuckyAllWinInfo allWinInfo = new LuckyAllWinInfo();
        allWinInfo.fillBuffer(data);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1220);
        deliver.setArg1(allWinInfo);

        EventBus.getDefault().post(deliver);
    }

    public void onGiftReceived(byte[] data) {
        // Gift parses the raw record itself. onGiftWithName does the same with extra name text and
        // posts under 268539462 instead.
        Gift gift = new Gift(data);
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(1221);
        sameInfo.setArg1(gift);
        EventBus.getDefault().post(sameInfo);
    }

    /**
     * 处理socket网络连接状态变化
     */
    public void onHeadStatusChanged(int nRet) {
        // The status is stored in AppHolder before the event is posted, so code that reads it
        // later agrees with what subscribers were told. onNickStatusChanged follows the same
        // order.
        AppHolder.setHeadStatus(nRet);
        EventHeadStatus headStatus = new EventHeadStatus();
        headStatus.setHeadStatus(nRet);
        EventBus.getDefault().post(headStatus);
    }

    /**
     * 处理昵称注册状态变化
     */
    public void onNickStatusChanged(int nRet) {
        AppHolder.setNickStatus(nRet);
        EventNickStatus nickStatus = new EventNickStatus();
        nickStatus.setNickStatus(nRet);
        EventBus.getDefault().post(nickStatus);
    }

    /**
     * The onRoomCode handlers pass their values straight through under the code in their names,
     * with no checks.
     */
    public void onRoomCode1229(int type) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1229);
        deliver.setArg1(type);
        EventBus.getDefault().post(deliver);
    }

    public void onRoomCode1235(int idx, int fanNum) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1235);
        deliver.setArg1(idx);
        deliver.setArg2(fanNum);
        EventBus.getDefault().post(deliver);
    }

    public void onRoomCode1230(int showWheel) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1230);
        deliver.setArg1(showWheel);
        EventBus.getDefault().post(deliver);
    }

    public void onOffLiveResponse(byte[] data) {
        // The binary end-of-show record is decoded and posted whole under 1231.
        OffLiveResponse off = new OffLiveResponse();
        off.fillBuffer(data);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1231);
        deliver.setArg1(off);
        EventBus.getDefault().post(deliver);
    }

    public void onChangeMainMic(int nFromID, int nToID) {
        // Only the two ids are wrapped; mic flags in roomInfo stay as they are.
        ChangeMainMic change = new ChangeMainMic();
        change.setFromIdx(nFromID);
        change.setToIdx(nToID);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1232);
        deliver.setArg1(change);
        EventBus.getDefault().post(deliver);
    }

    /**
     * arg1 is the fixed tag 9 and arg2 the GameLucky holding the id and text.
     */
    public void onGameLucky(int id, String sContent) {
        GameLucky gameLucky = new GameLucky();
        gameLucky.setType(id);
        gameLucky.setContent(sContent);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1233);
        deliver.setArg1(9);
        deliver.setArg2(gameLucky);
        EventBus.getDefault().post(deliver);
    }

    public void onDownload1V1(String url) {
        // The argument is Base64 text, not a plain URL. It is decoded with the platform's default
        // charset and then read as JSON into Download1V1, which is posted with arg1 11.
        byte[] decode = Base64Codec.decode(url);
        String decodeUrl = new String(decode);
        Download1V1 download1V1 = JsonUtils.fromJson(decodeUrl, Download1V1.class);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1250);
        deliver.setArg1(11);
        deliver.setArg2(download1V1);
        EventBus.getDefault().post(deliver);
    }

    public void onAdBarrage(String url) {
        Log.e(LOG_TAG, "AdBarrageBarrage=" + url);
        byte[] decode = Base64Codec.decode(url);
        String decodeUrl = new String(decode);
        // The same Base64 and JSON decoding as onDownload1V1. The ad is posted only when both its
        // level limit and VIP limit are no higher than the user's own values.
        AdBarrage adBarrage = JsonUtils.fromJson(decodeUrl, AdBarrage.class);
        if (adBarrage.getLevelLimit() <= AppHolder.getInstance().userInfo.getGradeLevel()
                && adBarrage.getVipLimit() <= AppHolder.getInstance().userInfo.getLevel()) {
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(1251);
            deliver.setArg1(adBarrage);
            EventBus.getDefault().post(deliver);
        }
    }

    public void onShareTask(byte[] data) {
        ShareTask shareTask = new ShareTask();
        shareTask.fillBuffer(data);
        // The offset is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic. For example, 30 gives the current time plus 30000.
        shareTask.setAfterTime(System.currentTimeMillis() + shareTask.getOffTime() * 1000L);
        // For the current user's own task, the task is saved, the reward is added to the balance
        // and a 1203 refresh is posted. That 1203 carries no arg1, unlike the one from
        // onCashUpdated. 1234 goes to everyone.
        if (shareTask.getUserIdx() == AppHolder.getInstance().getUserIdx()) {
            SessionManager.getInstance().saveTask(shareTask);
            appHolder.setCash(appHolder.getCash() + shareTask.getAddCash());
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(1203);
            EventBus.getDefault().post(deliver);
        }
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1234);
        deliver.setArg1(shareTask);
        EventBus.getDefault().post(deliver);
    }

    public void onAdminMessage(byte[] data, int dataLength) {
        AdminToUserMsg adminToUserMsg = new AdminToUserMsg();
        // The record has variable length, so its length is passed along with the buffer.
        adminToUserMsg.fillBuffer(data, dataLength);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1236);
        deliver.setArg1(adminToUserMsg);
        EventBus.getDefault().post(deliver);
    }

    /**
     * Reports the client's relay address, device type, device name with the model, and server
     * index to the server. It also sends a list of preferred relay addresses, taken from the
     * current room for the matching server family or from the parsed relay list when the room has
     * none.
     */
    public void sendIpInfo2(int nUserIdx) {
        Room room = AppHolder.currentRoom;
        String devicetype = DeviceUtil.getDeviceType(getInstance().appHolder.getApplicationContext());
        String devicename = DeviceUtil.getDeviceName(getInstance().appHolder.getApplicationContext()) + ";" + Build.MODEL;
        int serverIndex = ServerManager.getInstance().getServerIndex();
        String PreferentialIp = "";
        switch (serverIndex) {
            case 0:
                PreferentialIp = room.getCommonIps();
                break;

            case 1:
                PreferentialIp = room.getCncIps();
                break;
            case 2:
                PreferentialIp = room.getCmccIps();
                break;
        }

        // With no room-supplied list, the relay list is joined with ";" and the trailing separator
        // is cut. For example, "a:1" and "b:2" give "a:1;b:2". An empty list gives "".
        if (PreferentialIp == null || PreferentialIp.equals("")) {
            PreferentialIp = "";
            Iterator<String> iterator = roomInfo.transIpListWithPort.iterator();
            while (iterator.hasNext()) {
                PreferentialIp += iterator.next() + ";";
            }
            if (PreferentialIp.length() > 0) {
                PreferentialIp = PreferentialIp.substring(0, PreferentialIp.length() - 1);
            }
        } else {
            // A room-supplied list loses its trailing ";" and gets the room port added to each
            // host. For example, "a;b;" with port 9000 becomes "a:9000;b:9000". If the port is 0
            // or below, or the list already contains ":", str stays empty and an empty list is
            // sent.
            int port = AppHolder.currentRoom.getTrnasPort();
            if (PreferentialIp.endsWith(";"))
                PreferentialIp = PreferentialIp.substring(0, PreferentialIp.lastIndexOf(";"));
            // 只有在需要补端口时才发送优先地址
            String str = "";
            if (port > 0 && !PreferentialIp.contains(":")) {
                String[] ss = PreferentialIp.split(";");
                for (String s : ss) {
                    str += s + ":" + port + ";";
                }
                str = str.substring(0, str.lastIndexOf(";"));
            }
            PreferentialIp = str;
        }

        BaseSocket.getInstance().sendIpInfo(nUserIdx, room.getTransIpWithPort(), devicetype, devicename, serverIndex, PreferentialIp);
    }

    /**
     * 开奖规则
     */
    public void onRoomCode1238(String url) {
        // The url is passed through unchanged as arg1 under 1238.
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1238);
        deliver.setArg1(url);
        EventBus.getDefault().post(deliver);
    }

    /**
     * The two addresses travel as one string joined with ";". For example, "f" and "b" give "f;b",
     * so the receiver splits on the first ";".
     */
    public void onRoomCode1222(int liveTime, String flv, String bulletUrl) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1222);
        deliver.setArg1(liveTime);
        deliver.setArg2(flv + ";" + bulletUrl);
        EventBus.getDefault().post(deliver);
    }

    public void onRoomCode1241(int result) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1241);
        deliver.setArg1(result);
        EventBus.getDefault().post(deliver);
    }

    public void onSendRedPacket(byte[] data) {
        // Only the sender and packet index are kept; the red-packet flag is always true here.
        SendRedPacket sendRedPacket = new SendRedPacket();
        sendRedPacket.fillBuffer(data);
        EventRedPacket eventRedPacket = new EventRedPacket();
        eventRedPacket.setFromIdx(sendRedPacket.userIdx);
        eventRedPacket.setIndex(sendRedPacket.index);
        eventRedPacket.setRedPacket(true);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1239);
        deliver.setArg1(eventRedPacket);
        EventBus.getDefault().post(deliver);
    }

    /**
     * Reads the caller's result, then num fixed-size cash records from the second buffer. For
     * example, len 120 with num 3 gives 40-byte records at offsets 0, 40 and 80. A num of 0 makes
     * the division throw before anything is posted.
     */
    public void onRedPacketResult(byte[] result, byte[] cash, int len) {
        RedPacketResult redPacketResult = new RedPacketResult();
        redPacketResult.fillBuffer(result);
        int num = redPacketResult.num;
        int size = len / num;
        RedPacketRanks redPacketRanks = new RedPacketRanks();
        List<RedPacketRank> ranks = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            byte[] thisData = new byte[size];
            ByteUtils.copyBytes(cash, size * i, thisData, 0, size);
            UserRedPacketCash cashResult = new UserRedPacketCash();
            cashResult.fillBuffer(thisData);
            RedPacketRank rank = new RedPacketRank();
            rank.setCash(cashResult.cash);
            rank.setNickname(cashResult.nickname);
            rank.setUserIdx(cashResult.userIdx);
            ranks.add(rank);
        }
        redPacketRanks.setOwnCash(redPacketResult.cash);
        redPacketRanks.setIndex(redPacketResult.index);
        redPacketRanks.setRanks(ranks);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1240);
        deliver.setArg1(redPacketRanks);
        EventBus.getDefault().post(deliver);
    }

    /**
     * 主播监控流地址
     */
    public void onAnchorMonitor(int anchoridx, String screenAddress) {
        // Only the monitor address meant for the current user is used. It must be "host:port" with
        // a non-empty host and a positive port. For example, "h:8080" gives ip "h" and port 8080;
        // "h:x" gives port 0 and is dropped.
        if (anchoridx != userInfo.getIdx()) {
            return;
        }

        int index = screenAddress.indexOf(":");
        if (index <= 0) return;
        String ip = screenAddress.substring(0, index);
        int port = 0;
        try {
            port = Integer.valueOf(screenAddress.substring(index + 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (port <= 0) return;

        // Stored in the room so that the next sendIpInfo2 reports this address as the relay
        // address.
        AppHolder.currentRoom.setTransIpWithPort(screenAddress);
        EventMonitor monitor = new EventMonitor();
        monitor.setAction(3);
        monitor.setIp(ip);
        monitor.setPort(port);
        EventBus.getDefault().post(monitor);
    }

    public void onUserTaskList(int size, byte[] data, int len) {
        // size records of len / size bytes each. A size of 0 makes the division throw before any
        // list is built.
        int itemSize = len / size;
        List<UserTaskInfo> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            byte[] thisData = new byte[itemSize];
            ByteUtils.copyBytes(data, itemSize * i, thisData, 0, itemSize);
            UserTaskInfo info = new UserTaskInfo();
            info.fillBuffer(thisData);
            result.add(info);
        }
        // The tasks are ordered by ascending id. For example, ids 3, 1, 2 become 1, 2, 3, and the
        // sorted list is stored on the user before 1243 is posted.
        Collections.sort(result, (o1, o2) -> {
            return compareTaskInfo(o1, o2);
        });
        userInfo.setTaskInfoList(result);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1243);
        deliver.setArg1(result);
        EventBus.getDefault().post(deliver);
    }

    private static int compareTaskInfo(UserTaskInfo o1, UserTaskInfo o2) {
        return o1.id - o2.id;
    }

    public void onPhoneBindList(int x, byte[] xmlData, int resultDataLen) {
        // Each record starts with the user id as an int; the rest of the record is not read. The
        // ids are only collected here, and onUserListInit marks the matching users later.
        int size = resultDataLen / x;
        for (int i = 0; i < x; i++) {
            int userIdx = ByteUtils.readInt(xmlData, i * size);
            if (roomInfo != null) {
                roomInfo.listPhoneBind.add(userIdx);
            }
        }
    }

    /**
     * Builds a horn chat log as parallel key and value arrays that pair by index, so both must
     * stay at 15 entries. The text is GB2312-encoded through SocketCodec and goes first; the photo
     * goes seventh and the level fourteenth. The generated log is sent as GB2312 bytes.
     */
    public void sendHornChat2(String text, String nick, int userIndex, String photo, int gender, int level) {
        String[] xml = {"Fr", "Fa", "B", "I", "U", "FC", "Tx", "Rd", "To", "CF", "CT", "Ft", "Fs", "Ml", "SL"};
        String[] values = new String[15];
        String encodedText = null;
        try {
            byte[] result = text.getBytes("GB2312");
            encodedText = new String(SocketCodec.encode(result));
            byte[] nickResult = nick.getBytes("GB2312");
            new String(SocketCodec.encode(nickResult));
        } catch (Exception e) {
            Logger.logException(e);
        }

        values[0] = encodedText;
        values[1] = "";
        values[2] = "0";
        values[3] = "0";
        values[4] = "0";
        values[5] = "0";
        values[6] = photo;
        values[7] = String.valueOf(gender);
        values[8] = "所有人";
        values[9] = String.valueOf(userIndex);
        values[10] = "255";
        values[11] = "";
        values[12] = "0";
        values[13] = String.valueOf(level);
        values[14] = "0";

        // If either the empty template or the generated log fails to load, nothing is sent; only
        // the generated log's bytes are sent.
        XmlUtil xu = new XmlUtil();
        String emptyXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Log></Log>";
        if (!xu.loadXml(emptyXml.getBytes())) {
            return;
        }

        String genXml = XmlUtil.toLogXml(xml, values, xml.length);
        if (!xu.loadXml(genXml.getBytes())) {
            return;
        }

        byte[] gbContent = null;
        try {
            gbContent = genXml.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

        BaseSocket.getInstance().sendHornChat(userIndex, gbContent);
    }

    /**
     * 分屏录屏
     */
    public void onMiniVideoInfo(String xmlString) {
        // Same wrapping and partial-update behaviour as parseVideoInfo. In addition, the
        // mini-video width, height and quality are stored in AppHolder's video info.
        try {
            XmlUtil xmlUtil = new XmlUtil();
            String prefix = "<?xml version=\"1.0\" encoding=\"utf-8\"?><info>";
            String suffix = "</info>";
            if (!xmlUtil.loadXml((prefix + xmlString + suffix).getBytes())) {
                return;
            }
            String xmlKey = "//info";
            xmlUtil.findNodes(xmlKey);
            org.w3c.dom.Node node = xmlUtil.nextNode(false);
            if (node != null) {
                roomInfo.videoInfo.nCapWidth = Integer.valueOf(xmlUtil.getAttribute("vw"));
                roomInfo.videoInfo.nCapHeight = Integer.valueOf(xmlUtil.getAttribute("vh"));
                roomInfo.videoInfo.nCapFrame = Integer.valueOf(xmlUtil.getAttribute("vf"));
                roomInfo.videoInfo.nBitRate = Integer.valueOf(xmlUtil.getAttribute("vr"));

                AppHolder.getInstance().videoInfo.setMiniVideoWidth(Integer.valueOf(xmlUtil.getAttribute("sw")));
                AppHolder.getInstance().videoInfo.setMiniVideoHeight(Integer.valueOf(xmlUtil.getAttribute("sh")));
                AppHolder.getInstance().videoInfo.setMiniVideoQuality(Integer.valueOf(xmlUtil.getAttribute("sq")));

                roomInfo.audioInfo.nCodecType = Integer.valueOf(xmlUtil.getAttribute("at"));
                roomInfo.audioInfo.nSample = Integer.valueOf(xmlUtil.getAttribute("as"));
                roomInfo.audioInfo.nChannels = Integer.valueOf(xmlUtil.getAttribute("ac"));
                roomInfo.audioInfo.nBitSample = Integer.valueOf(xmlUtil.getAttribute("abs"));
                roomInfo.audioInfo.nBitRate = Integer.valueOf(xmlUtil.getAttribute("ar"));
                roomInfo.audioInfo.bOpenAudio = Integer.valueOf(xmlUtil.getAttribute("ab"));
                roomInfo.audioInfo.nSetBufferTime = Integer.valueOf(xmlUtil.getAttribute("abt"));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 房间内广播消息
     */
    public void onChatNotice(String roomNotice) {
        // Routes a JSON notice by type: 1 and 2 are system notices, 3 is chat detail, 6 a reply, 7
        // a reward and 9 a fan-focus message; other types are only counted below. A jumpType of 10
        // also applies rewards. Apart from the early return on a null chat detail, every path ends
        // by posting the recent-list and red-dot events.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(roomNotice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AddPackageBean addPackageBean = JsonUtils.fromJson(roomNotice, AddPackageBean.class);
        int msgType = addPackageBean.getType();
        int jumpType = addPackageBean.getJumpType();
        if (msgType == 1 || msgType == 2) {
            SystemNotice systemNotice = JsonUtils.fromJson(roomNotice, SystemNotice.class);
            systemNotice.setTimeRubs(TimeUtils.parseMillis(systemNotice.getTime()));
            // 系统通知
            if (systemNotice.getJumpType() == 7 || systemNotice.getJumpType() == 9) {
                GiftManager3.getInstance().sendRewardNotice(systemNotice, jsonObject);
            } else {
                ChatMessageManager.getInstance().saveSystemNotice(systemNotice);
            }
            EventBus.getDefault().post(systemNotice);
        } else if (msgType == 3) {
            ChatDetailInfo chatDetailInfo = JsonUtils.fromJson(roomNotice, ChatDetailInfo.class);
            if (chatDetailInfo == null) {
                return;
            }
            // For content type 5 the content text is rewritten: the current user as follower sees
            // the target's nickname, and anyone else sees the follower's nickname. The message is
            // then saved. Types 1, 6 and 7 are posted under 310003 without saving.
            if (chatDetailInfo.getContentType() == 5) {
                // 关注类型
                if (chatDetailInfo.getFromIdx() == AppHolder.getInstance().getUserIdx()) {
                    String content = AppHolder.getInstance().getString(R.string.chat_follow_tip1, chatDetailInfo.getToNickname());
                    chatDetailInfo.setContent(content);
                } else {
                    String content = AppHolder.getInstance().getString(R.string.chat_follow_tip2, chatDetailInfo.getFromNickname());
                    chatDetailInfo.setContent(content);
                }
                chatDetailInfo.setTimeRubs(TimeUtils.parseMillis(chatDetailInfo.getTime()));
                ChatMessageManager.getInstance().saveChatDetail(chatDetailInfo);
            } else if (chatDetailInfo.getContentType() == 1 || chatDetailInfo.getContentType() == 7
                    || chatDetailInfo.getContentType() == 6) {
                chatDetailInfo.setTimeRubs(TimeUtils.parseMillis(chatDetailInfo.getTime()));
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(310003);
                deliver.setData(chatDetailInfo);
                EventBus.getDefault().post(deliver);
            }
        } else if (msgType == 6) {
            ReplyMessage replyMessage = JsonUtils.fromJson(roomNotice, ReplyMessage.class);
            ChatMessageManager.getInstance().saveReplyMessage(replyMessage);
        } else if (msgType == 7) {
            RewardNotice rewardNotice = JsonUtils.fromJson(roomNotice, RewardNotice.class);
            rewardNotice.setTimeRubs(TimeUtils.parseMillis(rewardNotice.getTime()));
            ChatMessageManager.getInstance().saveRewardNotice(rewardNotice);
        } else if (msgType == 9) {
            FanFocusMessage fanFocusMessage = JsonUtils.fromJson(roomNotice, FanFocusMessage.class);
            ChatMessageManager.getInstance().saveFanFocusMessage(fanFocusMessage);
        }
        if (jumpType == 10) {
            GiftManager3.getInstance().applyRewardsJson(jsonObject);
        }
        EventBus.getDefault().post(new RecentlyEvent());
        EventBus.getDefault().post(new MessageRedHotEvent());
    }

    public void onOfflineMsgList(byte[] data, int dataLen) {
        OfflineMsgList msgList = new OfflineMsgList();
        msgList.fillBuffer(data, dataLen);
        // Posted as sticky, so a subscriber that registers later still receives the latest list.
        EventBus.getDefault().postSticky(msgList);
    }

    public void onLuckyWinPrize(byte[] data) {
        PhoneLuckyWin luckyWin = new PhoneLuckyWin();
        luckyWin.fillBuffer(data);
        // The balance is updated only for the winner; the prize is posted to everyone as a
        // ChatPrizeEvent rather than a RoomMessageDeliver.
        if (luckyWin.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) //更新当前用户的现金金额
            appHolder.setCash(luckyWin.ownCash);

        LuckyWin win = new LuckyWin(luckyWin);
        EventBus.getDefault().post(new ChatPrizeEvent(win));
    }

    /**
     * 要求跳转至登录页面
     */
    public void onLoginRequired() {
        // The activity is started on the UI thread. With no current activity, nothing happens.
        Activity activity = appHolder.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                startLoginActivity(activity);
            });
        }
    }

    private static void startLoginActivity(Activity activity) {
        ToastUtils.showResToast(R.string.other_login);
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task before the login screen
        // starts, so it becomes the only activity and back does not return to the room.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 服务器返回用户切换CDN结果
     */
    public void onChangeCdnResult(byte[] bytes) {
        // Only a ret of 1 is passed on. Failed switches are dropped without any event.
        ChangeUserCDNResult cdnResult = StructUtils.fromBytes(bytes, ChangeUserCDNResult.class);
        if (cdnResult.getRet() == 1) {//切换成功
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(268539424);
            deliver.setData(cdnResult);
            EventBus.getDefault().post(deliver);
        }
    }

    /**
     * 服务器返回用户切换中转 flv
     */
    public void onChangeCdnFlv(byte[] bytes) {
        // Only a ret of 1 is passed on, with the new FLV address as data and the user as arg1.
        ChangeUserCDNResult cdnResult = StructUtils.fromBytes(bytes, ChangeUserCDNResult.class);
        if (cdnResult.getRet() == 1) {//切换成功
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(268539425);
            deliver.setData(cdnResult.getSzFLV());
            deliver.setArg1(cdnResult.getUseridx());
            EventBus.getDefault().post(deliver);
        }
    }

    /**
     * 处理单组礼物拦截
     */
    public void onInterceptGift(byte[] data) {
        InterceptGift gift = StructUtils.fromBytes(data, InterceptGift.class);
        // A record of at most 4 bytes holds only the gift id, so it is forced to show 1. This is
        // always the case for the chunks sent from onInterceptGifts.
        if (data.length <= 4) {
            gift.setShow(1);
        }
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539426);
        deliver.setData(gift.getGiftId());
        deliver.setArg1(gift.getShow());
        EventBus.getDefault().post(deliver);
    }

    /**
     * 批量礼物拦截
     */
    public void onInterceptGifts(byte[] data) {
        // Splits the buffer into 4-byte gift ids. For example, 12 bytes give offsets 0, 4 and 8.
        // Only chunks that ByteUtils.copyBytes reports as copied are passed on.
        if (data.length <= 0) return;
        for (int i = 0; i < data.length; i += 4) {
            byte[] tempBytes = new byte[4];
            if (ByteUtils.copyBytes(data, i, tempBytes, 0, 4)) {
                onInterceptGift(tempBytes);
            }
        }
    }

    /**
     * 自定义欢迎语和进房特效
     */
    public void onWelcomeMsg(byte[] bytes) {
        // A null or empty message drops the whole event. For the current user's own entry,
        // EnterRoomChecker decides per user and anchor pair whether it was already shown, and a
        // shown one is skipped.
        WelcomeMsg welcomeMsg = StructUtils.fromBytes(bytes, WelcomeMsg.class);
        if (welcomeMsg.getwMsg() == null || welcomeMsg.getwMsg().isEmpty()) {
            return;
        }
        //入场效果只进一次
        if (welcomeMsg.getUseridx() == AppHolder.getInstance().getUserIdx()) {
            if (EnterRoomChecker.getInstance().isWelcomeShown(welcomeMsg.getUseridx(), welcomeMsg.getAnchoridx())) {
                return;
            }
        }
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539429);
        deliver.setData(welcomeMsg);
        EventBus.getDefault().post(deliver);
    }

    /**
     * 道具奖励
     */
    public void onRewardProps(byte[] bytes) {
        // The first 4 bytes are the reward type and the rest is UTF-8 JSON, so the buffer must
        // hold at least 4 bytes. Each PropItem entry is posted as its own event with the same
        // type. A JSONException stops at the failing item after earlier items were already posted.
        int type = ByteUtils.readInt(bytes, 0);
        String json = ByteUtils.decodeUtf8(bytes, 4, bytes.length - 4);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray propItem = jsonObject.getJSONArray("PropItem");
            for (int i = 0; i < propItem.length(); i++) {
                JSONObject prop = propItem.getJSONObject(i);
                Reward reward = new Reward(prop.getInt("propId"), prop.getInt("PropNum"));
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539446);
                deliver.setData(reward);
                deliver.setArg1(type);
                EventBus.getDefault().post(deliver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void onRoomNoticeText(byte[] bytes) {
        // Decoded with the platform's default charset and trimmed before posting under 268539447.
        String text = new String(bytes).trim();
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539447);
        deliver.setArg1(text);
        EventBus.getDefault().post(deliver);
    }

    /**
     * 宠物骑乘
     */
    public static void onRidePetInfo(byte[] bytes) {
        // StructUtils maps the binary record onto RidePetInfo, which is posted unchanged.
        RidePetInfo ridePetInfo = StructUtils.fromBytes(bytes, RidePetInfo.class);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539449);
        deliver.setArg1(ridePetInfo);
        EventBus.getDefault().post(deliver);
    }

    public static void onGiftWithName(byte[] bytes, String content) {
        // Gift parses the record together with the extra content text, and the result goes out
        // under its own code rather than onGiftReceived's 1221.
        Gift gift = new Gift(bytes, content);
        RoomMessageDeliver sameInfo = new RoomMessageDeliver();
        sameInfo.setCode(268539462);
        sameInfo.setArg1(gift);
        EventBus.getDefault().post(sameInfo);
    }

    public boolean isLineMBRoom() {
        return roomInfo.isLineMBRoom;
    }

    /** The room's status code (268538656), passed on to the room screen as it came. */
    public void onRoomStatusCode(int statusCode) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268538656);
        deliver.setArg1(statusCode);
        EventBus.getDefault().post(deliver);
    }

    /** A mount bought (268539025): the result at 0, then the mount's record, which the room shows. */
    public void onRiderBuySuccess(byte[] bytes) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(268539025);
        deliver.setArg1(ByteUtils.readInt(bytes, 0));
        // bytes.length - 4 counts everything after the leading int, so the buffer must hold that
        // 4-byte result first.
        deliver.setData(ByteUtils.decodeUtf8(bytes, 4, bytes.length - 4));
        EventBus.getDefault().post(deliver);
    }
}
