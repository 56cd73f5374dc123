/*
 * Builds a fixed EventBus subscriber index, so EventBus can find subscriber methods from a table
 * instead of scanning each class by reflection. The static initializer runs once. For each
 * subscriber class it builds an array of SubscriberMethodInfo entries, each naming a method, its
 * event type and optionally a thread mode, priority and sticky flag. Each array is wrapped in a
 * SimpleSubscriberInfo and stored through putSubscriberInfo into one static map keyed by
 * subscriber class. EventBus then calls getSubscriberInfo with a class at registration time and
 * gets the prebuilt entry back, or null for a class the table does not list.
 */
package com.tg.live;

import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.entity.ActiveReward;
import com.tg.live.entity.AudioSwitch;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.NoticeRemindEvent;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.StickerEvent;
import com.tg.live.entity.VoiceManager;
import com.tg.live.entity.event.AnchorBeautyType;
import com.tg.live.entity.event.ChatTop;
import com.tg.live.entity.event.CloseAdEvent;
import com.tg.live.entity.event.CodeEvent;
import com.tg.live.entity.event.EventAccountDestroy;
import com.tg.live.entity.event.EventAccountLogin;
import com.tg.live.entity.event.EventAction;
import com.tg.live.entity.event.EventActivation;
import com.tg.live.entity.event.EventAuthAction;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventChangeRoom;
import com.tg.live.entity.event.EventChangeState;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventCloseRoom;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventEditNick;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventIP;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.entity.event.EventLoginSuccCallBackUI;
import com.tg.live.entity.event.EventLogout;
import com.tg.live.entity.event.EventMobileAnchor;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.EventPay;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventQuickRecharge;
import com.tg.live.entity.event.EventRedPacketCash;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.event.EventRoom;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.entity.event.EventSeat;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.EventToMobileRoom;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.event.EventUserLogin;
import com.tg.live.entity.event.EventUserLoginDialog;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.entity.event.GameClickEvent;
import com.tg.live.entity.event.JumpVoiceEvent;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.entity.event.TaskChangeNotifyEvent;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.activity.ReplyMessageActivity;
import com.tg.live.im.activity.RewardNoticeActivity;
import com.tg.live.im.activity.SystemNoticeActivity;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.im.entity.event.RecentlyEvent;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.ui.activity.AccoutManagerActivity;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.ForgetPassActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.MeFansActivity;
import com.tg.live.ui.activity.PhoneActivity;
import com.Zalveren.ChatRoom.ui.activity.RegisterResultActivity;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.activity.SecondPassActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.df.LoginDialog;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.WinMultipleDF;
import com.tg.live.ui.df.WinningAssistantDF;
import com.tg.live.ui.fragment.FollowFragment;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.ui.fragment.MeFollowFragment;
import com.tg.live.ui.fragment.MeFragment;
import com.tg.live.ui.fragment.RedPacketRainDialogFragment;
import com.tg.live.ui.fragment.RtmpLiveFragment;
import com.tg.live.ui.fragment.RtmpVideoFragment;
import com.tg.live.ui.fragment.SearchRoomDefaultFragment;
import com.tg.live.ui.fragment.SearchUserFragment;
import com.tg.live.ui.fragment.TaskListDialogFragment;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.module.voice.activity.RoomManagerActivity;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTeamFightFragment;
import com.tg.live.ui.view.UserInfoDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index mapping each subscriber class to its subscriber methods.
 */
