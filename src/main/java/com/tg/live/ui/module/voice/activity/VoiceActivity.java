/*
 * Runs a voice chat room screen. On creation it registers for EventBus room messages and enters
 * the room over the shared socket, using the room and server ids in the VoiceRoom singleton. It
 * builds no fragments until a room-state event arrives. onEvent handles every RoomMessageDeliver
 * on the main thread: it updates roomState or the shared chat list, then forwards numeric codes to
 * the main fragment or the talk fragment. The talk fragment type follows the team-fight LiveData,
 * and a change tears down and rebuilds both fragments. reenterRoom resets the fields and joins
 * again; onDestroy clears the shared singletons.
 */
package com.tg.live.ui.module.voice.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RidePetInfo;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.SVGAGift;
import com.tg.live.entity.UserEnterInfo;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.VoiceGiftUser;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.VoiceRoomAdmin;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.EmojiManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.net.socket.SocketChatMessage;
import com.tg.live.ui.activity.MobileActivity;
import com.tg.live.ui.df.MountsDF;
import com.tg.live.ui.module.voice.df.VoiceGiftPanelDF;
import com.tg.live.ui.module.voice.df.VoiceManagerDF;
import com.tg.live.ui.module.voice.df.VoicePwdFragment;
import com.tg.live.ui.module.voice.fragment.BaseVoiceTalkFragment;
import com.tg.live.ui.module.voice.fragment.SVGAAnimVoiceFragment;
import com.tg.live.ui.module.voice.fragment.VoiceEmptyFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTeamFightFragment;
import com.tg.live.ui.view.GiftView;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.LocationHelper;
import com.tg.live.util.LuckyWinHolder;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceActivity extends MobileActivity {
    /**
     * Either a VoiceTalkFragment or a VoiceTeamFightFragment, chosen in setupFragments. It is null
     * before the first build and after reenterRoom. shouldSwitchModel compares its class with the
     * team-fight state.
     */
    private BaseVoiceTalkFragment talkFragment;
    /**
     * Receives most forwarded codes through sendToMainFragment and is null until setupFragments
     * runs.
     */
    private VoiceMainFragment mainFragment;
    /**
     * Created only when roomState becomes 3, and removed and nulled when it becomes 1.
     */
    private VoicePwdFragment pwdFragment;
    /**
     * -1 means no state has arrived since the last join. It is set from 60004 events. States 0 and
     * 1 enable chat input, 1 builds the fragments, 2 and 5 exit, 3 shows the password screen and 4
     * the empty screen.
     */
    int roomState = -1;
    /**
     * Local reference to the VoiceRoom singleton; reenterRoom reads it again after clear.
     */
    private VoiceRoom voiceRoom;
    /**
     * Kept so that a new admin invite is ignored while the previous dialog is still showing.
     */
    private Dialog adminDialog;
    /**
     * Reassigned by the fragment helpers. addFragment reads it without setting it, so a caller
     * must assign it first.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the last room type info delivered with code 60068.
     */
    private VoiceRoomTypeInfo roomTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while in the room; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobclickAgent.onEvent(this, "voice_room_get_into");
        // Balanced by the unregister call at the end of onDestroy.
        EventBus.getDefault().register(this);
        ScreenUtils.setStatusBar(getWindow());
        EventChatNoCoin.getInstance().setType(3);
        // Reset to false in onDestroy.
        AppHolder.getInstance().setInVoiceRoom(true);
        DataBindingUtil.setContentView(this, R.layout.activity_voice);
        voiceRoom = VoiceRoom.getInstance();
        // The public chat list lives in the singleton, so it is emptied here before this room's
        // lines arrive.
        voiceRoom.getPublicChatList().clear();
        // Saved ids replace the singleton's ids only when both keys are present. -1 is the default
        // returned for a missing key, the same marker onSaveInstanceState never writes on purpose.
        if (savedInstanceState != null) {
            int savedRoomId = savedInstanceState.getInt("roomId", -1);
            int savedServerId = savedInstanceState.getInt("serviceId", -1);
            if (savedRoomId != -1 && savedServerId != -1) {
                voiceRoom.setRoomId(savedRoomId);
                voiceRoom.setServerId(savedServerId);
            }
        }
        // Uses the ids just restored, or the singleton's ids when there was no saved state.
        joinRoom();
        // Each new room-type value updates the barrage manager's master index. For a small-circle
        // room owned by the current user, it also sends that user's location.
        voiceRoom.getPersonalRoomInfoMutableLiveData().observe(this, new Observer<VoiceRoomTypeInfo>() {
            @Override
            public void onChanged(VoiceRoomTypeInfo voiceRoomTypeInfo) {
                onRoomTypeChanged(voiceRoomTypeInfo);
            }

            public void onRoomTypeChanged(VoiceRoomTypeInfo info) {
                BarrageManager.getInstance().updateMasterIdx(info.getMasterIdx());
                sendLocationIfSmallCircle(info);
            }
        });
    }

    /**
     * Returns early unless the info exists, marks a small-circle room and names the current user
     * as master. Only the last known location is used, so nothing is sent when the helper has
     * none. Longitude goes before latitude in the message.
     */
    private void sendLocationIfSmallCircle(VoiceRoomTypeInfo info){
        if (info == null || !info.isSmallCircle() || info.getMasterIdx() != AppHolder.getInstance().getUserIdx()) {
            return;
        }
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.initLocationManager();
        Location location = locationHelper.getLastLocation();
        if (location != null){
            BaseSocket.getInstance().sendMsg(60104, 12, info.getMasterIdx(), location.getLongitude(), location.getLatitude());
        }
    }

    /**
     * 进入语音房间
     */
    private void joinRoom() {
        // Sends the enter request with the singleton's ids, then watches the team-fight state.
        // Fragments are built later, once roomState is known.
        BaseSocket.getInstance().enterVoiceRoom(voiceRoom.getRoomId(), voiceRoom.getServerId());
        voiceRoom.getTeamFightState().observe(this, this::onTeamFightStateChanged);
        BarrageManager.getInstance().dispatchMessage(2, null);
    }

    /**
     * Does nothing until shouldSwitchModel agrees. A value that arrives while roomState is still
     * -1 builds nothing; the 60004 handler reads the current value later.
     */
    private void onTeamFightStateChanged(Integer teamFightState) {
        if (shouldSwitchModel(teamFightState)) {
            setupFragments(teamFightState);
        }
    }


    /**
     * Must run after talkFragment is assigned, because it installs the mic tap handler on it.
     */
    private void observeRoomData() {
        talkFragment.setTalkListener(this::onMicClicked);
        voiceRoom.getRoomUserNumberData().observe(this, this::onRoomUserNumberChanged);
    }

    /**
     * Handles a tap on a mic slot. position is 0-based, and the mic request sends position + 1. A
     * locked slot is unlocked by a manager; anyone else gets a toast. An empty slot (idx 0) opens
     * the manager dialog for a manager; anyone else requests the mic. A slot held by someone else
     * opens the user dialog for a manager. Otherwise the gift panel opens for that user. A current
     * user missing from the room list counts as a non-manager.
     */
    private void onMicClicked(RoomUser user, int position) {
        RoomUser roomUser = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());
        if(user.isLock()){
            if(roomUser != null && roomUser.isVoiceManager()){
                BaseSocket.getInstance().voiceMicLock(user.getPhoneNo(), false);
            }else{
                ToastUtils.showResToast(R.string.voice_is_lock);
            }
        }  else if (user.getIdx() == 0) {
            if (roomUser != null && roomUser.isVoiceManager()) {
                VoiceManagerDF.newInstance(user, true).showDialog(getSupportFragmentManager());
            } else {
                BaseSocket.getInstance().voiceRequestPhone(AppHolder.getInstance().getUserIdx(), position + 1, true);
            }
        } else if (roomUser != null && roomUser.isVoiceManager() && roomUser.getIdx() != user.getIdx()) {
            mainFragment.showUserDialog(user);
        } else {
            mainFragment.showGiftPanel(true, user);
        }
    }



    /**
     * Null values are dropped; a number goes to the main fragment as code 7.
     */
    private void onRoomUserNumberChanged(Integer number) {
        if (number != null) {
            sendToMainFragment(7, number);
        }
    }

    /**
     * Removes every attached fragment, then builds a fresh main fragment and a talk fragment
     * chosen by state. 0 gives VoiceTalkFragment; any other value gives VoiceTeamFightFragment.
     * The talk fragment is added before the main fragment.
     */
    private void setupFragments(Integer teamFightState) {
        clearFragments();
        mainFragment = new VoiceMainFragment();
        if (teamFightState == 0) {
            talkFragment = new VoiceTalkFragment();
        } else {
            talkFragment = new VoiceTeamFightFragment();
        }
        addFragmentIfAbsent(talkFragment);
        addFragmentIfAbsent(mainFragment);
        // Runs once per talk fragment instance. After a model switch (the first build included) it
        // sends code 11, the same refresh that event 60049 sends.
        talkFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            boolean firstRun = true;

            @Override
            public void onStart(LifecycleOwner owner) {
                if (!firstRun) {
                    return;
                }
                firstRun = false;
                if (VoiceRoom.getInstance().isSwitchModel()) {
                    sendToTalkFragment(11, null);
                }
            }
        });

        // The guide check runs on every start while roomState is 1 and the preference is still
        // false. The rest runs only on the first start: input is enabled for states 0 and 1. After
        // a model switch, code 25 is sent, matching what event 60049 sends to the main fragment.
        mainFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            boolean firstRun = true;

            @Override
            public void onStart(LifecycleOwner owner) {
                if (roomState == 1) {
                    if (!SpUtil.getBoolean("first_into_voice", false)) {
                        mainFragment.showVoiceGuide();
                    }
                }
                if (!firstRun) {
                    return;
                }
                firstRun = false;
                mainFragment.setInputEnabled(roomState == 0 || roomState == 1);
                if (VoiceRoom.getInstance().isSwitchModel()) {
                    sendToMainFragment(25, null);
                }
            }
        });
        // Runs last because it sets the listener on the talk fragment created above.
        observeRoomData();
    }

    /**
     * Returns false until roomState is known. It returns true when nothing is built yet. It also
     * returns true when the talk fragment's type no longer matches the state; in both cases it sets
     * the switch-model flag that the start observers read, so the new layout draws the seats that
     * came before it.
     */
    private boolean shouldSwitchModel(Integer teamFightState) {
        if (roomState == -1) {
            return false;
        }
        if (talkFragment == null) {
            VoiceRoom.getInstance().setSwitchModel(true);
            return true;
        }
        if (teamFightState == 0 && talkFragment instanceof VoiceTeamFightFragment) {
            VoiceRoom.getInstance().setSwitchModel(true);
            return true;
        }
        // The check uses > 0, so a negative state matches neither branch and keeps the current
        // layout.
        if (teamFightState > 0 && talkFragment instanceof VoiceTalkFragment) {
            VoiceRoom.getInstance().setSwitchModel(true);
            return true;
        }
        return false;
    }

    /**
     * Runs pending transactions first, so fragments just committed or removed are reflected in the
     * tag lookup. Tags are the class's simple name, so at most one fragment per class is added
     * this way.
     */
    private void addFragmentIfAbsent(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        String tag = fragment.getClass().getSimpleName();
        Fragment firstFragment = fragmentManager.findFragmentByTag(tag);
        if (firstFragment == null) {
            FragmentTransaction setTransaction = fragmentManager.beginTransaction();
            addFragment(setTransaction, fragment);
        }
    }

    /**
     * Repeats the tag check against the fragmentManager field. Null arguments or an existing tag
     * return without committing the transaction.
     */
    public void addFragment(FragmentTransaction transaction, Fragment newFragment) {
        if (transaction == null || newFragment == null) {
            return;
        }
        String newTag = newFragment.getClass().getSimpleName();
        Fragment oldFragment = fragmentManager.findFragmentByTag(newTag);
        if (oldFragment != null) {
            return;
        }
        transaction.add(R.id.container, newFragment, newTag);
        // commit is asynchronous; the next addFragmentIfAbsent runs pending transactions so that a
        // tag check sees this add.
        transaction.commit();
    }

    /**
     * Removes each attached fragment in its own transaction, from the last index down. This
     * includes any password, empty, mounts or animation fragment, not only the main and talk
     * fragments. The commits are asynchronous.
     */
    public void clearFragments() {
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                fragmentManager.beginTransaction().remove(fragmentList.get(i)).commit();
            }
        }
    }

    public void removeFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    /**
     * 询问是否前往横幅所在的房间
     *
     * @param barrage barrage
     */
    public void showTransportDialog(Barrage barrage) {
        // Acts only on full-server barrages of type 3 with a positive room id. The same room gives
        // a toast. Another room asks for confirmation, with the sender's name in the message.
        if (!barrage.isFullServer() || barrage.getType() != 3 || barrage.getRoomId() <= 0) {
            return;
        }
        if (barrage.getRoomId() == voiceRoom.getRoomId()) {
            ToastUtils.showToast(getString(R.string.live_already_in));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.transport));
            builder.setMessage(getString(R.string.transport_msg, barrage.getFromName()));
            builder.setNegativeButton(R.string.cancel, VoiceActivity::doNothing);
            builder.setPositiveButton(R.string.transport_go, (di, i) -> onTransportConfirmed(barrage, di, i));
            builder.show();
        }
    }

    /**
     * Refused with a toast while the user is up. Message type 10 exits this screen and opens the
     * target through RoomNavigator, using the barrage's video type and target user. Any other type
     * re-enters a voice room in place with the barrage's room and server ids.
     */
    private void onTransportConfirmed(Barrage barrage, DialogInterface di, int i) {
        if (voiceRoom.isUp()) {
            ToastUtils.showResToast(R.string.voice_trans_msg);
            return;
        }
        if (barrage.getMsgType() != 10) {
            VoiceOnline voiceOnline = new VoiceOnline(barrage.getRoomId(), barrage.getServerId());
            voiceOnline.setServerid(barrage.getServerId());
            voiceOnline.setRoomphoto(" ");
            reenterRoom(voiceOnline);
        } else {
            exitRoom();
            RoomHome roomHome = new RoomHome();
            roomHome.setRoomId(barrage.getRoomId());
            roomHome.setNickname("");
            roomHome.setHeadImg("");
            roomHome.setVideoType(barrage.getVideoType());
            roomHome.setUserIdx(barrage.getToIdx());
            RoomNavigator.openRoomActivity(this, roomHome);
        }
    }

    /**
     * The order matters. The main fragment leaves the current room before the fragments are
     * removed and the singleton is cleared. The new ids are then set, and roomState returns to -1.
     * As a result, no fragments are built until the next state event after joinRoom.
     */
    private void reenterRoom(VoiceOnline voiceOnline) {
        if (mainFragment != null) {
            mainFragment.leaveRoom();
        }
        clearFragments();
        if (pwdFragment != null) {
            pwdFragment = null;
        }
        mainFragment = null;
        talkFragment = null;
        voiceRoom.clear();
        // Re-reads the singleton after clear, so the field and the ids set below refer to the same
        // instance.
        voiceRoom = VoiceRoom.getInstance();
        VoiceRoom.getInstance().setRoomId(voiceOnline.getRoomid());
        VoiceRoom.getInstance().setServerId(voiceOnline.getServerid());
        roomState = -1;
        joinRoom();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VoiceOnline voiceOnline = new VoiceOnline();
        voiceOnline.setRoomid(VoiceRoom.getInstance().getRoomId());
        voiceOnline.setServerid(VoiceRoom.getInstance().getServerId());
        reenterRoom(voiceOnline);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared gift, lucky-win and barrage state. The talk fragment gets refreshSeats
        // before its reference is dropped.
        super.onDestroy();
        GiftView.resetGiftState();
        VoiceGiftPanelDF.clearSelectedUser();
        AppHolder.getInstance().setInVoiceRoom(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mainFragment != null) {
            mainFragment = null;
        }
        if (talkFragment != null) {
            talkFragment.refreshSeats();
            talkFragment = null;
        }
        if (pwdFragment != null) {
            pwdFragment = null;
        }
        if (voiceRoom != null) {
            voiceRoom.clear();
        }
        EventBus.getDefault().unregister(this);
        LuckyWinHolder.getInstance().clearWins();
        BarrageManager.getInstance().clear();
    }

    /**
     * Main-thread dispatcher for socket room messages. Each case casts arg1, arg2 or data to the
     * type it expects. Codes not listed are ignored, and nothing is handled once voiceRoom is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        if (voiceRoom == null) {
            return;
        }
        switch (event.getCode()) {
            //退出房间
            case 17:
                exitRoom();
                break;
            case 30:
                sendToMainFragment(30, (String) event.getArg2());
                break;
            case 1128://发送的礼物信息 （reqid：1128）
                // Arg1 carries the gift whose receivers are updated.
                onGiftReceived((Gift) event.getArg1());
                break;
            case 1167: {
                // a room-jump barrage (code 8) comes ready-made, a horn (code 3) as its chat message, the others as text
                if (event.getArg2() instanceof Barrage) {
                    sendToMainFragment(9, event.getArg2());
                    break;
                }
                Barrage barrage = new Barrage();
                barrage.setIsFullServer(true);
                if (event.getArg2() instanceof SocketChatMessage) {
                    SocketChatMessage info = (SocketChatMessage) event.getArg2();
                    barrage.setFromIdx(info.fromIdx);
                    barrage.setFromName(info.fromName);
                    barrage.setFromHead(info.head);
                    // The level is raised to at least 1, so a level of 0 shows as 1.
                    barrage.setFromLevel(Math.max(info.level, 1));
                    barrage.setFromGrandLevel(info.gradeLevel);
                    barrage.setContent(info.content);
                    barrage.setType(1);
                } else {
                    // Anything that is neither a Barrage nor a chat message is cast to String and
                    // shown as type 11.
                    String content = (String) event.getArg2();
                    barrage.setType(11);
                    barrage.setContent(content);
                }
                sendToMainFragment(9, barrage);
                break;
            }
            case 20014:
                sendToMainFragment(21, event.getArg1());
                break;
            case 60004:
                // The cached chat list is loaded for every state except 0.
                roomState = (int) event.getArg1();
                if (roomState != 0) {
                    voiceRoom.setChatUserList(LocalCache.getInstance(this).getChatList());
                }
                if (roomState == 3) {
                    //有密码的房间
                    if (pwdFragment == null) {
                        pwdFragment = VoicePwdFragment.newInstance();
                        addFragmentIfAbsent(pwdFragment);
                    }
                    // Set on every state-3 event, whether or not the password fragment was just
                    // created.
                    voiceRoom.getIsPwsRoom().setValue(true);
                } else if (roomState == 4) {
                    //空房间
                    addFragmentIfAbsent(VoiceEmptyFragment.newInstance());
                } else if (roomState == 1) {
                    //允许进入房间
                    voiceRoom.setEnterVoiceRoom(true);
                    if (pwdFragment != null) {
                        pwdFragment.clearKeyboardListener();
                        removeFragment(pwdFragment);
                        pwdFragment = null;
                    }
                    // Reads the current team-fight value, or 0 when unknown, because its observer
                    // may have fired while roomState was still -1 and built nothing.
                    int currentTeamFightState = getTeamFightStateValue();
                    if (shouldSwitchModel(currentTeamFightState)) {
                        setupFragments(currentTeamFightState);
                    }
                } else if (roomState == 2 || roomState == 5) {
                    // State 5 shows the locked-room text and state 2 the deleted-room text before
                    // exiting.
                    ToastUtils.showResToast(roomState == 5 ? R.string.room_lock : R.string.room_delete);
                    exitRoom();
                }
                break;
            case 60007:
            case 60008:
                sendToMainFragment(2, null);
                break;
            case 60009:
                sendToMainFragment(3, null);
                break;
            //进房间
            case 60011:
                // The list refresh is sent before the entry line is built.
                sendToMainFragment(2, null);
                onUserEnter((RoomUser) event.getArg1());
                break;
            case 60018:
                // The same payload goes to both fragments under code 12, followed by code 10 for
                // the main fragment.
                sendToTalkFragment(12, event.getArg1());
                sendToMainFragment(12, event.getArg1());
                sendToMainFragment(10, null);
                break;
            case 60020:
                sendToMainFragment(10, null);
                break;
            case 60022:
                showAdminInvite((VoiceRoomAdmin) event.getArg1());
                break;
            case 60032:
                sendToMainFragment(9, event.getArg1());
                break;
            case 60037:
                sendToMainFragment(2, null);
                sendToMainFragment(10, null);
                break;
            case 60042:
                sendToTalkFragment(20, null);
                break;
            case 60045:
                sendToTalkFragment(19, event.getArg1());
                break;
            case 60046: {
                // Non-gift guard chats are added as they arrive. Other non-gift chats need their
                // sender in the room list. Gift chats need both sender and receiver.
                Chat chat = (Chat) event.getArg1();
                if (!chat.isGiftMsg()) {
                    if (chat.isOpenGuard()) {
                        addGuardChat(chat);
                    } else {
                        onPublicChat(chat);
                    }
                } else {
                    onGiftChat(chat);
                }
                break;
            }
            case 60048:
                sendToTalkFragment(13, event.getArg1());
                sendToMainFragment(13, event.getArg1());
                break;
            case 60049:
                sendToTalkFragment(11, null);
                sendToMainFragment(25, null);
                break;
            case 60054:
                // The reward comes in data and the user id in arg1.
                onRewardReceived((Reward) event.getData(), (Integer) event.getArg1());
                break;
            case 60055:
                addSystemMessage((String) event.getArg1());
                break;
            case 60067:
                sendToMainFragment(3, event.getArg1());
                break;
            case 60068:
                roomTypeInfo = (VoiceRoomTypeInfo) event.getArg1();
                break;
            case 60108: {
                // Builds a full-server barrage whose type and bullet id come from the args and
                // whose text is the data.
                Barrage barrage = new Barrage();
                String content = (String) event.getData();
                barrage.setIsFullServer(true);
                barrage.setType((Integer) event.getArg1());
                barrage.setBulletid((Integer) event.getArg2());
                barrage.setContent(content);
                sendToMainFragment(9, barrage);
                break;
            }
            case 60109:
                sendToMainFragment(9, event.getData());
                break;
            case 60204: {
                //转线通知
                reenterRoom((VoiceOnline) event.getArg1());
                break;
            }
            case 60205:
                // The room is left only when the user is not up; otherwise the event is ignored.
                if (!voiceRoom.isUp()) {
                    exitRoom();
                }
                break;
            case 60206:
                // 60206 and 60207 set the shared mute flag to true and false.
                VoiceRoom.getInstance().getMuteRoomVoiceLiveData().setValue(true);
                break;
            case 60207:
                VoiceRoom.getInstance().getMuteRoomVoiceLiveData().setValue(false);
                break;
            case 60208:
                onEmojiReceived((Emoji) event.getArg1());
                break;
            case 60210:
                voiceRoom.addChat((Chat) event.getArg1());
                sendToMainFragment(3, null);
                break;
            case 310003: {
                ChatDetailInfo detailInfo = (ChatDetailInfo) event.getData();
                sendToMainFragment(4, new Chat(detailInfo));
                break;
            }
            case 268539426:
                // Arg1 equal to 1 selects code 27; any other value selects code 28.
                if ((Integer) event.getArg1() == 1) {
                    sendToMainFragment(27, event.getData());
                } else {
                    sendToMainFragment(28, event.getData());
                }
                break;
            case 268539449:
                showMountsDialog((RidePetInfo) event.getArg1());
                break;
            case 268539475:
                onEffectCode((Integer) event.getArg1());
                break;
            case 268539477:
                sendToMainFragment(29, null);
                break;
            case 268539492:
                // Like 60210 but with data as the chat, followed by refresh code 2 rather than 3.
                voiceRoom.addChat((Chat) event.getData());
                sendToMainFragment(2, null);
                break;
        }
    }

    /**
     * Falls back to 0, the plain talk layout, when the LiveData or its value is missing.
     */
    private int getTeamFightStateValue() {
        LiveData<Integer> state = voiceRoom.getTeamFightState();
        if (state != null && state.getValue() != null) {
            return state.getValue();
        }
        return 0;
    }

    /**
     * Applies the gift's level type to each listed receiver found in the room list; receivers not
     * found are skipped. A null or empty list returns before the refresh.
     */
    private void onGiftReceived(Gift gift) {
        List<VoiceGiftUser> giftUsers = gift.getToUseList();
        if (giftUsers == null || giftUsers.size() <= 0) {
            return;
        }
        for (VoiceGiftUser giftUser : giftUsers) {
            RoomUser sendUser = voiceRoom.getRoomUserWithId(giftUser.getToIdx());
            if (sendUser == null) {
                continue;
            }
            sendUser.setLevel(gift.getLevelType());
        }
        sendToMainFragment(2, null);
    }

    /**
     * Needs both a configured car for the ride id and the rider in the room list. An existing
     * MountsDF is updated in place; otherwise one is added with state loss allowed, so the commit
     * does not throw after state is saved.
     */
    private void showMountsDialog(RidePetInfo ridePetInfo) {
        VipCarInfo carInfo = ConfigManager.getInstance().findVipCar(ridePetInfo.getRideId());
        RoomUser user = voiceRoom.getRoomUserWithId(ridePetInfo.getUserId());
        if (carInfo == null || user == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(MountsDF.class.getSimpleName());
        if (fragment instanceof MountsDF) {
            MountsDF df = (MountsDF) fragment;
            df.updateData(user, carInfo);
        } else {
            MountsDF df = MountsDF.newInstance(carInfo, user, 1);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, df, MountsDF.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Drops the message while mainFragment is null, as before the first build or after
     * reenterRoom.
     */
    private void sendToMainFragment(int eventType, Object data) {
        if (mainFragment != null) {
            mainFragment.handleRoomMessage(eventType, data);
        }
    }

    /**
     * Same null guard for the talk fragment.
     */
    private void sendToTalkFragment(int eventType, Object data) {
        if (talkFragment != null) {
            talkFragment.handleRoomEvent(eventType, data);
        }
    }


    /**
     * The second parameter is looked up as a room user id. Nothing is added unless both that user
     * and the reward exist. The line uses the reward's prop id and count as a system gift entry.
     */
    private void onRewardReceived(Reward obtainRewardData, int giftId) {
        RoomUser roomUser = voiceRoom.getRoomUserWithId(giftId);
        if (roomUser != null) {
            if (obtainRewardData != null) {
                Chat chat = new Chat();
                chat.setToUserName(roomUser.getNickname());
                chat.setToUserIdx(roomUser.getIdx());
                chat.setToLevel(roomUser.getLevel());
                chat.setGiftId(obtainRewardData.getPropId());
                chat.setGiftType(1);
                chat.setSystemMsg(true);
                chat.setGiftCount(obtainRewardData.getPropNum());
                chat.setSystemProperty(true);
                voiceRoom.addChat(chat);
                sendToMainFragment(3, null);
            }
        }
    }

    /**
     * Adds a system activity line, then asks the main fragment to refresh with code 3.
     */
    private void addSystemMessage(String msg) {
        Chat chat = new Chat();
        chat.setContent(msg);
        chat.setSystemMsg(true);
        chat.setActivityMsg(true);
        voiceRoom.addChat(chat);
        sendToMainFragment(3, null);
    }

    /**
     * Only chats whose sender is in the room list and whose type is 0 are added. The sender's name
     * and levels are taken from the room list, overwriting any values in the chat.
     */
    private void onPublicChat(Chat chat) {
        RoomUser roomUser = voiceRoom.getRoomUserWithId(chat.getFromUserIdx());
        if (roomUser == null) {
            return;
        }
        if (chat.getType() == 0) {
            chat.setFromUserName(roomUser.getNickname());
            chat.setFromLevel(roomUser.getLevel());
            chat.setFromGrandLevel(roomUser.getGrandLevel());
            chat.setPublicChat(true);
            voiceRoom.addChat(chat);
            sendToMainFragment(3, null);
        }
    }

    private void addGuardChat(Chat chat) {
        voiceRoom.addChat(chat);
        sendToMainFragment(3, null);
    }

    /**
     * The only chat path that passes the chat itself with code 3; the others pass null.
     */
    private void onGiftChat(Chat chat) {
        RoomUser fromUser = voiceRoom.getRoomUserWithId(chat.getFromUserIdx());
        RoomUser toUser = voiceRoom.getRoomUserWithId(chat.getToUserIdx());
        if (fromUser == null || toUser == null) {
            return;
        }
        fillChatUsers(chat, fromUser, toUser);
        voiceRoom.addChat(chat);
        sendToMainFragment(3, chat);
    }

    /**
     * The short level is taken from the sender only.
     */
    private void fillChatUsers(Chat chat, RoomUser fromUser, RoomUser toUser) {
        chat.setFromUserName(fromUser.getNickname());
        chat.setFromHead(fromUser.getPhoto());
        chat.setFromSex(fromUser.getSex());
        chat.setFromLevel(fromUser.getLevel());
        chat.setFromGrandLevel(fromUser.getGrandLevel());
        chat.setToUserName(toUser.getNickname());
        chat.setToHead(toUser.getPhoto());
        chat.setToSex(toUser.getSex());
        chat.setToLevel(toUser.getLevel());
        chat.setnShortLevel(fromUser.getnShortLevel());
    }

    /**
     * Types 1 and 3 use the first animation path; other types use nums[0] as the index. For
     * example, with 3 paths and nums[0] = 5, no path is set, but the emoji is still forwarded with
     * code 18 and added to the chat.
     */
    private void onEmojiReceived(Emoji emoji) {
        Chat chat = new Chat();
        RoomUser fromUser = voiceRoom.getRoomUserWithId(emoji.getFromidx());
        if (fromUser == null) {
            return;
        }
        List<String> svgaList = EmojiManager.getInstance().findEmojiById(emoji.getEmojidx()).getSvgalist();
        if (svgaList == null || svgaList.size() < 1) {
            return;
        }
        int position;
        int type = emoji.getType();
        if (type == 3 || type == 1) {
            position = 0;
        } else {
            int[] nums = emoji.getNums();
            position = nums[0];
        }
        if (svgaList.size() > position) {
            String path = svgaList.get(position);
            emoji.setEmojiSvga(path);
        }
        sendToTalkFragment(18, emoji);
        chat.setEmoji(emoji);
        // The first call stores the emoji object; this overload sets the chat's emoji flag.
        chat.setEmoji(true);
        chat.setFromUserIdx(fromUser.getIdx());
        chat.setFromUserName(fromUser.getNickname());
        chat.setFromHead(fromUser.getPhoto());
        chat.setFromSex(fromUser.getSex());
        chat.setFansLevel(emoji.getFansLevel());
        chat.setGuardType(emoji.getGuardType());
        chat.setGuardmedalname(emoji.getGuardmedalname());
        chat.setFromLevel(fromUser.getLevel());
        chat.setFromGrandLevel(fromUser.getGrandLevel());
        chat.setnShortLevel(emoji.getnShortLevel());
        voiceRoom.addChat(chat);
        sendToMainFragment(3, null);
    }

    /**
     * For the current user in a web room, an extra message is sent first. A level of 130 stops
     * here. Users with an enter effect go to the VIP list and main-fragment code 8 instead of a
     * chat line.
     */
    private void onUserEnter(RoomUser joinUser) {
        if (joinUser.getIdx() == AppHolder.getInstance().getUserIdx()) {
            if (voiceRoom.isWeb()) {
                BaseSocket.getInstance().sendMsg(60065, 12, voiceRoom.getRoomId(), 0, 4, 1);
            }
        }
        if (joinUser.getLevel() == 130) {
            return;
        }
        Chat chat = new Chat();
        if (joinUser.hasVoiceEnterEffect()) {
            UserEnterInfo enterInfo = new UserEnterInfo();
            enterInfo.setIsForYou(false);
            joinUser.setEnterInfo(enterInfo);
            voiceRoom.addVipUser(joinUser);
            sendToMainFragment(8, null);
            return;
        }
        chat.setContent(getString(R.string.user_enter));
        chat.setUserEnterMsg(true);
        chat.setEnterForYou(false);
        // The entry line is tagged with type 45, which the replacement check below compares
        // against.
        chat.setType(45);
        // A plain entry line replaces the newest line when that is an entry line whose grand
        // level is at most 1. This keeps low-level arrivals from filling the chat.
        Chat lastMsg = voiceRoom.findLastChat();
        if (lastMsg != null && lastMsg.getType() == chat.getType() && lastMsg.isUserEnterMsg() && lastMsg.getFromGrandLevel() <= 1) {
            voiceRoom.removeChat(lastMsg);
        }
        chat.setFromUserIdx(joinUser.getIdx());
        chat.setFromUserName(joinUser.getNickname());
        chat.setFromLevel(joinUser.getLevel());
        chat.setFansLevel(joinUser.getFansLevel());
        chat.setFromGrandLevel(joinUser.getGrandLevel());
        chat.setnShortLevel(joinUser.getnShortLevel());
        chat.setGuardType(joinUser.getGuardType());
        chat.setGuardmedalname(joinUser.getFansName());
        chat.setnActivMedal(joinUser.getActivityMedal());
        voiceRoom.addChat(chat);
        sendToMainFragment(3, null);
    }

    private void showAdminInvite(VoiceRoomAdmin admin) {
        // A lead of 50 or 60 picks the job text; any other value leaves it null. An unknown sender
        // gets an empty name.
        if (adminDialog != null && adminDialog.isShowing()) {
            return;
        }
        VoiceRoomInfo info = voiceRoom.getAnnouncement();
        RoomUser roomUser = voiceRoom.getRoomUserWithId(admin.getFromIdx());
        String job = null;
        //管理员
        if (admin.getLead() == 50) {
            job = getString(R.string.voice_room_manager);
        } else if (admin.getLead() == 60) {
            job = getString(R.string.voice_froom_manager);
        }
        String nickname = roomUser != null ? roomUser.getNickname() : "";
        String msg = getString(R.string.voice_invite_content, nickname, info.getRoomName(), job);
        adminDialog = AlertDialogHelper.getInstance().showOkCancelDialog(this, getString(R.string.voice_invite_manager), msg, () -> acceptAdmin(admin), () -> rejectAdmin(admin));
    }

    /**
     * Both callbacks reply with the sender and lead from the invite, accepting with true and
     * declining with false.
     */
    private static void acceptAdmin(VoiceRoomAdmin admin) {
        BaseSocket.getInstance().voiceAddRoomAdminResponse(admin.getFromIdx(), admin.getLead(), true);
    }

    private static void rejectAdmin(VoiceRoomAdmin admin) {
        BaseSocket.getInstance().voiceAddRoomAdminResponse(admin.getFromIdx(), admin.getLead(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (talkFragment != null) {
            talkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the soft-input flag is set, back sends code 14 to the main fragment instead of
        // leaving. While the user is up, it asks before exitRoom.
        if (voiceRoom != null && voiceRoom.isIfSoftKey()) {
            sendToMainFragment(14, null);
            return;
        }
        boolean isUp = voiceRoom != null && voiceRoom.isUp();
        if (isUp) {
            AlertDialogHelper.getInstance().showOkDialog(this, "是否退出", this::exitRoom);
        } else {
            exitRoom();
        }
    }

    /**
     * Resets two gift preferences, lets the main fragment leave and the talk fragment refresh,
     * then finishes. onDestroy does the remaining cleanup.
     */
    public void exitRoom() {
        SpUtil.putBoolean("voice_gift_count", false);
        SpUtil.putBoolean("voice_boss", false);

        if (mainFragment != null) {
            mainFragment.leaveRoom();
        }
        if (talkFragment != null) {
            talkFragment.refreshSeats();
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the soft-input flag is set, a press outside the input view sends code 14.
        // Returning false keeps that press from reaching any view. A missing input view falls back
        // to normal dispatch.
        if (voiceRoom.isIfSoftKey()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View evView = getWindow().getDecorView().findViewById(R.id.vinput_view);
                if (evView == null) {
                    return super.dispatchTouchEvent(event);
                }
                if (!isTouchInsideView(evView, event)) {
                    sendToMainFragment(14, null);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. For
     * example, a view at y 1500 with height 200 covers 1500 to 1700, so a press at y 1400 is
     * outside.
     */
    private boolean isTouchInsideView(View evView, MotionEvent event) {
        int[] location = new int[2];
        evView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = location[0] + evView.getWidth();
        int bottom = location[1] + evView.getHeight();

        return event.getRawX() >= left && event.getRawX() <= right && event.getRawY() >= top && event.getRawY() <= bottom;
    }

    /**
     * Cancel handler; the dialog button dismisses the dialog on its own.
     */
    private static void doNothing(DialogInterface dialog, int which) {

    }

    private void onEffectCode(int effectCode) {
        // Only effect code 308 plays an animation; other codes are ignored.
        if (effectCode == 308) {
            SVGAGift giftMsg = new SVGAGift("lxl.svga");
            showSvgaGift(giftMsg);
        }
    }

    private void showSvgaGift(SVGAGift giftMsg) {
        // Skipped when gift effects are off. If an animation fragment is already present, the gift
        // is queued on it; otherwise a new fragment starts with this gift.
        if (!voiceRoom.isGiftEffect()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        String tag = SVGAAnimVoiceFragment.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof SVGAAnimVoiceFragment) {
            SVGAAnimVoiceFragment svgaAnimVoiceFragment = (SVGAAnimVoiceFragment) fragment;
            svgaAnimVoiceFragment.queueGift(giftMsg);
        } else {
            SVGAAnimVoiceFragment svgaAnimFragment = SVGAAnimVoiceFragment.newInstance(giftMsg);
            fragmentManager.beginTransaction()
                    .add(R.id.container, svgaAnimFragment, SVGAAnimVoiceFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read back in onCreate.
        outState.putInt("roomId", this.voiceRoom.getRoomId());
        outState.putInt("serviceId", this.voiceRoom.getServerId());
    }
}
