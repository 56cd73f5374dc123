/*
 * Turns room data from several sources into entry to one of two screens, the voice room or the
 * video RoomActivity. Barrages, push payloads, home-page entries, invites and fetched user cards
 * are each mapped either to VoiceOnline for the voice path or to RoomHome/Room for the video path.
 * Voice paths fill the VoiceRoom singleton. Video paths pass ClickThrottle, record the anchor in
 * AppHolder.roomIds and store a Room in AppHolder.currentRoom. The user-card fetches send a
 * network request and open the room when the response arrives on the main thread.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.AnchorInvite;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HomeVideo;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.PushData;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.VoiceLive;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.NetworkMonitor;
import com.tg.live.net.UrlSalter;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.module.voice.activity.VoiceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Static entry points for opening live rooms and voice rooms. None of the intents built here carry
 * extras; the room is handed over through shared state (AppHolder.currentRoom or the VoiceRoom
 * singleton), so that state is written before each activity starts.
 */
public class RoomNavigator {

    /**
     * Only room id, server id and the sender's head image carry over. Routing through
     * enterVoiceRoom applies the network and login checks and leaves the web flag false.
     */
    public static void openBarrageRoom(Context context, Barrage barrage) {
        VoiceOnline voiceOnline = new VoiceOnline();
        voiceOnline.setRoomid(barrage.getRoomId());
        voiceOnline.setServerid(barrage.getServerId());
        voiceOnline.setRoomphoto(barrage.getFromHead());
        enterVoiceRoom(context, voiceOnline);
    }


    /**
     * Writes the singleton with an empty background and returns the intent without starting it and
     * without any network or login check. pushData.getOther() must be non-null.
     */
    public static Intent createVoiceRoomIntent(Context context, PushData pushData) {
        VoiceRoom.getInstance().setRoomId(pushData.getOther().getRoomid());
        VoiceRoom.getInstance().setServerId(pushData.getOther().getServerId());
        VoiceRoom.getInstance().setRoomBg("");
        return new Intent(context, VoiceActivity.class);
    }

    public static void enterVoiceRoom(Context context, VoiceOnline voiceOnline) {
        enterVoiceRoomWeb(context, voiceOnline, false);
    }

