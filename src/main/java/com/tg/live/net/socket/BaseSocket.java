/*
 * Bridges the RoomSock native library and the Java app. Java code calls the native methods to
 * configure the connection, log in, enter rooms and send chat, gift, call and task commands. The
 * public on* methods receive replies, either as decoded fields or as raw byte buffers, and hand
 * them to shared singletons such as AppHolder's UserInfo, RoomManager, VoiceRoom, BarrageManager,
 * GiftManager3 and TaskManager, or post EventBus events for the UI. onDefaultMessage is the
 * catch-all dispatcher: it switches on a numeric code, reads fixed-offset ints or UTF-8 text or
 * JSON from the payload, and routes the result, often sharing one handler between two codes. The
 * class is a lazily created process-wide singleton whose native library loads when the class is
 * first initialised.
 */
package com.tg.live.net.socket;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.CompanyLevelUpdate;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.FansEnter;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.FreeRoomBarrage;
import com.tg.live.entity.GuardBarrage;
import com.tg.live.entity.GuardEnter;
import com.tg.live.entity.LiveParameter;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.NewSystemMsg;
import com.tg.live.entity.OpenFansClub;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.PropertyTempInfo;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VoiceBg;
import com.tg.live.entity.VoiceGameInfo;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.event.EventAccountDestroy;
import com.tg.live.entity.event.EventActivation;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.entity.event.EventLoginSuccCallBackUI;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.mytask.ReceiveTask;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.BeginShow;
import com.tg.live.entity.socket.LoginUserInfo;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.ui.activity.CallingActivity;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.AccountStateManager;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.RoomStatusManager;
import com.tg.live.manager.TaskManager;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.manager.VoiceBgManager;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.KidActivity;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.Logger;
import com.tg.live.manager.PushHelper;
import com.tg.live.util.ToastUtils;
import com.zalveren.kid.KidSdk;
import com.zalveren.util.MessageCodec;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSocket {

    /**
     * Log tag for the Logger.verbose calls in the dispatcher; the Log.e calls in this class pass
     * the same text as a literal instead.
     */
    public static final String TAG = "Socket";
    /**
     * Holds the single instance; it stays null until the first getInstance call creates it.
     */
    private static BaseSocket instance;

    static {
        // Runs once when the class is initialised, before any native method below can be bound; if
        // the library cannot be found, class initialisation fails with UnsatisfiedLinkError and no
        // instance can be obtained.
        System.loadLibrary("RoomSock");
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private BaseSocket() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building their own instance.
     */
    public static BaseSocket getInstance() {
        if (instance == null) {
            synchronized (BaseSocket.class) {
                if (instance == null) {
                    instance = new BaseSocket();
                }
            }
        }
        return instance;
    }

    /**
     * None of the native declarations from here on has a Java body. Their effects, and the meaning
     * of the int codes that some of them return, are defined by the loaded RoomSock library.
     */
    public native int setAppInfo(String usr_id, int bus_id, String ver_code, String technical, boolean isOpenLog);

    public native int enterRoom(int userId, String randomCode, boolean isVideo, boolean isRobot, int uid);

    public native void enterLiveRoom(int roomId, int liveMode);

    public native void enterVoiceRoom(int roomId, int type);

    public native int addIP(String ip, int port);

    public native void switchIP(boolean testServer);

    public native void customIP(String cusIP);

    public native void customPort(int i);

    public native void setDomain(String domain);

    public native void loginSendToken(int type, int setUserId, String CHECKSTRING);

    public native int login(String loginName, String password, int loginType);

    public native void verifyLogin(String loginName, String pwOrSign, int loginType);

    public native void exitLogin();

    public native void turnOnDistribute(boolean isTurnOn);

    public native void setMainMic(int isOpen);

    public native void voiceRequestPhone(int isRequest, int typeUserId, boolean isManager);

    public native void phoneAnmation(int openType, int multiUserId, int type);

    public native void changeMultiRoomName(byte[] bname);

    public native void changeMultiRoomPassword(String pwd);

    public native void changeTransIP(int index, String serverIP);

    public native void getUserTransIp(int isgroup);

    public native void multiVideoLiveClose();

    public native void multiVideoLiveOpen(int videoStatus, double x, double y);

    public native void createMultiRoom(String roomName, String pwd);

    public native void sendCocosGift(int giftId, String roomName, int used, String giftName, String ffPath, String imgPath, int leveHit, int EffectId);

    public native void sendCocosGiftMB(int giftId, String roomName, int used, String giftName, String ffPath, String imgPath, int leveHit, int EffectId, int isMulti, int multiUserId);

    public native void like(int userId, int likeCount);

    public native void followUser(int type);

    public native void sendMessage(int userId, String chatHead, String chatContent, int showOrTo, int lowOrHigh, int canCancel, int likeId, String headUrl);

    public native void voiceChangeRoom(String title, String notice, String wellcome, int roomStyle);

    public native void voiceChat(int voiceMode, int mangerShowLive, byte[] post_content);

    public native void voiceShotBarrage(int type, int number, byte[] word);

    public native void voiceRoomGift(int giftId, int giftType, int isMulti, String caption);

    public native void voiceChangeRoomAnnouncement(String title, byte[] content);

    public native void voiceChangeRoomTempAnnouncement(byte[] content);

    public native void voiceAddRoomAdmin(int isAddOrDel, int dstUserId);

    public native void voiceAddRoomAdminResponse(int isAutoReply, int dstUserId, boolean agree);

    public native void voiceBlockChat(int flagOn);

    public native void voiceMicClose(int isClosed, boolean isOpen);

    public native void changeVoiceAutoUp(boolean proGiftStatus);

    public native void voiceEnterPwd(String pwd, boolean proGiftStatus);

    public native void voiceMicLock(int openType, boolean isLock);

    public native void addAdmin(int userId);

    public native void responseAdminRequest(boolean agree, int userId);

    public native void changeGiftCounterState(boolean isOnPause);

    public native void tgChatUser();

    public native void exitRoom();

    public native void closeSocket();

    public native void forbiddenTalk(boolean showLive, int userIdx);

    public native void changeState(boolean isBackground);

    public native void kickOut(int blacklistCount, int second);

    public native void kickOutUser(int userIdx);

    public native void unForbidUser(int userIdx);

    public native void videoLiveOpen(double dbLong, double dbLat, int Videotoken, byte[] cipher);

    public native void videoLiveClose();

    public native void offLive(int liveId);

    public native int startServer();

    public native void getTaskInfo();

    public native void requestTaskList(byte[] taskType, byte[] taskArgs);

    public native void sendTaskComplete(int taskId, int completeCount);

    public native void requestTaskReward(int taskId);

    public native void openRedPacket(int redPacketId);

    public native void openRedPacketInfo(int redPacketId);

    public native void requestPhone(int requestId);

    public native void cancelRequestPhone();

    public native void refusedPhone(int index);

    public native void answerPhone(int micNumber);

    public native void changeAppState(boolean isAppExit);

    public native void callPhone(int liveId, String liveNickname, String framUrl, String signature, int videoStatus, int roomNumber, int accept);

    public native void hangUpPhone(int liveId);

    public native void sendAudio(int receiverId, String nickname, String signature, int videoStatus, int roomNumber, int localFileSize, int localTrtcCloud, String receiverHeadUrl, int receiverLevel);

    public native void sendPhoneChat(int phoneLiveId, String nickname, int phoneUserId);

    public native void sendPhoneChatMB(int phoneLiveId, String nickname, int phoneUserId, int multiUserId);

    public native void continueToll(int videoAudio, int roomNumber, int blacklistStatus);

    public native void startToll(int localByCompass);

    public native void launchRedPacket(int redPacketId);

    public native void sendTransfer(int accountId, String nickname, int liveId, int video);

    public native void sendProperty(int propertyId, int propertyCount, int fromId, int fromUserId, int roomNumber);

    public native void sendFollow(int id, String nickName);

    public native void responseInviteLiveRequest(boolean audio, int userId, int toUserId);

    public native void autoRenewal(boolean turnAutoRenewal);

    public native void redPacketEnd(int score);

    public native void requestAnchorRankInfo(int score, int endScore);

    public native void videoEmoji(int emojiId, int len, int encryptMod);

    public native void tg1V1TradeStatus(int tollType, int money, int appType);

    public native void loginOut1V1();

    public native void tgCheckOrder();

    public native void requestBuyRide();

    public native void sendIpInfo(int type, String ip, String reason, String port, int ipAddr, String whitelist);

    public native void sendHornChat(int hornCount, byte[] hornTxt);

    public native void sendEmoji(int emojiId, int liveType, int roomNumber, int type);

    public native void deleteOfflineMsg();

    public native void changeUserCDNResult(int cdnType, int isLive, int typeSelf, int roomId, byte[] userCDN, byte[] tokenRTMP, byte[] addrFLV);

    public native void changeUserCDN(int cdnType, int videoStaus);

    public native void sendGift(int giftId, int liveId, int showId);

    public native void sendGiftMB(int giftId, int uided, int flagType, int leid, int gkaunt);

    public native void sendDrawGift(int bottomType, int count, int index, int length, byte[] layer);

    public native void sendPicture(int showId, String showLive, String used, int giftId, int liveId, int blog, int count, String barrage);

    public native void sendChatGift(int showId, String live, String gift_id, int gift_id_list, int showMode, int flowerType, int d, int chatLeveHit, int gift_Id_mb, int sendShowMode);

    public native void sendVoiceProperty(int Canway, int flower, int liveSendFlowCount, int pragCount, String caption);

    /**
     * Sends a command with the given arguments.
     *
     * @param mainCmd   the main command code.
     * @param assistCmd the assist command code.
     * @param args      the arguments.
     */
    public void sendMsg(int mainCmd, int assistCmd, Object... args) {
        // MessageCodec packs the varargs into one byte array, which goes to the native overload
        // below. A call that already passes a byte[] as its third argument binds to the native
        // overload directly, because Java picks an exact non-varargs match before it considers
        // varargs. A call with no extra arguments passes an empty array to encodeArgs.
        sendMsg(mainCmd, assistCmd, MessageCodec.encodeArgs(args));
    }

    /**
     * Takes a payload that is already encoded; the varargs overload above builds its payload with
     * MessageCodec before calling this one.
     */
    public native void sendMsg(int mainCmd, int assistCmd, byte[] post_content);

    /**
     * Fills a LoginUserInfo from the raw login reply, copies its fields into the shared UserInfo
     * and the cash into AppHolder, and only then posts the login events, so subscribers that read
     * AppHolder already see the new account data.
     */
    public void onLoginSuccess(byte[] bytes) {
        Log.e("Socket", "onLoginSuccess");
        LoginUserInfo loginUserInfo = new LoginUserInfo();
        loginUserInfo.fillBuffer(bytes);

        AppHolder.getInstance().setCash(loginUserInfo.cash);

        UserInfo userInfo = AppHolder.getInstance().getUserInfo();
        userInfo.setIdx(loginUserInfo.idx);
        userInfo.setUserName(loginUserInfo.userId);
        userInfo.setGradeLevel(loginUserInfo.gradeLevel);
        userInfo.setLevel(loginUserInfo.level);
        userInfo.setCertifiedStatus(loginUserInfo.isCer);
        userInfo.setElectronicSign(loginUserInfo.signStatus);
        userInfo.setSex(loginUserInfo.sex);
        userInfo.setHeadUrl(loginUserInfo.photo.startsWith("http://") || loginUserInfo.photo.startsWith("https://") ? loginUserInfo.photo : "http://" + loginUserInfo.photo);
        userInfo.setIsStar(loginUserInfo.isSinger);
        // Only the value 1 marks a guest; any other isVisitor value makes the user a regular
        // account.
        userInfo.setGuest(loginUserInfo.isVisitor == 1);
        userInfo.setNick(loginUserInfo.nickname);
        // The certificate number is copied only for certified users; for others the previous value
        // in UserInfo is left untouched.
        if (loginUserInfo.isCer == 1) {
            userInfo.setCertNo(loginUserInfo.cerNo);
        }
        // A phoneBind of 0 sets the verification flag; any other value leaves whatever the flag
        // already held and never resets it to false.
        if (loginUserInfo.phoneBind == 0) {
            userInfo.setPhoneVerification(true);
        }
        // The numeric user index is passed to KidSdk as a decimal string, with KidActivity as the
        // screen class.
        KidSdk.INSTANCE.login(1, "演示应用", String.valueOf(loginUserInfo.idx), "contact@mail.example",
                KidActivity.class);
        // Three events go out in order: the UI callback, an EventLogin typed SUCCESS, and a dialog
        // event wrapping that same EventLogin instance.
        EventBus.getDefault().post(new EventLoginSuccCallBackUI());
        EventLogin eventLogin = new EventLogin();
        eventLogin.setType(LoginResult.SUCCESS);
        EventBus.getDefault().post(eventLogin);
        EventBus.getDefault().post(new EventLoginDialog(eventLogin));

        EventBus.getDefault().post(new EventActivation());
        // Asks for account state with code 130011; the reply comes back through onDefaultMessage,
        // where codes 130011 to 130014 go to AccountStateManager.onResponse.
        AccountStateManager.getInstance().request(130011, "", 0L);
        // The tourist flag mirrors the guest test above (isVisitor equal to 1).
        LoginDialogUtil.INSTANCE.setIsTourists(loginUserInfo.isVisitor == 1);
        // Every successful login resets the first-recharge flag to false; message 10025 later sets
        // it true, and 10020 reports a status to the same manager.
        UserConfigManager.getInstance().setFirstRecharge(false);
    }

    /**
     * Clears the cached user info before posting, so subscribers handling the FAIL event see an
     * emptied UserInfo. The EventLogin carries resultText as its error, and the same instance is
     * wrapped in the dialog event.
     */
    public void onLoginFailed(int resultCode, String resultText) {
        AppHolder.getInstance().getUserInfo().clearUserInfo();

        EventLogin eventLogin = new EventLogin();
        eventLogin.setError(resultText);
        eventLogin.setType(LoginResult.FAIL);
        EventBus.getDefault().post(eventLogin);
        EventBus.getDefault().post(new EventLoginDialog(eventLogin));
    }

    /**
     * Always posts RoomEnterSuccess with the block time. When info is present, element 16 updates
     * the room flag, which needs an array of at least 17 entries.
     */
    public void onEnterRoomSuccess(int blockTime, int[] info) {
        RoomEnterSuccess response = new RoomEnterSuccess();
        response.setBlockSysInfo(blockTime);
        EventBus.getDefault().post(response);

        if (info == null) {
            return;
        }
        // Only a value of exactly 1 gives true; 0 or any other value gives false.
        BarrageManager.getInstance().getRoomFlagData().update(info[16] == 1);
    }

    /**
     * Posts the raw error code for subscribers, with no other state change.
     */
    public void onEnterRoomFailed(int errorCode) {
        RoomEnterFail roomEnterFail = new RoomEnterFail();
        roomEnterFail.setCode(errorCode);
        EventBus.getDefault().post(roomEnterFail);

    }

    /**
     * This callback and most of those that follow, up to onPhoneBindSuccess, only forward their
     * arguments to the RoomManager singleton, which does the parsing and keeps the state; byte
     * arrays are passed on as received.
     */
    public void onInitRoomUser(byte[] info) {
        RoomManager.getInstance().parseRoomInit(info);

    }

    /**
     * Both the buffer length and the second count reach RoomManager unchanged; this method does
     * not check them against buffer.length.
     */
    public void onInitStructUser(byte[] buffer, int buffLen, int len) {
        RoomManager.getInstance().onUserListInit(buffer, buffLen, len);
    }


    public void onTransitIP(byte[] j) {
        RoomManager.getInstance().parseTransIpList(j);
    }

    public void onUserLeaveRoom(String user_name) {
        RoomManager.getInstance().onSelfNameChanged(user_name);
    }

    public void onApplyMicList(int user_idx) {
        RoomManager.getInstance().onMicUserAdded(user_idx);

    }

    public void onDeleteMicList(int user_idx) {
        RoomManager.getInstance().onMicUserRemoved(user_idx);

    }

    public void onShowChatContent(byte[] user_name, byte[] content) {
        RoomManager.getInstance().onTextTalk(user_name, content);

    }

    public void onCompereEnter(int i, int Setmanager, int SetFamily) {
        RoomManager.getInstance().onCompereAdded(i, Setmanager, SetFamily);
    }

    public void onCompereLeave(int user_idx) {
        RoomManager.getInstance().onCompereRemoved(user_idx);
    }

    public void onShowBroadcastContent(byte[] user_name, byte[] content) {
        RoomManager.getInstance().onTextTalkEx(user_name, content);
    }

    public void onReceiveBroadcastMessage(String type, byte[] message) {
        RoomManager.getInstance().onCommandMessage(type, message);

    }

    /**
     * Passes all four flags through, including isAllow, so RoomManager decides between muting and
     * unmuting.
     */
    public void onForbiddenTalk(int IsManager, int IsFamily, int userIdx, int isAllow) {
        // 禁言/解禁通知
        RoomManager.getInstance().onForbiddenTalk(IsManager, IsFamily, userIdx, isAllow);

    }

    public void onNewBindVideo(int hostIdx, int Setmanager, int SetFamily) {
        RoomManager.getInstance().onSlaveVideoStopped(hostIdx, Setmanager, SetFamily);

    }

    public void onCancelBindVideo(int hostIdx, int Setmanager, int SetFamily) {
        RoomManager.getInstance().onDayDelayStatus(hostIdx, Setmanager, SetFamily);
    }

    public void onUnicodeChat(byte[] showId, byte[] pUtfWord) {
        // 公聊 Unicode格式
        RoomManager.getInstance().onUnicodeChat(showId, pUtfWord);
    }

    public void onInitMobileMicList(byte[] bytes, int type, int j) {
        RoomManager.getInstance().onMobileMicList(bytes, type, j);
    }

    public void onReceiveAddAdmin(int srcUserIdx, int i) {
        RoomManager.getInstance().onPhoneStatusB(srcUserIdx, i);

    }

    public void onAddAdminResult(int RedurnType, int dstUserIdx) {
        RoomManager.getInstance().onPhoneStatusC(RedurnType, dstUserIdx);

    }

    public void onUserEnterRoom(int ret, int liveId, int userIdx) {
        RoomManager.getInstance().onUserEnterRoom(ret, liveId, userIdx);
    }

    public void onReceiveSystemMsg(int function, String property) {
        RoomManager.getInstance().onSystemCode(function, property);

    }

    public void onMainMicResponse(int hostUserIdx, int flowSum) {
        RoomManager.getInstance().onChangeMainMic(hostUserIdx, flowSum);
    }

    public void onReceiveGameBarrage(int type, String info) {
        RoomManager.getInstance().onGameLucky(type, info);
    }

    public void onReceiveAdminToUser(byte[] info, int reqType) {
        RoomManager.getInstance().onAdminMessage(info, reqType);
    }

    public void onRedPacketResult(byte[] roomIdx, byte[] hostIdx, int roomNum) {
        RoomManager.getInstance().onRedPacketResult(roomIdx, hostIdx, roomNum);

    }

    public void onUserTaskInfo(int taskId, byte[] taskDegree, int taskStatus) {
        RoomManager.getInstance().onUserTaskList(taskId, taskDegree, taskStatus);
    }

    public void onPhoneBindSuccess(int nHostIdx, byte[] strCmd, int nUrlLen) {
        RoomManager.getInstance().onPhoneBindList(nHostIdx, strCmd, nUrlLen);

    }

    /**
     * If the home screen exists, the trimmed chat is delivered right away on the calling thread.
     * Otherwise it is delivered once, 2000 ms later on the main thread. The delayed path does not
     * check isCreated again, so it delivers even if the home screen is still absent then.
     */
    public void onReceiveChat(String chat) {
        if (HomeActivity.isCreated()) {
            RoomManager.getInstance().onChatNotice(chat.trim());
        } else {
            // home screen not created yet, deliver the chat later
            new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchChat(chat), 2000L);
        }
    }

    /**
     * Static so that the delayed lambda holds no reference to the socket instance; it trims the
     * text just as the immediate path does.
     */
    private static void dispatchChat(String chat) {
        RoomManager.getInstance().onChatNotice(chat.trim());

    }

    /**
     * The batch is handed to RoomManager first, and only then is the native deleteOfflineMsg
     * called, so the messages are consumed before the delete request goes out.
     */
    public void onReceiveOfflineMsg(byte[] bytes, int length) {
        // 收到离线消息
        RoomManager.getInstance().onOfflineMsgList(bytes, length);
        deleteOfflineMsg();
    }

    public void drawGiftInfo(byte[] addgift, String g_giftCombo) {
        // The getInstance result is discarded. onGiftWithName is static, so it runs on the class
        // rather than on that instance.
        RoomManager.getInstance();
        RoomManager.onGiftWithName(addgift, g_giftCombo);
        Log.i("MDY", "drawGiftInfo=" + g_giftCombo);
    }

    /**
     * Routes a message by its code mag. buffstr is the payload and bufflen its length as reported.
     * Some cases decode buffstr.length bytes and others bufflen, so the two agree only when the
     * array holds exactly the payload. Fixed-offset reads need the buffer to reach that offset
     * plus 4 bytes (8 for a long). A code with no case is ignored silently. Early returns act like
     * break, since nothing runs after the switch.
     */
    public void onDefaultMessage(int mag, byte[] buffstr, int bufflen) {
        switch (mag) {
            case 106:
                RoomManager.getInstance().onLoginRequired();
                break;
            case 629:
                RoomManager.getInstance().onPhoneChatInfo(buffstr);
                break;
            // Posted sticky, so EventBus keeps the latest OneByOnePassMessage and also gives it to
            // subscribers that register later.
            case 4013: {
                OneByOnePassMessage result = new OneByOnePassMessage(buffstr);
                EventBus.getDefault().postSticky(result);
                break;
            }
            // Many cases pair a small code with a large one, like 8961 and 268539509 here; both
            // members of a pair run identical handling.
            case 8961:
            case 268539509:
                RoomManager.getInstance().onGiftReceived(buffstr);
                break;
            case 10017: {
                // The whole buffer is decoded as UTF-8 JSON into PropertyTempInfo, and its prop
                // items are loaded with the flag false.
                PropertyTempInfo propertyTempInfo = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length), PropertyTempInfo.class);
                GiftManager3.getInstance().loadGifts(propertyTempInfo.getPropItem(), false);
                break;
            }
            case 20014:
            case 60106:
                VoiceRoom.getInstance().setLuckWin(buffstr);
                break;
            case 20631:
            case 268539428:
                RoomManager.getInstance().onInterceptGifts(buffstr);
                break;
            case 60004: {
                // The first 4 bytes carry the room id, so the payload must be at least 4 bytes
                // long.
                int roomId = ByteUtils.readInt(buffstr, 0);
                VoiceRoom.getInstance().enterRoom(roomId);
                break;
            }
            case 60006:
                VoiceRoom.getInstance().setAnnouncement(buffstr);
                break;
            case 60017:
            case 60018:
                VoiceRoom.getInstance().requestPhone(buffstr);
                break;
            case 60019:
                VoiceRoom.getInstance().voiceError(buffstr, bufflen);
                break;
            case 60020:
                VoiceRoom.getInstance().requestPhoneList(buffstr, bufflen);
                break;
            case 60021:
                VoiceRoom.getInstance().voiceMicLock(buffstr);
                break;
            case 60022:
                VoiceRoom.getInstance().addAdmin(buffstr);
                break;
            case 60023:
                VoiceRoom.getInstance().addAdminResponse(buffstr);
                break;
            case 60024:
                VoiceRoom.getInstance().removeRequestPhoneList(buffstr);
                break;
            case 60025:
                VoiceRoom.getInstance().addRequestPhoneList(buffstr);
                break;
            case 60026:
                VoiceRoom.getInstance().voiceMicClose(buffstr);
                break;
            case 60031:
                // mag is passed along because 60028 and 60029 reach the same changeRoomInfo
                // further down, and the method tells them apart by code.
                VoiceRoom.getInstance().changeRoomInfo(buffstr, mag);
                break;
            case 60034:
            case 60103:
                VoiceRoom.getInstance().roomShotBarrage(buffstr, bufflen);
                break;
            case 60040:
                VoiceRoom.getInstance().phoneAnimation(buffstr);
                break;
            case 60042:
                VoiceRoom.getInstance().switchGiftCount(buffstr);
                break;
            case 60060: {
                String bgJson = ByteUtils.decodeUtf8(buffstr, 0, buffstr.length);
                VoiceBg voiceBg = new Gson().fromJson(bgJson, VoiceBg.class);
                VoiceBgManager.getInstance().setVoiceBg(voiceBg);
                break;
            }
            case 60062:
            case 60063:
                VoiceRoom.getInstance().updateVoiceBg(buffstr);
                break;
            case 60064:
                VoiceRoom.getInstance().removeOwnRequestPhoneList();
                break;
            case 60067:
                VoiceRoom.getInstance().followChat(buffstr);
                break;
            case 60068: {
                VoiceRoomTypeInfo typeInfo = MessageCodec.fromBytes(buffstr, VoiceRoomTypeInfo.class);
                VoiceRoom.getInstance().setPersonalRoomInfoMutableLiveData(typeInfo);
                break;
            }
            case 60069: {
                // The first 4 bytes are skipped and the rest is the topic text; a 20-byte buffer
                // yields 16 bytes of text from offset 4.
                String topic = ByteUtils.decodeUtf8(buffstr, 4, buffstr.length - 4);
                Chat chat = new Chat();
                chat.setSystemMsg(true);
                chat.setTopic(true);
                chat.setContent(topic);
                VoiceRoom.getInstance().addChat(chat);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                // Code 60009 is posted as an EventBus event for the UI to refresh. It does not
                // re-enter this switch, whose own 60009 case handles VoiceRoom system messages.
                deliver.setCode(60009);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 60070:
                VoiceRoom.getInstance().changeTeamFight(buffstr);
                break;
            case 60071:
                VoiceRoom.getInstance().startTeamFight(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60072:
                VoiceRoom.getInstance().setCrownInfoMutableLiveData(buffstr);
                break;
            case 60073:
                VoiceRoom.getInstance().initNewAnchorBattleValue(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60074:
                VoiceRoom.getInstance().addTime(ByteUtils.readInt(buffstr, 0));
                break;
            case 60076:
                VoiceRoom.getInstance().setFightResultDataMutableLiveData(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60077:
                VoiceRoom.getInstance().updateAnchorBattleValue(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60078:
                VoiceRoom.getInstance().updateTeamBattleValue(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60079:
                VoiceRoom.getInstance().updateTop3(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60080:
                VoiceRoom.getInstance().updateDamageValue(buffstr);
                break;
            case 60081:
                VoiceRoom.getInstance().setTeamFightInitDataMutableLiveData(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60082:
                VoiceRoom.getInstance().finishPunish(ByteUtils.readInt(buffstr, 0));
                break;
            case 60083:
                VoiceRoom.getInstance().receiveHitMessage(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60085: {
                // The int at offset 0 is read and discarded; the free-barrage count sits at offset
                // 4, so the payload needs 8 bytes.
                ByteUtils.readInt(buffstr, 0);
                int freeBarrageNum = ByteUtils.readInt(buffstr, 4);
                VoiceRoom.getInstance().setFreeBarrageNum(freeBarrageNum);
                break;
            }
            case 60086:
                VoiceRoom.getInstance().roomOpenGuardBarrage(buffstr, bufflen);
                break;
            case 60088:
            case 268539475: {
                // Prop id at offset 0 and count at offset 4, passed to updateGiftNum with a fixed
                // third argument of 1.
                int propId = ByteUtils.readInt(buffstr, 0);
                int propCount = ByteUtils.readInt(buffstr, 4);
                GiftManager3.getInstance().updateGiftNum(propId, propCount, 1);
                break;
            }
            case 60091:
                VoiceRoom.getInstance().setCriticalHitEndMutableLiveData(ByteUtils.readInt(buffstr, 0));
                break;
            case 60092:
            case 268539488:
                // These wish-list codes, and the pair below, are only logged and change no state.
                Logger.verbose(TAG, "心愿单" + ByteUtils.decodeUtf8(buffstr));
                break;
            case 60093:
            case 268539489:
                Logger.verbose(TAG, "心愿单 助力下发" + ByteUtils.decodeUtf8(buffstr));
                break;
            case 60094:
            case 268539490:
                // The payload is not read; the event carries no data.
                EventBus.getDefault().post(new FansOverDueEvent());
                break;
            case 60095:
            case 268539426:
                RoomManager.getInstance().onInterceptGift(buffstr);
                break;
            case 60096:
            case 268539427:
                // new String uses the platform default charset, and trim strips every leading and
                // trailing char at or below U+0020, NUL padding included, so "hi\0\0" becomes
                // "hi"; 20 is the category passed to onSystemNotice.
                RoomManager.getInstance().onSystemNotice(new String(buffstr).trim(), 20);
                break;
            case 60097:
            case 60102:
                VoiceRoom.getInstance().setVoiceSlideAnchorListMutableLiveData(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60098:
                VoiceRoom.getInstance().updateSlideAnchorList(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60099:
            case 60100:
            case 60101: {
                VoiceGameInfo gameInfo = MessageCodec.fromBytes(buffstr, VoiceGameInfo.class);
                // The event keeps mag, so subscribers can tell 60099, 60100 and 60101 apart while
                // sharing one VoiceGameInfo payload type.
                EventBus.getDefault().post(new EventRoomMessage(mag, gameInfo));
                break;
            }
            case 60105:
                VoiceRoom.getInstance().setVoiceCapLevelMutableLiveData(ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                break;
            case 60107:
            case 268539492:
                Logger.verbose(TAG, "首充成功回调");
                BarrageManager.getInstance().onFirstRecharge(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60108:
            case 589825:
                Logger.verbose(TAG, "游戏中奖飘条" + ByteUtils.decodeUtf8(buffstr));
                // The same decoded text is logged, then added as a barrage with the value 100 and
                // the game barrage icon.
                BarrageManager.getInstance().addBarrage(ByteUtils.decodeUtf8(buffstr), 100, R.drawable.ic_barrage_miao_game);
                break;
            case 60110:
            case 268539493:
                BarrageManager.getInstance().showNoticeBarrage(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60112:
                VoiceRoom.getInstance().onReceiveTeamResults(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60113:
            case 268539496:
                BarrageManager.getInstance().showVipBarrage(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60114:
            case 268539497:
                BarrageManager.getInstance().onIncentiveBarrage(buffstr);
                break;
            case 60115:
            case 268539504:
                BarrageManager.getInstance().onGlobalMarquee(buffstr);
                break;
            case 60116:
            case 268539505:
                BarrageManager.getInstance().onFamilyBarrage(buffstr);
                break;
            case 60117:
            case 268539506:
                BarrageManager.getInstance().onExclusiveBarrage(buffstr);
                break;
            case 60119:
            case 268538515:
                // A fixed frozen-account message is shown; the payload is not read.
                BarrageManager.getInstance().showAccountFrozen("您的账号被冻结了");
                break;
            case 60120:
            case 268539507:
                BarrageManager.getInstance().onRedPacketMarquee(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60122:
            case 589826:
                BarrageManager.getInstance().onGameWinBarrage(ByteUtils.decodeUtf8(buffstr));
                break;
            case 102980: {
                int first = ByteUtils.readInt(buffstr, 0);
                int second = ByteUtils.readInt(buffstr, 4);
                RoomManager.getInstance().onPhoneStatusA(first, second);
                break;
            }
            case 130003:
                TaskManager.getInstance().onTaskProgressUpdate(buffstr);
                break;
            case 130004:
                TaskManager.getInstance().onTaskListUpdate(buffstr);
                break;
            case 130009:
            case 268539480:
                RoomManager.getInstance().onChatNotice(new String(buffstr).trim());
                break;
            case 130010: {
                String taskJson = ByteUtils.decodeUtf8(buffstr);
                Logger.verbose(TAG, "任务列表 " + taskJson);
                ReceiveTask task = JsonUtils.fromJson(taskJson, ReceiveTask.class);
                // Any code other than 1 returns before setTasks, so the current task list stays as
                // it was.
                if (task.getCode() != 1) {
                    return;
                }
                TaskManager.getInstance().setTasks(task.getTaskInfo());
                break;
            }
            case 130011:
            case 130012:
            case 130013:
            case 130014:
                AccountStateManager.getInstance().onResponse(mag, buffstr);
                break;
            case 130020: {
                String rewardJson = ByteUtils.decodeUtf8(buffstr, 0, buffstr.length);
                Logger.verbose(TAG, "请求领取奖励结果 " + rewardJson);
                Reward reward = new Gson().fromJson(rewardJson, Reward.class);
                // Results 1 and -10 go on; any other result drops the message. For example, -10
                // only informs TaskManager, 1 also applies the reward to gifts and posts it, and 0
                // does nothing.
                if (reward.getResult() != 1 && reward.getResult() != -10) {
                    return;
                }
                TaskManager.getInstance().onRewardReceived(reward);
                if (reward.getResult() != -10) {
                    GiftManager3.getInstance().applyReward(reward);
                    EventBus.getDefault().post(reward);
                }
                break;
            }
            case 130021: {
                String activeTaskJson = ByteUtils.decodeUtf8(buffstr);
                Logger.verbose(TAG, "活跃任务列表" + activeTaskJson);
                TaskManager.getInstance().parseActivityTasks(activeTaskJson);
                break;
            }
            case 130022:
                Logger.verbose(TAG, "领取活跃任务回包");
                TaskManager.getInstance().onActivityTaskPush(ByteUtils.decodeUtf8(buffstr));
                break;
            case 130023:
                Logger.verbose(TAG, "解锁活跃豪华任务");
                TaskManager.getInstance().setLuxuriousState(ByteUtils.readInt(buffstr, 0));
                break;
            case 130025:
                TaskManager.getInstance().parseAllATasks(ByteUtils.decodeUtf8(buffstr));
                break;
            case 130027:
                BarrageManager.getInstance().onBuyVipBarrage(buffstr);
                break;
            case 130028:
                BarrageManager.getInstance().onPowerBarrage(buffstr);
                break;
            case 130029:
                BarrageManager.getInstance().onUpvotesBarrage(buffstr);
                break;
            case 310007: {
                int chatResult = ByteUtils.readInt(buffstr, 0);
                // chatResult 2 posts the shared no-coin event with auto off and suppresses the
                // toast. 3 sets the coin-lack flag and still toasts. Any other value only toasts,
                // and only when the text after the first 4 bytes is non-empty.
                if (chatResult == 2) {
                    // EventChatNoCoin comes from getInstance, so setAuto changes one shared object
                    // that any holder of it will see.
                    EventChatNoCoin eventChatNoCoin = EventChatNoCoin.getInstance();
                    eventChatNoCoin.setAuto(false);
                    EventBus.getDefault().post(eventChatNoCoin);
                } else if (chatResult == 3) {
                    TaskManager.getInstance().setCoinLack(true);
                }
                String tip = ByteUtils.decodeUtf8(buffstr, 4, buffstr.length - 4);
                if (!TextUtils.isEmpty(tip) && chatResult != 2) {
                    ToastUtils.showToast(tip);
                }
                break;
            }
            case 310010:
                RoomManager.getInstance().onVideoFlvAddress(buffstr);
                break;
            case 310012: {
                // The head URL occupies bytes 4 to 259 and the result int bytes 260 to 263, so the
                // payload must be at least 264 bytes.
                String headUrl = ByteUtils.decodeUtf8(buffstr, 4, 256);
                int headResult = ByteUtils.readInt(buffstr, 260);
                // The cached head URL is replaced only for results 1 and -3, but
                // onHeadStatusChanged hears every result.
                if (headResult == 1 || headResult == -3) {
                    AppHolder.getInstance().userInfo.setHeadUrl(headUrl);
                }
                RoomManager.getInstance().onHeadStatusChanged(headResult);
                break;
            }
            case 310013:
            case 268538643: {
                int cash = ByteUtils.readInt(buffstr, 0);
                RoomManager.getInstance().onCashUpdated(cash);
                break;
            }
            case 310014: {
                EventAccountDestroy eventAccountDestroy = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length), EventAccountDestroy.class);
                EventBus.getDefault().post(eventAccountDestroy);
                break;
            }
            case 310019:
                RoomStatusManager.getInstance().getStatusData().update(ByteUtils.readInt(buffstr, 0));
                break;
            case 310037: {
                // The nickname occupies bytes 4 to 67 and the status int bytes 68 to 71 (72 bytes
                // minimum); the nick is stored only for status 1, and RoomManager hears every
                // status.
                String nickName = ByteUtils.decodeUtf8(buffstr, 4, 64);
                int status = ByteUtils.readInt(buffstr, 68);
                if (status == 1) {
                    AppHolder.getInstance().userInfo.setNick(nickName);
                }
                RoomManager.getInstance().onNickStatusChanged(status);
                break;
            }
            case 310053: {
                PrivateBlock privateBlock = MessageCodec.fromBytes(buffstr, PrivateBlock.class);
                EventBus.getDefault().post(privateBlock);
                break;
            }
            case 310054: {
                Logger.verbose(TAG, "装扮商城头像");
                // Three ints at offsets 0, 4 and 8 (user, head base id, status) need a 12-byte
                // payload.
                int userId = ByteUtils.readInt(buffstr, 0);

                int headBaseId = ByteUtils.readInt(buffstr, 4);

                int status = ByteUtils.readInt(buffstr, 8);

                // Only a successful purchase for the logged-in user changes the head id and
                // triggers the effect event; messages about other users are ignored.
                if (userId == AppHolder.getInstance().userInfo.getIdx() && status == 1) {
                    AppHolder.getInstance().userInfo.setHeadID(headBaseId);
                    EventBus.getDefault().post(new EventHeadEffect());
                }
                break;
            }
            case 268538656: {
                int statusCode = ByteUtils.readInt(buffstr, 0);
                RoomManager.getInstance().onRoomStatusCode(statusCode);
                break;
            }
            case 268538657: {
                int liveId = ByteUtils.readInt(buffstr, 0);
                // Reads liveId at 0, a 20-byte nickname at 24 and a 20-byte signature at 44; bytes
                // 4 to 23 are not read here.
                String nickName = ByteUtils.decodeUtf8(buffstr, 24, 20);
                String signature = ByteUtils.decodeUtf8(buffstr, 44, 20);
                RoomManager.getInstance().onRoomCode1222(liveId, nickName, signature);
                break;
            }
            case 268538662:
                RoomManager.getInstance().onSingleUserInfo(buffstr, bufflen);
                break;
            case 268538665:
                GiftManager3.getInstance().onUniquePropertyReceived(buffstr);
                break;
            case 268538695:
                RoomManager.getInstance().onLuckyWinPrize(buffstr);
                break;
            case 268538736:
                RoomManager.getInstance().onMiniVideoInfo(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                break;
            case 268538978: {
                BeginShow beginShow = new BeginShow(buffstr, bufflen);
                RoomManager.getInstance().onBeginShow(beginShow);
                break;
            }
            case 268538979:
                RoomManager.getInstance().onChangeCdnResult(buffstr);
                break;
            case 268538981:
                RoomManager.getInstance().onChangeCdnFlv(buffstr);
                break;
            case 268538983: {
                int eventId = ByteUtils.readInt(buffstr, 0);
                int eventType = ByteUtils.readInt(buffstr, 4);
                RoomManager.getInstance().onRoomStatus(eventId, eventType);
                break;
            }
            case 268538984:
                RoomManager.getInstance().onBarrageJson(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                break;
            case 268538985:
            case 268539510:
                RoomManager.getInstance().onPhoneLuckyWin(buffstr);
                break;
            case 268538993: {
                int phoneStatus = ByteUtils.readInt(buffstr, 0);
                RoomManager.getInstance().onPhoneStatusD(phoneStatus);
                break;
            }
            case 268538994:
            case 268539491:
            case 268539512:
                RoomManager.getInstance().onRidePetInfo(buffstr);
                break;
            case 268538995: {
                int userId = ByteUtils.readInt(buffstr, 0);
                // A 4-byte user id followed by an 8-byte cash value at offset 4, so the payload
                // must be at least 12 bytes.
                long cash = ByteUtils.readLong(buffstr, 4);
                RoomManager.getInstance().onCashChanged(userId, cash);
                break;
            }
            case 268538996: {
                int liveMode = ByteUtils.readInt(buffstr, 0);
                int fromUserId = ByteUtils.readInt(buffstr, 4);
                int toUserId = ByteUtils.readInt(buffstr, 8);

                // These three ints fill the same parameter positions that the onUserEnterRoom
                // callback above fills with ret, liveId and userIdx.
                RoomManager.getInstance().onUserEnterRoom(liveMode, fromUserId, toUserId);
                break;
            }
            case 268538998: {
                int first = ByteUtils.readInt(buffstr, 0);
                int second = ByteUtils.readInt(buffstr, 4);
                RoomManager.getInstance().onRoomCode1235(first, second);
                break;
            }
            case 268538999: {
                // Only the int at offset 108 is used, so the payload needs at least 112 bytes.
                int value = ByteUtils.readInt(buffstr, 108);
                RoomManager.getInstance().onRoomCode1230(value);
                break;
            }
            case 268539000:
            case 268539513:
                RoomManager.getInstance().onRoomNoticeText(buffstr);
                break;
            case 268539008:
            case 268539397:
                RoomManager.getInstance().onRoomCode1238(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                break;
            case 10011:
            case 268539009: {
                // Head status comes from offset 0 and nick status from offset 4; the nick status
                // is stored through a static AppHolder setter rather than on UserInfo.
                int status = ByteUtils.readInt(buffstr, 0);
                RoomManager.getInstance().onHeadStatusChanged(status);
                AppHolder.setNickStatus(ByteUtils.readInt(buffstr, 4));
                break;
            }
            case 268539010: {
                int liveId = ByteUtils.readInt(buffstr, 0);
                RoomManager.getInstance().onRoomCode1229(liveId);
                break;
            }
            case 268539013:
                RoomManager.getInstance().parseVideoInfo(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                break;
            case 268539015: {
                int anchorId = ByteUtils.readInt(buffstr, 0);
                String anchorName = ByteUtils.decodeUtf8(buffstr, 24, 20);
                RoomManager.getInstance().onAnchorMonitor(anchorId, anchorName);
                break;
            }
            case 268539025:
                RoomManager.getInstance().onRiderBuySuccess(buffstr);
                break;
            case 268539027:
                RoomManager.getInstance().onMobileMicDown(buffstr);
                break;
            case 268539028: {
                // The first 4 bytes are skipped; only the int at offset 4 is passed on.
                int value = ByteUtils.readInt(buffstr, 4);
                RoomManager.getInstance().onRoomCode1241(value);
                break;
            }
            case 268539031:
                Log.e("Socket", "onDefaultMessage: " + ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                break;
            case 268539138:
                // An 8-byte header is skipped and the rest is decoded as text; for a 30-byte
                // buffer that is 22 bytes from offset 8.
                RoomManager.getInstance().onDownload1V1(ByteUtils.decodeUtf8(buffstr, 8, buffstr.length - 8));
                break;
            case 268539139: {
                Log.e("tag+++++", ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                NewSystemMsg newSystemMsg = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), NewSystemMsg.class);
                // Messages whose packagelimit is null are dropped before RoomManager sees them.
                if (newSystemMsg.getPackagelimit() == null) {
                    return;
                }
                RoomManager.getInstance().onNewSystemMsg(newSystemMsg.getId(), newSystemMsg);
                break;
            }
            case 268539392:
            case 268539393:
                // Both ad codes skip a 4-byte prefix and pass the remaining text.
                RoomManager.getInstance().onAdBarrage(ByteUtils.decodeUtf8(buffstr, 4, buffstr.length - 4));
                break;
            case 268539395: {
                Emoji emoji = new Emoji(buffstr);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(60209);
                deliver.setArg1(emoji);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539398:
                // The first argument tells the two video-info codes apart, 1 for 268539398 and 2
                // for 268539408; the two status codes below use 1 and 2 the same way.
                RoomManager.getInstance().onNewVideoInfo(1, buffstr);
                break;
            case 268539399:
                RoomManager.getInstance().onVideoStatus(1, buffstr);
                break;
            case 268539400:
                RoomManager.getInstance().onVideoStatus(2, buffstr);
                break;
            case 268539408:
                RoomManager.getInstance().onNewVideoInfo(2, buffstr);
                break;
            case 268539413:
                RoomManager.getInstance().onLuckyAllWin(buffstr);
                break;
            case 268539416:
            case 268539424:
                RoomManager.getInstance().onSendRedPacket(buffstr);
                break;
            case 268539425:
                RoomManager.getInstance().onShareTask(buffstr);
                break;
            case 268539429:
                RoomManager.getInstance().onRewardProps(buffstr);
                break;
            case 268539441: {
                int first = ByteUtils.readInt(buffstr, 0);
                int second = ByteUtils.readInt(buffstr, 4);
                RoomManager.getInstance().onDelayStatus(first, second);
                break;
            }
            case 268539442:
                GiftManager3.getInstance().onPackageGiftUse(buffstr);
                break;
            case 268539446:
                RoomManager.getInstance().onWelcomeMsg(buffstr);
                break;
            case 268539447:
                // As in drawGiftInfo, the instance is discarded and the static method is called on
                // the class.
                RoomManager.getInstance();
                RoomManager.onRoomNoticeText(buffstr);
                break;
            case 268539449:
                RoomManager.getInstance();
                RoomManager.onRidePetInfo(buffstr);
                break;
            case 268539463: {
                // Posts a deliver whose code equals mag and which carries no argument; subscribers
                // react only to the code.
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539463);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539464: {
                // This and the following JSON cases decode bufflen bytes into an entity and wrap
                // it in a RoomMessageDeliver whose code equals mag, so one subscriber can switch
                // on getCode to pick the payload type.
                GuardEnter guardEnter = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), GuardEnter.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539464);
                deliver.setArg1(guardEnter);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539465: {
                FreeRoomBarrage freeRoomBarrage = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), FreeRoomBarrage.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539465);
                deliver.setArg1(freeRoomBarrage);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539472: {
                GuardBarrage guardBarrage = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), GuardBarrage.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539472);
                deliver.setArg1(guardBarrage);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539474: {
                // Unlike its JSON neighbours, the sticker payload is decoded as a binary structure
                // by MessageCodec.
                RoomStickerInfo stickerInfo = MessageCodec.fromBytes(buffstr, RoomStickerInfo.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539474);
                deliver.setArg1(stickerInfo);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539476: {
                FansEnter fansEnter = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), FansEnter.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539476);
                deliver.setArg1(fansEnter);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539477: {
                OpenFansClub openFansClub = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), OpenFansClub.class);
                // The payload is decoded a second time just for this log line.
                Logger.verbose(TAG, "开通粉丝团 " + ByteUtils.decodeUtf8(buffstr, 0, bufflen));
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539477);
                deliver.setArg1(openFansClub);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539478: {
                CompanyLevelUpdate companyLevelUpdate = JsonUtils.fromJson(ByteUtils.decodeUtf8(buffstr, 0, bufflen), CompanyLevelUpdate.class);
                RoomMessageDeliver deliver = new RoomMessageDeliver();
                deliver.setCode(268539478);
                deliver.setArg1(companyLevelUpdate);
                EventBus.getDefault().post(deliver);
                break;
            }
            case 268539481:
                // The whole buffer is decoded as UTF-8 and shown as a system notice with category
                // 6, unlike the trimmed default-charset path used for 60096.
                RoomManager.getInstance().onSystemNotice(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length), 6);
                break;
            case 268539495:
                BarrageManager.getInstance().onAreaMarquee(ByteUtils.decodeUtf8(buffstr));
                break;
            case 10012:
                LiveParameter.getInstance().setParameter(buffstr);
                break;
            case 10013:
                // The int is read and discarded; 10013 changes no state.
                ByteUtils.readInt(buffstr, 0);
                break;
            case 10020:
                Logger.verbose(TAG, "首充 " + ByteUtils.readInt(buffstr, 0));
                // The same int at offset 0 is read twice, once for the log and once for the
                // status.
                UserConfigManager.getInstance().onFirstRechargeStatus(ByteUtils.readInt(buffstr, 0));
                break;
            case 10021: {
                // A missing number reads as 0; nCharge30 is used only when present. firstRecharge is true when
                // nCharge30 is 0, so a value of 1 marks the user as already having recharged.
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(ByteUtils.decodeUtf8(buffstr, 0, buffstr.length));
                int goodId = json.getIntValue("nShortIdx");
                String moonHead = json.getString("sMoonMedal");
                if (json.getInteger("nCharge30") != null) {
                    boolean firstRecharge = json.getInteger("nCharge30").intValue() == 0;
                    AppHolder.getInstance().getUserInfo().setFirstRecharge(firstRecharge);
                }
                String activMedal = json.getString("sActivMedal");
                int freeBarrage = json.getIntValue("nFreeBarrage");
                int shortLevel = json.getIntValue("nShortLevel");
                // remainDay, like the other getIntValue fields, becomes 0 when missing. Missing
                // sMoonMedal or sActivMedal gives null from getString, and UserInfo stores that
                // null, since these setters run unconditionally.
                UserConfigManager.getInstance().setLuxuriouDays(json.getIntValue("remainDay"));
                AppHolder.getInstance().getUserInfo().setsActivMedal(activMedal);
                AppHolder.getInstance().getUserInfo().setGoodId(goodId);
                AppHolder.getInstance().getUserInfo().setMoonHead(moonHead);
                AppHolder.getInstance().getUserInfo().setShortLevel(shortLevel);
                AppHolder.getInstance().getUserInfo().setnFreeBarrage(freeBarrage);
                AppHolder.getInstance().getUserInfo().setHeadID(json.getIntValue("nHeadID"));
                break;
            }
            case 10022:
                PushHelper.getInstance().onPush(buffstr);
                break;
            case 10024:
                PushHelper.getInstance().onPushUpdate(buffstr);
                break;
            case 10025:
                Logger.verbose(TAG, "收到新手礼物");
                UserConfigManager.getInstance().setFirstRecharge(true);
                break;
            case 10026:
                // The log shows the first 4 bytes as an int, while the stored token is the whole
                // buffer decoded as text.
                Logger.verbose(TAG, "toeken " + ByteUtils.readInt(buffstr, 0));
                UserConfigManager.getInstance().setSocketToken(ByteUtils.decodeUtf8(buffstr));
                break;
            case 10027:
                LoginVerifyManager.getInstance().parseVerifyRes(ByteUtils.decodeUtf8(buffstr));
                break;
            case 10028:
                LoginVerifyManager.getInstance().parseVerifySuccessRes(ByteUtils.decodeUtf8(buffstr));
                break;
            case 10029:
                // The login-IP reply is JSON text parsed in parseLoginIpMsg below.
                parseLoginIpMsg(ByteUtils.decodeUtf8(buffstr));
                break;
            case 60008:
                VoiceRoom.getInstance().leaveRoom(buffstr);
                break;
            case 60009:
                VoiceRoom.getInstance().systemMessage(buffstr);
                break;
            case 60011:
                VoiceRoom.getInstance().userEnterRoom(buffstr);
                break;
            case 60012:
                VoiceRoom.getInstance().setRoomUserNumber(buffstr);
                break;
            case 60028:
            case 60029:
                // Both codes share changeRoomInfo with 60031 above; mag lets the method tell them
                // apart.
                VoiceRoom.getInstance().changeRoomInfo(buffstr, mag);
                break;
            case 60036:
                VoiceRoom.getInstance().hotValue(buffstr);
                break;
            case 60037:
                // The payload is not read; the call alone clears the room manager state in
                // VoiceRoom.
                VoiceRoom.getInstance().deleteRoomManager();
                break;
            case 60045:
                VoiceRoom.getInstance().setGiftACcount(buffstr);
                break;
            case 60046:
                VoiceRoom.getInstance().receiveChat(buffstr);
                break;
            case 60047:
                VoiceRoom.getInstance().getEmojiFromUser(buffstr);
                break;
            case 60048:
                VoiceRoom.getInstance().voiceGift(buffstr);
                break;
            case 60049:
                VoiceRoom.getInstance().initAnchorList(buffstr, bufflen);
                break;
            case 60051:
                GiftManager3.getInstance().onVoiceGiftUse(buffstr);
                break;
            case 60052:
                // 60052 reuses the 60048 gift handler on its own payload.
                VoiceRoom.getInstance().voiceGift(buffstr);
                break;
            case 60053:
                VoiceRoom.getInstance().changeAutoUp(buffstr);
                break;
            case 60054:
                VoiceRoom.getInstance().doPrppertyPubicMsg(buffstr);
                break;
            case 60055:
                VoiceRoom.getInstance().doSystemMessage(buffstr);
                break;
            case 60056:
                RoomManager.getInstance();
                RoomManager.onRidePetInfo(buffstr);
                break;
            case 60057:
                VoiceRoom.getInstance().setRoomUserList(buffstr);
                break;
            case 60058:
                VoiceRoom.getInstance().getAllManager(buffstr);
                break;
            case 310020: {
                // A 1v1 call request (916 bytes), to the callee and back to the caller: the calling
                // screen opens on both sides.
                CallRequest callRequest = new CallRequest(buffstr);
                // CALL_OFF is a static flag shared with the answer codes below: an incoming
                // request clears it before the calling screen opens, and a refusal or hang-up sets
                // it again.
                CallingActivity.CALL_OFF = false;
                Intent intent = new Intent(AppHolder.getInstance(), CallingActivity.class);
                intent.putExtra("callRequest", callRequest);
                // AppHolder is passed as the Context; starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().startActivity(intent);
                break;
            }
            case 310021:
            case 310022:
            case 310023: {
                // A 1v1 call answered (310021), refused (310022) or hung up (310023): the action
                // comes from the code, the 36-byte PhoneResponse from the payload.
                PhoneResponse phoneResponse = new PhoneResponse(buffstr);
                // The action is the offset from 310020, so 310021 gives 1, 310022 gives 2 and
                // 310023 gives 3.
                phoneResponse.setAction(mag - 310020);
                // Refusals and hang-ups set CALL_OFF; an answer leaves it as the request set it
                // (false).
                if (mag != 310021) {
                    CallingActivity.CALL_OFF = true;
                }
                EventBus.getDefault().post(phoneResponse);
                break;
            }
        }

    }

    /**
     * Reads the integer "ret" from the JSON reply and publishes it on the config status LiveData.
     */
    private void parseLoginIpMsg(String msg) {
        Logger.verbose(TAG, "parseLoginIpingMsg: " + msg);

        try {
            JSONObject object = new JSONObject(msg);
            // optInt gives 0 when "ret" is missing or not a number, so subscribers cannot tell a
            // missing field from a real 0.
            int ret = object.optInt("ret");
            // postValue may be called off the main thread; if several values are posted before the
            // main thread runs, observers get only the latest.
            ConfigManager.getInstance().statusLiveData.postValue(ret);
        } catch (JSONException e) {
            // Malformed JSON only prints a stack trace; nothing is posted, so observers keep the
            // previous status.
            e.printStackTrace();
        }
    }

    /**
     * Sets the shared room info's isLineMBRoom flag to true, whatever lineRoom holds; nothing in
     * this class sets it back to false.
     */
    public void isLineMiaoRoom(int lineRoom) {
        Logger.verbose(TAG, "============isLineMiaoRoom==============");
        RoomManager.getRoomInfo().isLineMBRoom = true;

    }
}
