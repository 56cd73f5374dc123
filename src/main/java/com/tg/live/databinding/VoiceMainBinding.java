/*
 * Declares the binding for the voice room's main layout, fragment_voice_main, with one final field
 * per view, each filled once at construction. The concrete subclass maps the inflated tree into
 * numbered slots and passes each slot's view to the constructor. The remaining view fields and the
 * clickViews array are then looked up by id under the root. One clickListener serves the whole
 * screen. The subclass's setClickListener stores it and pushes it straight to every view in
 * clickViews through setViewClickListener, while the subclass's tagged views reach it through
 * numbered callbacks. The static inflate and bind methods create or attach an instance for
 * fragment_voice_main, with the default or an explicit binding component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftFlyLayout;
import com.tg.live.ui.view.MiaoGameIcon;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.TransDoorView;
import com.tg.live.ui.view.VoiceHorizontalSlideLayout;
import com.tg.live.ui.view.VoiceInputView;

public abstract class VoiceMainBinding extends ViewDataBinding {
  /**
   * Shared by every click entry point of this screen. The subclass's callbacks read it at click
   * time, so while it is null their clicks do nothing. Views in clickViews receive it directly
   * through setViewClickListener instead.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  public final CircleImageView activityIcon;

  public final MiaoGameIcon miaoGameIcon;

  public final TextView tvMessageCount;

  public final RelativeLayout headerLayout;

  public final ImageView fansOverdueIcon;

  public final TextView optionTextT;

  public final TextView catFoodText;

  public final ImageView micIconE;

  public final Guideline guideLine;

  public final ImageView crownIcon;

  public final LinearLayout bottomLayout;

  public final RecyclerView publicChatList;

  public final ImageView micStateIcon;

  public final TextView optionTextP;

  public final TransDoorView transDoorView;

  public final Group bottomBtnGroup;

  public final PhotoView avatarPhotoS;

  public final ShowFullEnterView enterRoomAnim;

  public final PhotoView avatarPhoto;

  public final LinearLayout enterContainer;

  public final ConstraintLayout voiceLayout;

  public final ImageView seatIconW;

  public final GiftControlLayout giftContainer;

  public final ConvenientBanner roomBanner;

  public final CircleImageView avatarY;

  public final TextView optionTextS;

  public final RecyclerView roomUserList;

  public final SbLayout sbLayout;

  public final TextView tvCatFoodFloat2;

  public final ImageView seatIconV;

  /**
   * Wraps a ViewStub, so the view it stands for, and any binding inside it, exist only after the
   * stub is inflated. Until then getBinding returns null, and the subclass's executeBindings skips
   * it.
   */
  public final ViewStubProxy gameVsStub;

  public final ImageView decorIconQ;

  public final ImageView moreDotIcon;

  public final TextView nameText;

  public final TextView optionTextQ;

  public final TextView optionTextR;

  public final VoiceInputView voiceInputView;

  public final ImageView firstRechargeIcon;

  public final ImageView roomLockIcon;

  /**
   * Deferred ViewStub wrapper like gameVsStub; its inner binding runs with this binding's passes
   * only once inflated.
   */
  public final ViewStubProxy barrageControlStub;

  public final View viewRoomInfo;

  /**
   * Filled from slot 0 of the mapped views. It is the only tagged slot that gets no click
   * callback.
   */
  public final VoiceHorizontalSlideLayout horizontalSlideLayout;

  public final ImageView giftRemindIcon;

  public final TextView tvVipTopLayer;

  /**
   * Deferred ViewStub wrapper; it holds no binding until inflated.
   */
  public final ViewStubProxy interceptGiftStub;

  public final ViewStubProxy quickSendGiftStub;

  public final TextView titleText;

  public final CircleImageView guardHead;

  public final TextView tvCatFoodFloat1;

  public final ImageView seatIconX;

  /**
   * Deferred ViewStub wrapper; executeBindings runs its inner binding only after inflation.
   */
  public final ViewStubProxy wishStub;


  // The views the voice room's main screen reads under these names, found by id in fragment_voice_main.
  public final ImageView publicTalkIcon;

  public final ImageView privateTalkIcon;

  public final ImageView moreFunctionIcon;

  public final PhotoView giftIcon;

  public final ImageView userMoreIcon;

  public final PhotoView taskIcon;

  public final TextView roomNameText;

  public final TextView roomNoticeText;

  public final TextView roomIdText;

  public final TextView hotValueText;

  public final PhotoView roomAvatar;

  public final TextView queueCountText;

  public final TextView unreadMessageText;

  public final TextView privateUnreadText;

  public final TextView onlineCountText;

  public final ImageView muteIcon;

  public final ImageView stealthIcon;

  public final TextView teamFightView;

  public final ImageView slideEntrance;

  public final LinearLayout vipTopLayer;

  public final TextView hotDeltaFirst;

  public final TextView hotDeltaSecond;

  public final View luckyWinView;

  public final GiftFlyLayout giftFlyLayout;

  public final PhotoView accompanyAvatar;

  /** The clickable ones among them, which take the click listener with the tagged views. */
  private final View[] clickViews;

  /**
   * Views arrive in an order unrelated to the field order. The subclass passes them positionally,
   * so adding, removing or reordering a parameter must be mirrored in its super call, or views
   * land in the wrong fields. A view of the wrong type fails the cast there.
   */
  protected VoiceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConvenientBanner roomBanner, LinearLayout enterContainer,
      ShowFullEnterView enterRoomAnim, ImageView fansOverdueIcon, ViewStubProxy gameVsStub,
      GiftControlLayout giftContainer, Group bottomBtnGroup, CircleImageView guardHead,
      RelativeLayout headerLayout, Guideline guideLine, PhotoView avatarPhoto,
      CircleImageView activityIcon, ImageView decorIconQ, ImageView firstRechargeIcon,
      PhotoView avatarPhotoS, ImageView giftRemindIcon, ImageView moreDotIcon, ImageView seatIconV,
      ImageView seatIconW, ImageView seatIconX, CircleImageView avatarY, TextView nameText,
      ImageView roomLockIcon, TextView catFoodText, ImageView micStateIcon, ImageView crownIcon,
      ImageView micIconE, LinearLayout bottomLayout, VoiceHorizontalSlideLayout horizontalSlideLayout,
      MiaoGameIcon miaoGameIcon, RecyclerView publicChatList, RecyclerView roomUserList,
      SbLayout sbLayout, TransDoorView transDoorView, TextView tvCatFoodFloat1,
      TextView tvCatFoodFloat2, TextView tvMessageCount, TextView optionTextP, TextView optionTextQ,
      TextView optionTextR, TextView optionTextS, TextView optionTextT, TextView tvVipTopLayer,
      View viewRoomInfo, VoiceInputView voiceInputView, ConstraintLayout voiceLayout,
      ViewStubProxy barrageControlStub, ViewStubProxy interceptGiftStub,
      ViewStubProxy quickSendGiftStub, ViewStubProxy wishStub) {
    // The subclass passes 0 for _localFieldCount, so this binding tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIcon = activityIcon;
    this.avatarPhotoS = avatarPhotoS;
    this.avatarPhoto = avatarPhoto;
    this.avatarY = avatarY;
    this.barrageControlStub = barrageControlStub;
    this.bottomBtnGroup = bottomBtnGroup;
    this.bottomLayout = bottomLayout;
    this.catFoodText = catFoodText;
    this.crownIcon = crownIcon;
    this.decorIconQ = decorIconQ;
    this.enterContainer = enterContainer;
    this.enterRoomAnim = enterRoomAnim;
    this.fansOverdueIcon = fansOverdueIcon;
    this.firstRechargeIcon = firstRechargeIcon;
    this.gameVsStub = gameVsStub;
    this.giftContainer = giftContainer;
    this.giftRemindIcon = giftRemindIcon;
    this.guardHead = guardHead;
    this.guideLine = guideLine;
    this.headerLayout = headerLayout;
    this.horizontalSlideLayout = horizontalSlideLayout;
    this.interceptGiftStub = interceptGiftStub;
    this.micIconE = micIconE;
    this.micStateIcon = micStateIcon;
    this.miaoGameIcon = miaoGameIcon;
    this.moreDotIcon = moreDotIcon;
    this.nameText = nameText;
    this.optionTextP = optionTextP;
    this.optionTextQ = optionTextQ;
    this.optionTextR = optionTextR;
    this.optionTextS = optionTextS;
    this.optionTextT = optionTextT;
    this.publicChatList = publicChatList;
    this.quickSendGiftStub = quickSendGiftStub;
    this.roomBanner = roomBanner;
    this.roomLockIcon = roomLockIcon;
    this.roomUserList = roomUserList;
    this.sbLayout = sbLayout;
    this.seatIconV = seatIconV;
    this.seatIconW = seatIconW;
    this.seatIconX = seatIconX;
    this.titleText = titleText;
    this.transDoorView = transDoorView;
    this.tvCatFoodFloat1 = tvCatFoodFloat1;
    this.tvCatFoodFloat2 = tvCatFoodFloat2;
    this.tvMessageCount = tvMessageCount;
    this.tvVipTopLayer = tvVipTopLayer;
    this.viewRoomInfo = viewRoomInfo;
    this.voiceInputView = voiceInputView;
    this.voiceLayout = voiceLayout;
    this.wishStub = wishStub;
    // findViewById searches the whole tree under _root, and its result is cast to the field's type
    // on assignment. An id that names a view of another type therefore throws ClassCastException
    // here. Each lookup runs once, so a view later swapped in under the same id is not reflected
    // in these final fields.
    this.publicTalkIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_public_talk);
    this.privateTalkIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_private_talk);
    this.moreFunctionIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_more_function);
    this.giftIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_gift);
    this.userMoreIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_user_more);
    this.taskIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.icon_task);
    this.roomNameText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_room_name);
    this.roomNoticeText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_room_notice);
    this.roomIdText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_room_id);
    // Field names need not match id names: hotValueText reads tv_room_coin, roomAvatar reads
    // iv_room_bg, queueCountText reads iv_room_queue and muteIcon reads iv_voice.
    this.hotValueText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_room_coin);
    this.roomAvatar = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_room_bg);
    this.queueCountText = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_room_queue);
    this.unreadMessageText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_unread_message);
    this.privateUnreadText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_private_unread);
    this.onlineCountText = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_online_count);
    this.muteIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_voice);
    this.stealthIcon = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_stealth);
    this.teamFightView = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_team_fight_introduce);
    this.slideEntrance = _root.findViewById(com.Zalveren.ChatRoom.R.id.bt_slide_room);
    this.vipTopLayer = _root.findViewById(com.Zalveren.ChatRoom.R.id.ll_vip_top_layer);
    this.hotDeltaFirst = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_hot_delta_first);
    this.hotDeltaSecond = _root.findViewById(com.Zalveren.ChatRoom.R.id.tv_hot_delta_second);
    this.luckyWinView = _root.findViewById(com.Zalveren.ChatRoom.R.id.lucky_win_view);
    this.giftFlyLayout = _root.findViewById(com.Zalveren.ChatRoom.R.id.gift_fly_layout);
    this.accompanyAvatar = _root.findViewById(com.Zalveren.ChatRoom.R.id.iv_accompany);
    // Some of these ids belong to views that also have fields. iv_close, iv_room_talk and
    // guard_seat have no field and are reachable only through clickViews. Views such as
    // onlineCountText, stealthIcon and privateUnreadText are not listed, so they never receive
    // this listener.
    int[] clickIds = {com.Zalveren.ChatRoom.R.id.iv_public_talk, com.Zalveren.ChatRoom.R.id.iv_private_talk, com.Zalveren.ChatRoom.R.id.iv_more_function, com.Zalveren.ChatRoom.R.id.iv_gift, com.Zalveren.ChatRoom.R.id.iv_user_more, com.Zalveren.ChatRoom.R.id.icon_task, com.Zalveren.ChatRoom.R.id.tv_room_name, com.Zalveren.ChatRoom.R.id.tv_room_notice, com.Zalveren.ChatRoom.R.id.tv_room_coin, com.Zalveren.ChatRoom.R.id.iv_room_bg, com.Zalveren.ChatRoom.R.id.iv_room_queue, com.Zalveren.ChatRoom.R.id.tv_unread_message, com.Zalveren.ChatRoom.R.id.iv_voice, com.Zalveren.ChatRoom.R.id.tv_team_fight_introduce, com.Zalveren.ChatRoom.R.id.bt_slide_room, com.Zalveren.ChatRoom.R.id.ll_vip_top_layer, com.Zalveren.ChatRoom.R.id.iv_close, com.Zalveren.ChatRoom.R.id.iv_room_talk, com.Zalveren.ChatRoom.R.id.guard_seat};
    clickViews = new View[clickIds.length];
    // Index i of clickViews holds the view found for clickIds[i]. The array is filled once and
    // never changes size.
    for (int i = 0; i < clickIds.length; i++) clickViews[i] = _root.findViewById(clickIds[i]);
  }

  /**
   * Called from the subclass's setClickListener on every change, replacing whatever listener each
   * view held. View.setOnClickListener also makes a view clickable when given a non-null listener.
   * After passing null, clicks on these views reach no listener.
   */
  protected void setViewClickListener(View.OnClickListener listener) {
    for (View view : clickViews) view.setOnClickListener(listener);
  }

  /**
   * Returns the last value given to setClickListener, or null before any call.
   */
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * The implementation must store the value, push it to clickViews and mark the binding dirty so
   * observers and rebinds see the change.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Inflates with no parent and the default binding component, so the result's root is attached
   * nowhere.
   */
  public static VoiceMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceMainBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container and
    // nothing is attached. The cast relies on fragment_voice_main mapping to this binding class.
    return (VoiceMainBinding) ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.fragment_voice_main, null, false, component);
  }

  public static VoiceMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Pass attachToRoot true to add the inflated root to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters for the
    // inflated view.
    return (VoiceMainBinding) ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.fragment_voice_main, root, attachToRoot, component);
  }

  public static VoiceMainBinding bind(View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceMainBinding bind(View view, Object component) {
    // Looks up the binding for view under the fragment_voice_main layout id, so view should be
    // that layout's root.
    return (VoiceMainBinding)bind(component, view, com.Zalveren.ChatRoom.R.layout.fragment_voice_main);
  }
}