    public static void enterVoiceRoomWeb(Context context, VoiceOnline voiceOnline, boolean isWeb) {
        //先判断当前网络
        if (!NetworkMonitor.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.no_network);
            // When offline nothing is written to VoiceRoom, so it keeps the previous room's
            // values.
            return;
        }
        // The login prompt does not return, so after the dialog or toast the voice room still
        // opens.
        if (LoginDialogUtil.INSTANCE.isTouristsFailed()) {
            if (context instanceof FragmentActivity) {
                LoginDialogUtil.INSTANCE.initDialog(((FragmentActivity) context).getSupportFragmentManager(), null);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.find_error), Toast.LENGTH_SHORT).show();
            }
        }

        // These writes must come before startActivity so VoiceActivity reads this room's values.
        VoiceRoom.getInstance().setRoomId(voiceOnline.getRoomid());
        VoiceRoom.getInstance().setServerId(voiceOnline.getServerid());
        VoiceRoom.getInstance().setRoomBg(voiceOnline.getRoomphoto());
        VoiceRoom.getInstance().setWeb(isWeb);
        context.startActivity(new Intent(context, VoiceActivity.class));
    }

    public static void enterVoiceLive(Context context, VoiceLive voiceLive) {
        VoiceOnline voiceOnline = new VoiceOnline();
        voiceOnline.setRoomid(voiceLive.getRoomid());
        voiceOnline.setServerid(voiceLive.getServerid());
        voiceOnline.setRoomphoto(voiceLive.getRoomphoto());
        enterVoiceRoom(context, voiceOnline);
    }


    public static void openHomeInsertRoom(Context context, HomeInsert room) {
        RoomHome roomHome = new RoomHome();
        roomHome.setRoomId(room.getRoomid());
        roomHome.setUserIdx(room.getUseridx());
        roomHome.setNickname(room.getNickname());
        roomHome.setServerId(room.getServerid());
        roomHome.setHeadImg(room.getHeadimg());
        roomHome.setAddress(room.getAddress());
        roomHome.setSignatures(room.getSignatures());
        // Sex arrives here as a string. parseInt throws NumberFormatException for null, "" or any
        // non-numeric text before any navigation happens.
        roomHome.setSex(Integer.parseInt(room.getSex()));
        roomHome.setRoomName(room.getRoomname());
        roomHome.setOnlineNum(room.getOnlineusernum());
        roomHome.setAnchorLevel(room.getAnchorlevel());
        roomHome.setVideoType(room.getVideoType());
        roomHome.setRtmpstate(room.getRtmpstate());
        roomHome.setRtmpaddress(room.getRtmpaddress());
        openRoomActivity(context, roomHome);
    }

    /**
     * Unlike openHomeInsertRoom, no anchor level or rtmp state is set, and the invite's label
     * fills the signatures field.
     */
    public static void openAnchorInviteRoom(Context context, AnchorInvite room) {
        RoomHome roomHome = new RoomHome();
        roomHome.setRoomId(room.getRoomid());
        roomHome.setUserIdx(room.getUseridx());
        roomHome.setNickname(room.getNickname());
        roomHome.setServerId(room.getServerid());
        roomHome.setHeadImg(room.getHeadimg());
        roomHome.setAddress(room.getAddress());
        roomHome.setSignatures(room.getLable());
        roomHome.setSex(room.getSex());
        roomHome.setRoomName(room.getRoomname());
        roomHome.setOnlineNum(room.getOnlinenum());
        roomHome.setVideoType(room.getVideotype());
        roomHome.setRtmpaddress(room.getRtmpaddress());
        openRoomActivity(context, roomHome);
    }


    /**
     * A rapid second click is dropped. AppHolder.currentRoom gets a fresh copy, so later changes to the
     * caller's Room do not reach the activity.
     */
    public static void openRoom(Context context, Room room) {
        if (ClickThrottle.isRapidClick())
            return;
        // This runs after the throttle check, so a dropped click records nothing.
        addUserIdx(room.getAnchorIdx());
        Intent roomIntent = new Intent();
        roomIntent.setClass(context, RoomActivity.class);
        AppHolder.currentRoom = new Room(room);
        context.startActivity(roomIntent);
    }


    public static void openRoomHome(Context context, RoomHome roomHome) {
        // A mold of 1 selects the voice path; any other value, including 0, opens the video
        // activity.
        if (roomHome.getMold() == 1) {
            VoiceOnline voiceOnline = new VoiceOnline();
            voiceOnline.setRoomid(roomHome.getRoomId());
            voiceOnline.setServerid(roomHome.getServerId());
            voiceOnline.setRoomphoto(roomHome.getHeadImg());
            // Clears the cached voice list before entering, so the voice room cannot use a stale
            // list.
            AppHolder.voiceOnlineList = null;
            enterVoiceRoom(context, voiceOnline);
        } else {
            openRoomActivity(context, roomHome);
        }
    }


    /**
     * Flattens a mixed home feed: RoomHome entries are kept, each HomeVideo is expanded into its
     * list, and other objects are ignored. HomeVideo.getList() must be non-null for addAll. Only
     * entries with videoType 1 and a mold other than 1 survive. Example: a RoomHome (type 1, mold
     * 0) plus a HomeVideo holding (type 2) and (type 1, mold 1) leaves one entry.
     */
    public static void updateHomeVideoList(List<Object> objectList) {
        List<RoomHome> roomHomes = new ArrayList<>();
        for (Object object : objectList) {
            if (object instanceof RoomHome) {
                roomHomes.add((RoomHome) object);
            } else if (object instanceof HomeVideo) {
                roomHomes.addAll(((HomeVideo) object).getList());
            }
        }
        //去掉视频类型不为1或mold为1的元素
        Iterator<RoomHome> roomHomeIterator = roomHomes.iterator();
        while (roomHomeIterator.hasNext()) {
            RoomHome roomHome = roomHomeIterator.next();
            if (roomHome.getVideoType() != 1)
                roomHomeIterator.remove();
            else if (roomHome.getMold() == 1)
                roomHomeIterator.remove();
        }
        AppHolder.anchorList = null;
        // A new list replaces AppHolder.anchorList on each call; the caller's list is not
        // modified.
        AppHolder.anchorList = roomHomes;
    }


    public static void openRoomActivity(Context context, RoomHome roomHome) {
        // The login check runs before the throttle, so a rapid second click still shows the
        // prompt. The prompt does not stop the navigation below.
        if (LoginDialogUtil.INSTANCE.isTouristsFailed()) {
            if (context instanceof FragmentActivity) {
                LoginDialogUtil.INSTANCE.initDialog(((FragmentActivity) context).getSupportFragmentManager(), null);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.find_error), Toast.LENGTH_SHORT).show();
            }
        }
        if (ClickThrottle.isRapidClick())
            return;
        addUserIdx(roomHome.getUserIdx());
        Intent roomIntent = new Intent();
        roomIntent.setClass(context, RoomActivity.class);
        // Must be set before startActivity so RoomActivity finds the room.
        AppHolder.currentRoom = new Room(roomHome);
        context.startActivity(roomIntent);
    }

    /**
     * Acts only when data is non-null, parses into a PushData, has a non-null other part and type
     * 4; every other payload is silently ignored.
     */
    public static void handlePushData(String data, Context context) {
        if (data != null) {
            // Spaces are replaced with '+' before StringUtils.decode. Gson then parses the result,
            // and malformed JSON throws from fromJson.
            PushData alertData = new Gson().fromJson(StringUtils.decode(data.replace(" ", "+")), PushData.class);
            if (alertData != null && alertData.getOther() != null) {
                if (alertData.getType() == 4) {
                    // getCmd() must be non-null here. "voiceRoom" goes to the voice screen; any
                    // other command opens the video room.
                    if (alertData.getOther().getCmd().equals("voiceRoom")) {
                        Intent intent = createVoiceRoomIntent(context, alertData);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // context that is not an Activity, which a push handler's context may be.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        RoomHome roomHome = new RoomHome();
                        roomHome.setRoomId(alertData.getOther().getRoomid());
                        roomHome.setUserIdx(alertData.getOther().getAnchoridx());
                        roomHome.setVideoType(alertData.getOther().getVideotype());
                        roomHome.setHeadImg(alertData.getOther().getHeadurl());
                        // An Activity context gets the login prompt and throttle of
                        // openRoomActivity. Other contexts use createRoomIntent, which has no
                        // login check.
                        if (context instanceof Activity) {
                            openRoomActivity(context, roomHome);
                        } else {
                            Intent roomIntent = createRoomIntent(context, roomHome);
                            // createRoomIntent returns null when the throttle drops the call.
                            if (roomIntent != null) {
                                roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(roomIntent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Throttled like openRoomActivity, but returns the intent (null on a rapid click) for the
     * caller to start. currentRoom and roomIds are already written when it returns.
     */
    public static Intent createRoomIntent(Context context, RoomHome roomHome) {
        if (ClickThrottle.isRapidClick())
            return null;
        addUserIdx(roomHome.getUserIdx());
        Intent roomIntent = new Intent();
        roomIntent.setClass(context, RoomActivity.class);
        AppHolder.currentRoom = new Room(roomHome);
        return roomIntent;
    }

    /**
     * Does nothing while AppHolder.roomIds is null, and adds each user idx at most once.
     */
    public static void addUserIdx(int userIdx) {
        if (AppHolder.roomIds == null)
            return;
        if (!AppHolder.roomIds.contains(userIdx)) {
            AppHolder.roomIds.add(userIdx);
        }
    }

    /**
     * Only the nickname passes through EncryptUtils.encrypt; the room id is stored as its decimal
     * string, e.g. 1024 becomes "1024".
     */
    public static MeFollow buildMeFollow(int userIdx, String headImg, String nickName, String levelVip, int roomId, String sex) {
        MeFollow meFollow = new MeFollow();
        meFollow.setUserIdx(userIdx);
        meFollow.setHeadImg(headImg);
        meFollow.setNickname(EncryptUtils.encrypt(nickName));
        meFollow.setLevelVip(levelVip);
        meFollow.setRoomId(String.valueOf(roomId));
        meFollow.setSex(sex);
        return meFollow;
    }

    /**
     * Fetches the user card for userIdx and opens that user's room. The request uses the literal
     * user id "null" and the MD5 of "null" as its password field.
     */
    public static void fetchAndOpenUserRoom(Activity activity, int userIdx) {
        String uId = "null";
        String sPass = Md5Utils.md5("null");
        // Truncated below to an int from 0 to 99998; e.g. 0.5 × 99999 = 49999.5 becomes 49999.
        double random = Math.random() * 99999;

        //构造请求数据字符串
        String sTarget = "userId=" + uId +
                "&userIdx=" + userIdx +
                "&password=" + UrlSalter.obfuscate(sPass) +
                "&pType=1" +
                "&random=" + ((int) random);
        // The password hash and then the whole query pass through UrlSalter and are sent as the
        // single "param" form field. The mobile domain is used when none is set, and the response
        // is parsed into UserForCard and handled on the main thread.
        RxHttp.postForm("/live/getuserinfo_v3.aspx")
                .setDomainToMobileIfAbsent()
                .add("param", UrlSalter.encodeAndObfuscate(sTarget))
                .asResponse(UserForCard.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(card -> {
                    // This goes through openRoom, so the click throttle is checked when the
                    // response arrives, not when the user tapped.
                    openRoomFromCard(activity, card);
                }, RoomNavigator::ignoreRoomError);

    }

    private static void openRoomFromCard(Activity activity, UserForCard card) throws Exception {
        RoomNavigator.openRoom(activity, card.toRoom());
    }

    /**
     * Request and parsing errors are dropped with no feedback to the user.
     */
    private static void ignoreRoomError(Throwable throwable) throws Exception {
    }

    /**
     * Same request as fetchAndOpenUserRoom, but on the room domain. The caller's roomName and idx
     * overwrite the card's values before it is converted.
     */
    public static void fetchUserRoom(Context context, int userIdx, int idx, String roomName) {
        String uId = "null";
        String sPass = Md5Utils.md5("null");
        double random = Math.random() * 99999;

        //构造请求数据字符串
        String sTarget = "userId=" + uId +
                "&userIdx=" + userIdx +
                "&password=" + UrlSalter.obfuscate(sPass) +
                "&pType=1" +
                "&random=" + ((int) random);
        RxHttp.postForm("/live/getuserinfo_v3.aspx")
                .setDomainToRoomIfAbsent()
                .add("param", UrlSalter.encodeAndObfuscate(sTarget))
                .asResponse(UserForCard.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(card -> {
                    openCardRoom(roomName, idx, context, card);
                }, RoomNavigator::ignoreFetchError);
    }

    private static void openCardRoom(String roomName, int idx, Context context, UserForCard card) throws Exception {
        // Set before toRoom so the resulting Room carries the caller's name and idx.
        card.setRoomName(roomName);
        card.setIdx(idx);
        RoomNavigator.openRoom(context, card.toRoom());
    }

    private static void ignoreFetchError(Throwable throwable) throws Exception {
    }

}