public class LiveEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to the SubscriberInfo that lists its event-handling methods. It
     * is written only during static initialization, which the JVM runs once before any use of the
     * class, and only read afterwards through getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // These locals are scratch holders assigned once each. Despite their names, most hold an
        // event type rather than a subscriber class, for example subscriberClass =
        // EventExitRoom.class. Each value is used only by the entry built right after it.
        Class<?> subscriberClass;
        Class<?> subscriberClass2;
        Class<?> subscriberClass3;
        Class<?> subscriberClass4;
        Class<?> subscriberClass5;
        Class<?> subscriberClass6;
        Class<?> subscriberClass7;
        Class<?> subscriberClass8;
        Class<?> subscriberClass9;
        Class<?> subscriberClass10;
        Class<?> subscriberClass11;
        Class<?> subscriberClass12;
        Class<?> subscriberClass13;
        Class<?> subscriberClass14;
        Class<?> subscriberClass15;
        Class<?> subscriberClass16;
        Class<?> subscriberClass17;
        Class<?> subscriberClass18;
        Class<?> subscriberClass19;
        Class<?> subscriberClass20;
        Class<?> subscriberClass21;
        Class<?> subscriberClass22;
        Class<?> subscriberClass23;
        Class<?> subscriberClass24;
        Class<?> subscriberClass25;
        Class<?> subscriberClass26;
        Class<?> subscriberClass27;
        Class<?> subscriberClass28;
        Class<?> subscriberClass29;
        Class<?> subscriberClass30;
        Class<?> subscriberClass31;
        Class<?> subscriberClass32;
        Class<?> subscriberClass33;
        Class<?> subscriberClass34;
        Class<?> subscriberClass35;
        Class<?> subscriberClass36;
        Class<?> subscriberClass37;
        Class<?> subscriberClass38;
        Class<?> subscriberClass39;
        Class<?> subscriberClass40;
        Class<?> subscriberClass41;
        Class<?> subscriberClass42;
        Class<?> subscriberClass43;
        Class<?> subscriberClass44;
        Class<?> subscriberClass45;
        Class<?> subscriberClass46;
        Class<?> subscriberClass47;
        Class<?> subscriberClass48;
        Class<?> subscriberClass49;
        Class<?> subscriberClass50;
        Class<?> subscriberClass51;
        Class<?> subscriberClass52;
        Class<?> subscriberClass53;
        Class<?> subscriberClass54;
        Class<?> subscriberClass55;
        Class<?> subscriberClass56;
        Class<?> subscriberClass57;
        Class<?> subscriberClass58;
        Class<?> subscriberClass59;
        Class<?> subscriberClass60;
        Class<?> subscriberClass61;
        Class<?> subscriberClass62;
        Class<?> subscriberClass63;
        Class<?> subscriberClass64;
        Class<?> subscriberClass65;
        // A second array variable, reused for HomeActivity, MainDialogFragment and
        // TopLayerFragment; subscriberInfoArr and subscriberInfoArray serve the other classes.
        SubscriberMethodInfo[] subscriberInfo;
        // The map must exist before the first putSubscriberInfo call below, because that method
        // writes straight into it.
        SUBSCRIBER_INDEX = new HashMap<>();
        // RoomActivity gets sixteen onEvent handlers. Entries 0, 2, 5, 7, 8 and 9 use the
        // two-argument constructor, so they keep EventBus's default POSTING mode and run on the
        // posting thread; the other ten run on the main thread.
        Class<?> cls = RoomActivity.class;
        SubscriberMethodInfo[] subscriberInfoArr = new SubscriberMethodInfo[16];
        // The two-argument form leaves thread mode at POSTING, priority at 0 and sticky at false.
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", EventRoom.class);
        subscriberClass = EventExitRoom.class;
        // One MAIN value is shared by every three- and five-argument entry in the table. Handlers
        // built with it are delivered on Android's main thread no matter which thread posts the
        // event.
        ThreadMode threadMode = ThreadMode.MAIN;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass,  threadMode);
        subscriberInfoArr[2] = new SubscriberMethodInfo("onEvent", EventIP.class);
        subscriberClass2 = EventRoomMessage.class;
        subscriberInfoArr[3] = new SubscriberMethodInfo("onEvent", subscriberClass2,  threadMode);
        subscriberClass3 = EventChangeRoom.class;
        subscriberInfoArr[4] = new SubscriberMethodInfo("onEvent", subscriberClass3,  threadMode);
        subscriberInfoArr[5] = new SubscriberMethodInfo("onEvent", EventPassword.class);
        subscriberClass4 = EventWatermark.class;
        subscriberInfoArr[6] = new SubscriberMethodInfo("onEvent", subscriberClass4,  threadMode);
        subscriberInfoArr[7] = new SubscriberMethodInfo("onEvent", EventLiveAction.class);
        subscriberInfoArr[8] = new SubscriberMethodInfo("onEvent", EventChangeState.class);
        subscriberInfoArr[9] = new SubscriberMethodInfo("onEvent", EventChangeTransIP.class);
        subscriberClass5 = EventNoPermission.class;
        subscriberInfoArr[10] = new SubscriberMethodInfo("onEvent", subscriberClass5,  threadMode);
        subscriberClass6 = EventGuest.class;
        subscriberInfoArr[11] = new SubscriberMethodInfo("onEvent", subscriberClass6,  threadMode);
        subscriberClass7 = RoomEnterSuccess.class;
        subscriberInfoArr[12] = new SubscriberMethodInfo("onEvent", subscriberClass7,  threadMode);
        subscriberClass8 = RoomEnterFail.class;
        subscriberInfoArr[13] = new SubscriberMethodInfo("onEvent", subscriberClass8,  threadMode);
        subscriberClass9 = RoomMessageDeliver.class;
        subscriberInfoArr[14] = new SubscriberMethodInfo("onEvent", subscriberClass9,  threadMode);
        subscriberClass10 = AudioSwitch.class;
        subscriberInfoArr[15] = new SubscriberMethodInfo("onEvent", subscriberClass10,  threadMode);
        // Every slot from 0 to 15 is filled before the array is handed over, so the array length
        // has to grow with any handler added. When EventBus resolves an entry it looks up the
        // named method with that single parameter type on the subscriber class, so renaming a
        // handler or changing its parameter type without updating this table breaks registration
        // of that class.
        putSubscriberInfo(new SimpleSubscriberInfo(cls, true, subscriberInfoArr));
        // MeFragment: five main-thread handlers, one of them sticky.
        subscriberClass11 = MeFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[5];
        subscriberClass12 = EventUpdateMeUI.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass12,  threadMode);
        subscriberClass13 = EventUpdateProfile.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass13,  threadMode);
        subscriberClass14 = OneByOnePassMessage.class;
        // The five-argument form sets priority 0 and sticky true. On registration MeFragment is
        // handed the most recent OneByOnePassMessage posted as sticky, if there is one, and it
        // also gets later posts.
        subscriberInfoArr[2] = new SubscriberMethodInfo("onEvent", subscriberClass14,  threadMode, 0, true);
        subscriberInfoArr[3] = new SubscriberMethodInfo("onEvent", EventHeadPoint.class,  threadMode);
        subscriberInfoArr[4] = new SubscriberMethodInfo("onEvent", EventHeadEffect.class,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass11, true, subscriberInfoArr));
        // EditProfileActivity: seven onEvent handlers covering signature, nickname, verification
        // binding, auth, phone binding, avatar status and auth deletion events, all delivered on
        // the main thread.
        subscriberClass15 = EditProfileActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[7];
        subscriberClass16 = EventEditSign.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass16,  threadMode);
        subscriberClass17 = EventVerificationBind.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass17,  threadMode);
        subscriberClass18 = EventEditNick.class;
        subscriberInfoArr[2] = new SubscriberMethodInfo("onEvent", subscriberClass18,  threadMode);
        subscriberClass19 = EventAuthAction.class;
        subscriberInfoArr[3] = new SubscriberMethodInfo("onEvent", subscriberClass19,  threadMode);
        subscriberClass20 = EventBindPhone.class;
        subscriberInfoArr[4] = new SubscriberMethodInfo("onEvent", subscriberClass20,  threadMode);
        subscriberClass21 = EventHeadStatus.class;
        subscriberInfoArr[5] = new SubscriberMethodInfo("onEvent", subscriberClass21,  threadMode);
        subscriberClass22 = EventDeleteAuth.class;
        subscriberInfoArr[6] = new SubscriberMethodInfo("onEvent", subscriberClass22,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass15, true, subscriberInfoArr));
        // TaskListDialogFragment uses the separate subscriberInfoArray variable. It gets three
        // main-thread handlers, for Reward, ActiveReward and TaskChangeNotifyEvent.
        subscriberClass23 = TaskListDialogFragment.class;
        SubscriberMethodInfo[] subscriberInfoArray = new SubscriberMethodInfo[3];
        subscriberClass24 = Reward.class;
        subscriberInfoArray[0] = new SubscriberMethodInfo("onEvent", subscriberClass24,  threadMode);
        subscriberClass25 = ActiveReward.class;
        subscriberInfoArray[1] = new SubscriberMethodInfo("onEvent", subscriberClass25,  threadMode);
        subscriberClass26 = TaskChangeNotifyEvent.class;
        subscriberInfoArray[2] = new SubscriberMethodInfo("onEvent", subscriberClass26,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass23, true, subscriberInfoArray));
        // MessageFragment: two main-thread handlers, for RecentlyEvent and RoomMessageDeliver.
        subscriberClass27 = MessageFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[2];
        subscriberClass28 = RecentlyEvent.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass28,  threadMode);
        // RoomMessageDeliver is indexed for seven subscribers: RoomActivity, MessageFragment,
        // HomeActivity, ReplyMessageActivity, RtmpVideoFragment, ChatActivity and VoiceActivity.
        // One post reaches every registered instance of these classes.
        subscriberClass29 = RoomMessageDeliver.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass29,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass27, true, subscriberInfoArr));
        // SecondPassActivity handles CodeEvent on the main thread. ForgetPassActivity subscribes
        // to the same event type further down.
        subscriberClass30 = SecondPassActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass31 = CodeEvent.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass31,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass30, true, subscriberInfoArr));
        // The array is filled before its owner class is assigned on the next-but-one line. The
        // order does not matter because the subscriber class is only read at the put call that
        // closes this block.
        subscriberInfoArr = new SubscriberMethodInfo[11];
        subscriberClass32 = ChatTop.class;
        // ChatTop is delivered sticky: a registering VoiceMainFragment is handed the latest sticky
        // ChatTop if one was posted.
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass32,  threadMode, 0, true);
        // VoiceMainFragment is the subscriber for all eleven entries in this array.
        subscriberClass33 = VoiceMainFragment.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", EventChatNoCoin.class,  threadMode);
        subscriberInfoArr[2] = new SubscriberMethodInfo("onEvent", EventGift.class,  threadMode);
        subscriberInfoArr[3] = new SubscriberMethodInfo("onEvent", EventShowCard.class,  threadMode);
        subscriberInfoArr[4] = new SubscriberMethodInfo("onEvent", EventGuest.class,  threadMode);
        subscriberInfoArr[5] = new SubscriberMethodInfo("onEvent", EventShareSuccess.class,  threadMode);
        // Not every handler is named onEvent. The method name stored here must match the one
        // VoiceMainFragment declares, or the lookup at registration fails.
        subscriberInfoArr[6] = new SubscriberMethodInfo("onBusEvent", EventRoomUI.class,  threadMode);
        subscriberInfoArr[7] = new SubscriberMethodInfo("overDueEvent", FansOverDueEvent.class,  threadMode);
        subscriberInfoArr[8] = new SubscriberMethodInfo("gameEvent", GameClickEvent.class,  threadMode);
        subscriberInfoArr[9] = new SubscriberMethodInfo("onEvent", EventRoomMessage.class,  threadMode);
        subscriberInfoArr[10] = new SubscriberMethodInfo("onEvent", EventPrivateDel.class,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass33, true, subscriberInfoArr));
        // PhoneActivity: one main-thread handler, for PhoneAction.
        subscriberClass34 = PhoneActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass35 = PhoneAction.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass35,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass34, true, subscriberInfoArr));
        // LoginVerifyManager is indexed like the UI classes. It receives EventLoginSuccCallBackUI
        // on the main thread once registered.
        subscriberClass36 = LoginVerifyManager.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass37 = EventLoginSuccCallBackUI.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass37,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass36, true, subscriberInfoArr));
        // VipOnlineDialog: one main-thread handler, for EventSeat.
        subscriberClass38 = VipOnlineDialog.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass39 = EventSeat.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass39,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass38, true, subscriberInfoArr));
        // SystemNoticeActivity: one main-thread handler, for SystemNotice.
        subscriberClass40 = SystemNoticeActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass41 = SystemNotice.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass41,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass40, true, subscriberInfoArr));
        // VoiceTalkFragment and VoiceTeamFightFragment (next block) both subscribe to TakeEvent,
        // so one TakeEvent post reaches any registered instance of either.
        subscriberClass42 = VoiceTalkFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass43 = TakeEvent.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass43,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass42, true, subscriberInfoArr));
        subscriberClass44 = VoiceTeamFightFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass45 = TakeEvent.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass45,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass44, true, subscriberInfoArr));
        // HomeActivity: eleven main-thread handlers. Here subscriberClass47, not 46, holds the
        // subscriber.
        subscriberInfo = new SubscriberMethodInfo[11];
        subscriberClass46 = OfflineMsgList.class;
        // OfflineMsgList is sticky, so a HomeActivity that registers after the list was posted as
        // sticky still receives the latest one immediately.
        subscriberInfo[0] = new SubscriberMethodInfo("onEvent", subscriberClass46,  threadMode, 0, true);
        subscriberClass47 = HomeActivity.class;
        subscriberInfo[1] = new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class,  threadMode);
        subscriberClass48 = EventGuest.class;
        subscriberInfo[2] = new SubscriberMethodInfo("onEvent", subscriberClass48,  threadMode);
        subscriberInfo[3] = new SubscriberMethodInfo("onEvent", EventFinish.class,  threadMode);
        subscriberInfo[4] = new SubscriberMethodInfo("onEvent", EventFragment.class,  threadMode);
        subscriberInfo[5] = new SubscriberMethodInfo("onEvent", EventElectronic.class,  threadMode);
        subscriberInfo[6] = new SubscriberMethodInfo("onEvent", CardJumpEvent.class,  threadMode);
        subscriberInfo[7] = new SubscriberMethodInfo("onEvent", EventVerificationBind.class,  threadMode);
        subscriberInfo[8] = new SubscriberMethodInfo("onEvent", EventAccountDestroy.class,  threadMode);
        subscriberInfo[9] = new SubscriberMethodInfo("onEvent", MessageRedHotEvent.class,  threadMode);
        subscriberInfo[10] = new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass47, true, subscriberInfo));
        // RedPacketRainDialogFragment: one main-thread handler, for EventRedPacketCash.
        subscriberClass49 = RedPacketRainDialogFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass50 = EventRedPacketCash.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass50,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass49, true, subscriberInfoArr));
        // MeFollowFragment: two main-thread handlers, for EventFansList and NoticeRemindEvent.
        subscriberClass51 = MeFollowFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[2];
        subscriberClass52 = EventFansList.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass52,  threadMode);
        subscriberClass53 = NoticeRemindEvent.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass53,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass51, true, subscriberInfoArr));
        // ReplyMessageActivity and RtmpVideoFragment (next block) each get a single main-thread
        // RoomMessageDeliver handler.
        subscriberClass54 = ReplyMessageActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass55 = RoomMessageDeliver.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass55,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass54, true, subscriberInfoArr));
        subscriberClass56 = RtmpVideoFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass57 = RoomMessageDeliver.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass57,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass56, true, subscriberInfoArr));
        // SearchUserFragment: one main-thread handler, for EventSearch. SearchRoomDefaultFragment
        // and SearchActivity subscribe to EventSearch as well.
        subscriberClass58 = SearchUserFragment.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass59 = EventSearch.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass59,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass58, true, subscriberInfoArr));
        subscriberClass60 = MainDialogFragment.class;
        // Both MainDialogFragment handlers use the two-argument form, so they run in POSTING mode
        // on whatever thread posts EventCloseRoom or EventMobileAnchor.
        subscriberInfo = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventCloseRoom.class), new SubscriberMethodInfo("onEvent", EventMobileAnchor.class)};
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass60, true, subscriberInfo));
        // RoomManagerActivity: one main-thread handler, for VoiceManager.
        subscriberClass61 = RoomManagerActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[1];
        subscriberClass62 = VoiceManager.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass62,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass61, true, subscriberInfoArr));
        // ChatActivity: two main-thread handlers, for RoomMessageDeliver and PrivateBlock.
        // UserInfoDialog also subscribes to PrivateBlock.
        subscriberClass63 = ChatActivity.class;
        subscriberInfoArr = new SubscriberMethodInfo[2];
        subscriberClass64 = RoomMessageDeliver.class;
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", subscriberClass64,  threadMode);
        subscriberClass65 = PrivateBlock.class;
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", subscriberClass65,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(subscriberClass63, true, subscriberInfoArr));
        // From here on, single-use arrays are built inline inside the put call. Each still passes
        // true as the shouldCheckSuperclass argument.
        putSubscriberInfo(new SimpleSubscriberInfo(RtmpLiveFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", AnchorBeautyType.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(ForgetPassActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", CodeEvent.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(VoiceActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class,  threadMode)}));
        // WinMultipleDF, WinningAssistantDF and TopLayerFragment all subscribe to
        // EventDismissWindow, so one post reaches each registered instance.
        putSubscriberInfo(new SimpleSubscriberInfo(WinMultipleDF.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventDismissWindow.class,  threadMode)}));
        // LoginActivity mixes modes. EventLogin is delivered on the main thread, while
        // EventUserLogin and EventActivation use POSTING and run on the poster's thread.
        subscriberInfoArr = new SubscriberMethodInfo[3];
        subscriberInfoArr[0] = new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode);
        subscriberInfoArr[1] = new SubscriberMethodInfo("onEvent", EventUserLogin.class);
        subscriberInfoArr[2] = new SubscriberMethodInfo("onEvent", EventActivation.class);
        putSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, subscriberInfoArr));
        // LoginDialog reuses subscriberInfoArray. Unlike LoginActivity, it takes EventActivation
        // on the main thread, together with three other login events.
        subscriberInfoArray = new SubscriberMethodInfo[4];
        subscriberInfoArray[0] = new SubscriberMethodInfo("onEvent", EventLoginDialog.class,  threadMode);
        subscriberInfoArray[1] = new SubscriberMethodInfo("onEvent", EventAccountLogin.class,  threadMode);
        subscriberInfoArray[2] = new SubscriberMethodInfo("onEvent", EventActivation.class,  threadMode);
        subscriberInfoArray[3] = new SubscriberMethodInfo("onEvent", EventUserLoginDialog.class,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(LoginDialog.class, true, subscriberInfoArray));
        // AccoutManagerActivity: one main-thread handler, for EventLogin. SplashActivity,
        // FollowFragment, RegisterResultActivity, HomeActivity and LoginActivity also receive
        // EventLogin.
        putSubscriberInfo(new SimpleSubscriberInfo(AccoutManagerActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode)}));
        // SettingActivity: three main-thread handlers, for EventGuest, EventLogout and
        // EventFinish.
        putSubscriberInfo(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventGuest.class,  threadMode), new SubscriberMethodInfo("onEvent", EventLogout.class,  threadMode), new SubscriberMethodInfo("onEvent", EventFinish.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(WinningAssistantDF.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventDismissWindow.class,  threadMode)}));
        // TopLayerFragment gets sixteen handlers. Entries 11 and 12, StickerEvent and
        // EventLiveAction, keep POSTING mode, and all others run on the main thread.
        subscriberInfo = new SubscriberMethodInfo[16];
        subscriberInfo[0] = new SubscriberMethodInfo("onEvent", EventDismissWindow.class,  threadMode);
        subscriberInfo[1] = new SubscriberMethodInfo("onEvent", EventToMobileRoom.class,  threadMode);
        subscriberInfo[2] = new SubscriberMethodInfo("onEvent", EventGuest.class,  threadMode);
        subscriberInfo[3] = new SubscriberMethodInfo("onEvent", EventPrivateDel.class,  threadMode);
        subscriberInfo[4] = new SubscriberMethodInfo("onEvent", EventShowCard.class,  threadMode);
        subscriberInfo[5] = new SubscriberMethodInfo("onEvent", EventRefreshAnchorInfo.class,  threadMode);
        subscriberInfo[6] = new SubscriberMethodInfo("onEvent", EventQuickRecharge.class,  threadMode);
        subscriberInfo[7] = new SubscriberMethodInfo("onEvent", EventGift.class,  threadMode);
        subscriberInfo[8] = new SubscriberMethodInfo("onEvent", EventChangeAnchor.class,  threadMode);
        subscriberInfo[9] = new SubscriberMethodInfo("onEvent", EventAction.class,  threadMode);
        subscriberInfo[10] = new SubscriberMethodInfo("onEvent", EventShareSuccess.class,  threadMode);
        subscriberInfo[11] = new SubscriberMethodInfo("onEvent", StickerEvent.class);
        subscriberInfo[12] = new SubscriberMethodInfo("onEvent", EventLiveAction.class);
        // As in VoiceMainFragment, EventRoomUI goes to onBusEvent and FansOverDueEvent goes to
        // overDueEvent, so those exact method names must exist on TopLayerFragment.
        subscriberInfo[13] = new SubscriberMethodInfo("onBusEvent", EventRoomUI.class,  threadMode);
        subscriberInfo[14] = new SubscriberMethodInfo("overDueEvent", FansOverDueEvent.class,  threadMode);
        subscriberInfo[15] = new SubscriberMethodInfo("onEvent", RoomEnterSuccess.class,  threadMode);
        putSubscriberInfo(new SimpleSubscriberInfo(TopLayerFragment.class, true, subscriberInfo));
        // HomeFragment: three main-thread handlers, for CardJumpEvent, CloseAdEvent and
        // JumpVoiceEvent. HomeActivity also receives CardJumpEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", CardJumpEvent.class,  threadMode), new SubscriberMethodInfo("onEvent", CloseAdEvent.class,  threadMode), new SubscriberMethodInfo("onEvent", JumpVoiceEvent.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(SplashActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode)}));
        // RewardNoticeActivity: one main-thread handler, for RewardNotice.
        putSubscriberInfo(new SimpleSubscriberInfo(RewardNoticeActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", RewardNotice.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(FollowFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode)}));
        // MeFansActivity handles EventFansList, the same event type MeFollowFragment handles.
        putSubscriberInfo(new SimpleSubscriberInfo(MeFansActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventFansList.class,  threadMode)}));
        // WebActivity: two main-thread handlers, for EventGuest and EventPay.
        putSubscriberInfo(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventGuest.class,  threadMode), new SubscriberMethodInfo("onEvent", EventPay.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(SearchRoomDefaultFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventSearch.class,  threadMode)}));
        putSubscriberInfo(new SimpleSubscriberInfo(UserInfoDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", PrivateBlock.class,  threadMode)}));
        // RegisterResultActivity is imported from a different package root from the other UI
        // classes. Its key is that exact class object, so a class with the same name elsewhere
        // would not match.
        putSubscriberInfo(new SimpleSubscriberInfo(RegisterResultActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventLogin.class,  threadMode)}));
        // SearchActivity: two main-thread handlers, for EventSearch and EventGuest. The last put
        // ends the table at forty-two subscriber classes, each entered once.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", EventSearch.class,  threadMode), new SubscriberMethodInfo("onEvent", EventGuest.class,  threadMode)}));
    }

    /**
     * Keys the entry by the subscriber class it reports. Because this is a HashMap put, a second
     * entry for the same class would replace the first rather than merge the two method lists.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this while finding a class's subscriber methods during registration. A
     * non-null result supplies that class's methods from the table instead of scanning them by
     * reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class identity. A subclass of an indexed class does not match its
        // parent's entry here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        }
        // A class not in the table yields null. EventBus then treats it as unindexed and falls
        // back to finding its methods by reflection.
        return null;
    }
}
