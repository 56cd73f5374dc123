/*
 * Resolves, for the androidx data binding runtime, which binding class to build for an inflated
 * layout, and checks that the root view really belongs to that layout. A layout resource id is
 * turned into an internal number from 1 to 150 through layoutIdsByResource. getDataBinder then
 * requires a tag on the root view and picks one of three create methods by dividing that number
 * into blocks of fifty. The chosen case compares the tag with the one it expects before
 * constructing the binding. getLayoutId works the other way, from a tag string to a resource id,
 * and convertBrIdToString turns binding variable ids into names; all tables are static, filled
 * once when their class is initialized and only read afterwards.
 */
package com.tg.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so any two instances answer every call the same way; all state lives
 * in the static tables. The public methods are the DataBinderMapper overrides. The three private
 * create methods are reached only through the single-view getDataBinder, which supplies both the
 * internal id and the tag it has already read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run without gaps from 1 to 150, and each value is used by exactly one constant,
   * though the constants are declared out of numeric order. Only the value matters: getDataBinder
   * sends 1-50, 51-100 and 101-150 to three different create methods, and each case label must sit
   * in the method for its block. If a constant were renumbered across a block edge and its case
   * left where it is, that layout would match no case, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_COMPANY_ITEM = 27;

  private static final int LAYOUT_DF_VOICE_ROOM_GAME = 28;

  private static final int LAYOUT_DIALOG_LOGIN = 29;

  private static final int LAYOUT_DIALOG_SPLASH_TIP_DF = 30;

  private static final int LAYOUT_DIALOG_VIP_ONLINE = 31;

  private static final int LAYOUT_EMOJI_PANEL_DF = 32;

  private static final int LAYOUT_FOLLOW_BOTTOM_DIALOG = 33;

  private static final int LAYOUT_FOLLOW_LIVE_ITEM = 34;

  private static final int LAYOUT_FOUND_FRAGMENT = 35;

  private static final int LAYOUT_FRAGMENT_ACCOUNT_LOGOUT = 36;

  private static final int LAYOUT_FRAGMENT_FOLLOW = 37;

  private static final int LAYOUT_FRAGMENT_LIVE_PREVIEW = 38;

  private static final int LAYOUT_FRAGMENT_LOGOUT_CHECKING = 39;

  private static final int LAYOUT_FRAGMENT_ME_FOLLOW = 40;

  private static final int LAYOUT_FRAGMENT_ROOM_DISCOUNT = 41;

  private static final int LAYOUT_FRAGMENT_SEND_CODE = 42;

  private static final int LAYOUT_FRAGMENT_STICKER_TEMPLATE = 43;

  private static final int LAYOUT_FRAGMENT_USER_DIALOG = 44;

  private static final int LAYOUT_FRAGMENT_VIP_USER = 45;

  private static final int LAYOUT_FRAGMENT_VIP_VIP = 46;

  private static final int LAYOUT_FRAGMENT_VOICE_MAIN = 47;

  private static final int LAYOUT_FRAGMENT_VOICE_TALK = 48;

  private static final int LAYOUT_FRAGMENT_VOICE_TEAM_FIGHT = 49;

  /**
   * 50 is the top of the first block: (50 - 1) / 50 = 0, so gift_banner_layout is handled by
   * createBindingsLayouts1To50. gift_draw_layout, just below at 51, gives (51 - 1) / 50 = 1 and is
   * handled by createBindingsLayouts51To100.
   */
  private static final int LAYOUT_GIFT_BANNER_LAYOUT = 50;

  private static final int LAYOUT_GIFT_DRAW_LAYOUT = 51;

  private static final int LAYOUT_GIFT_LIST_ITEM = 52;

  /**
   * Values drop back here to the bottom of the range: this run supplies 4, then 1, then 5 through
   * 26. Together with 27 to 52 above, it fills most of the first block.
   */
  private static final int LAYOUT_ACTIVITY_ACCESS = 4;

  private static final int LAYOUT_AC_ME_FANS = 1;

  private static final int LAYOUT_ACTIVITY_ACTV = 5;

  private static final int LAYOUT_ACTIVITY_CHAT = 6;

  private static final int LAYOUT_ACTIVITY_FORGET_PASS = 7;

  private static final int LAYOUT_ACTIVITY_POPULAR_WORD = 8;

  private static final int LAYOUT_ACTIVITY_PRIVACY_SETTING = 9;

  private static final int LAYOUT_ACTIVITY_ROOM_BG = 10;

  private static final int LAYOUT_ACTIVITY_ROOM_EDIT = 11;

  private static final int LAYOUT_ACTIVITY_ROOM_MANAGER = 12;

  private static final int LAYOUT_ACTIVITY_ROOM_SETTING = 13;

  private static final int LAYOUT_ACTIVITY_SAFE_BOX = 14;

  private static final int LAYOUT_ACTIVITY_SECOND_PASS = 15;

  private static final int LAYOUT_ACTIVITY_VOICE = 16;

  private static final int LAYOUT_ACTV_LIST_LAYOUT = 17;

  private static final int LAYOUT_ANCHOR_INVITE_DIALOG = 18;

  private static final int LAYOUT_APP_CUSTOM_LAYOUT = 19;

  private static final int LAYOUT_APP_DF_LUCKLY_BOX = 20;

  private static final int LAYOUT_APP_FASTER_MSG_DF = 21;

  private static final int LAYOUT_APP_FASTER_MSG_GUIDE_DF = 22;

  private static final int LAYOUT_APP_MARQUEE_LAYOUT = 23;

  private static final int LAYOUT_BEAUTY_LAYOUT = 24;

  private static final int LAYOUT_BOX_VIP_LAYOUT = 25;

  private static final int LAYOUT_CHAT_TXT_LAYOUT = 26;

  /**
   * Ids 79 to 128 continue from here. Those up to 100 are built in createBindingsLayouts51To100,
   * and those from 101 on in createBindingsLayouts101To150.
   */
  private static final int LAYOUT_ITEM_HOME_GRID_MAIN = 79;

  private static final int LAYOUT_ITEM_HOME_TEXT = 80;

  private static final int LAYOUT_ITEM_HOME_VOICE = 81;

  private static final int LAYOUT_ITEM_IM_REWARD_MESSAGE = 82;

  private static final int LAYOUT_ITEM_IM_SYSTEM_NOTICE = 83;

  private static final int LAYOUT_ITEM_LEFT_GUARD = 84;

  private static final int LAYOUT_ITEM_ME_FANS = 85;

  private static final int LAYOUT_ITEM_ME_FOLLOW = 86;

  private static final int LAYOUT_ITEM_ME_GUARD = 87;

  private static final int LAYOUT_ITEM_MESSAGE = 88;

  private static final int LAYOUT_ITEM_MESSAGE2 = 89;

  private static final int LAYOUT_ITEM_RANK_LEVEL = 90;

  private static final int LAYOUT_ITEM_RECYCLERVIEW = 91;

  private static final int LAYOUT_ITEM_ROOM_BG = 92;

  private static final int LAYOUT_ITEM_STICKER_TEMPLATE = 93;

  private static final int LAYOUT_ITEM_SUPER_BOX = 94;

  private static final int LAYOUT_ITEM_TASK_SIGN = 95;

  private static final int LAYOUT_ITEM_TEXT_IMAGE = 96;

  private static final int LAYOUT_ITEM_USER_EMPTY_LAYOUT = 97;

  private static final int LAYOUT_ITEM_VIDEO_ANCHOR_VIEW = 98;

  private static final int LAYOUT_ITEM_VOICE_ADMIN = 99;

  /**
   * 100 is the last id of the middle block, since (100 - 1) / 50 = 1. 101, on the next constant,
   * is the first of the last block, since (101 - 1) / 50 = 2. item_voice_queue and
   * item_voice_recom therefore live in neighbouring create methods even though they sit side by
   * side here.
   */
  private static final int LAYOUT_ITEM_VOICE_QUEUE = 100;

  private static final int LAYOUT_ITEM_VOICE_RECOM = 101;

  private static final int LAYOUT_ITEM_VOICE_ROOM_GAME = 102;

  private static final int LAYOUT_ITEM_WIN_MULTIPLE = 103;

  private static final int LAYOUT_KID_LAYOUT = 104;

  private static final int LAYOUT_LAYOUT_ACCOUNT_LOGOUT = 105;

  private static final int LAYOUT_LAYOUT_AD_ITEM = 106;

  private static final int LAYOUT_LIVE_ITEM_ACTION = 107;

  private static final int LAYOUT_LOOK_RECORD_ACTIVITY = 108;

  private static final int LAYOUT_LOOK_RECORD_ITEM = 109;

  private static final int LAYOUT_MENU_SORT_ACTIVITY = 110;

  private static final int LAYOUT_MORE_FUNCTION_DF = 111;

  private static final int LAYOUT_MOUNTS_DF = 112;

  private static final int LAYOUT_MY_CARD_ACTIVITY = 113;

  private static final int LAYOUT_MY_COMPANY_ITEM = 114;

  private static final int LAYOUT_MY_COMPANY_LAYOUT = 115;

  private static final int LAYOUT_NETWORK_TIP_DIALOG = 116;

  private static final int LAYOUT_NO_FOLLOW_ITEM = 117;

  private static final int LAYOUT_OPTION_PLAY_DF = 118;

  private static final int LAYOUT_PLAY_RTMP_VIDEO = 119;

  private static final int LAYOUT_POPUP_BOX_MORE = 120;

  private static final int LAYOUT_RECHARGE_DF = 121;

  private static final int LAYOUT_ROOM_TASK_ITEM_LAYOUT = 122;

  private static final int LAYOUT_ROOM_TASK_LAYOUT = 123;

  private static final int LAYOUT_RV_GUEST_LAYOUT = 124;

  private static final int LAYOUT_RV_MANAGER_LAYOUT = 125;

  private static final int LAYOUT_RV_TEAM_FIGHT_LAYOUT = 126;

  private static final int LAYOUT_SAFE_PASS_LAYOUT = 127;

  private static final int LAYOUT_SIMPLE_INPUT_VIEW = 128;

  /**
   * 71 to 78 fill the gap between the 53-70 run declared further down and 79 above. All of these
   * are compile-time constants, so their order of declaration has no effect on any lookup or
   * switch.
   */
  private static final int LAYOUT_ITEM_AD_ANCHOR = 71;

  private static final int LAYOUT_ITEM_ADD_PHOTO = 72;

  private static final int LAYOUT_ITEM_COMPANY = 73;

  private static final int LAYOUT_ITEM_FOLLOW_HEAD = 74;

  private static final int LAYOUT_ITEM_FOLLOW_VOICE = 75;

  private static final int LAYOUT_ITEM_FOOTER_VIEW = 76;

  private static final int LAYOUT_ITEM_GAME_AD = 77;

  private static final int LAYOUT_ITEM_GUARD_TOP = 78;

  private static final int LAYOUT_GIFT_PANEL_DF = 53;

  private static final int LAYOUT_GIFT_PANEL_MICRO_ITEM = 54;

  private static final int LAYOUT_GIFT_RECEIVER_DF = 55;

  private static final int LAYOUT_GIFT_RECEIVER_ITEM = 56;

  private static final int LAYOUT_GUARD_RANK_DF = 57;

  private static final int LAYOUT_GUEST_TIP_VIEW = 58;

  private static final int LAYOUT_HEAD_FRAMW_VIEW = 59;

  private static final int LAYOUT_HOME_ACTIVITY = 60;

  private static final int LAYOUT_HOME_VOICE_FRAGMENT = 61;

  private static final int LAYOUT_HOT_1V1_LIST_ITEM = 62;

  private static final int LAYOUT_HOT_ANCHOR_ITEM = 63;

  private static final int LAYOUT_HOT_ANCHOR_LAYOUT = 64;

  private static final int LAYOUT_HOT_BANNER_ITEM = 65;

  private static final int LAYOUT_HOT_FRAGMENT = 66;

  private static final int LAYOUT_HOT_LIVE_ITEM = 67;

  private static final int LAYOUT_HOT_REC_ANCHOR_VIEW = 68;

  private static final int LAYOUT_HOT_TEXT_ITEM = 69;

  private static final int LAYOUT_INTERCEPT_GIFT_TIP_FRAGMENT = 70;

  /**
   * 2 and 3 are the last gaps in the first block. With them, every number from 1 to 150 has one
   * constant and, as the three create methods show case by case, one case.
   */
  private static final int LAYOUT_AC_ME_FOLLOW = 2;

  private static final int LAYOUT_AC_ME_GUARD = 3;

  /**
   * 129 to 150 close the range. 150 is the largest internal id, so (150 - 1) / 50 = 2 is the
   * highest block index getDataBinder computes for any layout found in the table.
   */
  private static final int LAYOUT_SVGA_ANIM_FRAGMENT = 129;

  private static final int LAYOUT_SVGA_ANIM_FRAGMENT_VOICE = 130;

  private static final int LAYOUT_USER_AGREEMENT_DF = 131;

  private static final int LAYOUT_VIEW_ANCHOR_LEVEL = 132;

  private static final int LAYOUT_VIEW_CONTACT_SERVICE = 133;

  private static final int LAYOUT_VIEW_GRADE_LEVEL = 134;

  private static final int LAYOUT_VIEW_GUEST_BIND = 135;

  private static final int LAYOUT_VIEW_QUICK_RECHARGE = 136;

  private static final int LAYOUT_VIEW_VOICE_INPUT = 137;

  private static final int LAYOUT_VIP_CAR_INFO_ITEM = 138;

  private static final int LAYOUT_VIP_PERSON_INFO_ITEM = 139;

  private static final int LAYOUT_VOICE_EMPTY = 140;

  private static final int LAYOUT_VOICE_MANAGER = 141;

  private static final int LAYOUT_VOICE_MORE_FUNCTION = 142;

  private static final int LAYOUT_VOICE_PASSWORD_VERFY = 143;

  private static final int LAYOUT_VOICE_PW_VIEW = 144;

  private static final int LAYOUT_VOICE_TALK = 145;

  private static final int LAYOUT_VOICE_TALK_QUEUE = 146;

  private static final int LAYOUT_VOICE_TEAM_FIGHT = 147;

  private static final int LAYOUT_VOICE_TOPIC = 148;

  private static final int LAYOUT_WEB_WEIXIN_DF = 149;

  private static final int LAYOUT_WINNING_DF = 150;

  /**
   * Keys are resource ids from the R class of com.Zalveren.ChatRoom; values are the internal ids
   * above. The initial capacity of 150 equals the number of entries, so filling the table needs no
   * regrowth. A layout with no entry here reads back as 0 and is treated as having no binding.
   */
  private static final SparseIntArray layoutIdsByResource = new SparseIntArray(150);

  static {
    // Each put maps one R.layout value to its internal id. Keys must be distinct resource ids: a
    // second put with the same key would replace the earlier value rather than add an entry, and
    // one layout would silently vanish. The puts follow alphabetical layout order, which need not
    // be key order. SparseIntArray keeps its keys sorted for binary search itself, so the order of
    // these lines does not change any lookup.
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.ac_me_fans, LAYOUT_AC_ME_FANS);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.ac_me_follow, LAYOUT_AC_ME_FOLLOW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.ac_me_guard, LAYOUT_AC_ME_GUARD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_access, LAYOUT_ACTIVITY_ACCESS);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_actv, LAYOUT_ACTIVITY_ACTV);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_chat, LAYOUT_ACTIVITY_CHAT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_forget_pass, LAYOUT_ACTIVITY_FORGET_PASS);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_popular_word, LAYOUT_ACTIVITY_POPULAR_WORD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_privacy_setting, LAYOUT_ACTIVITY_PRIVACY_SETTING);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_room_bg, LAYOUT_ACTIVITY_ROOM_BG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_room_edit, LAYOUT_ACTIVITY_ROOM_EDIT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_room_manager, LAYOUT_ACTIVITY_ROOM_MANAGER);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_room_setting, LAYOUT_ACTIVITY_ROOM_SETTING);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_safe_box, LAYOUT_ACTIVITY_SAFE_BOX);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_second_pass, LAYOUT_ACTIVITY_SECOND_PASS);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.activity_voice, LAYOUT_ACTIVITY_VOICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.actv_list_layout, LAYOUT_ACTV_LIST_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.anchor_invite_dialog, LAYOUT_ANCHOR_INVITE_DIALOG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.app_custom_layout, LAYOUT_APP_CUSTOM_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.app_df_luckly_box, LAYOUT_APP_DF_LUCKLY_BOX);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.app_faster_msg_df, LAYOUT_APP_FASTER_MSG_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.app_faster_msg_guide_df, LAYOUT_APP_FASTER_MSG_GUIDE_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.app_marquee_layout, LAYOUT_APP_MARQUEE_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.beauty_layout, LAYOUT_BEAUTY_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.box_vip_layout, LAYOUT_BOX_VIP_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.chat_txt_layout, LAYOUT_CHAT_TXT_LAYOUT);
    // From company_item on, the values jump to 27 and rise by one per put up to gift_banner_layout
    // at 50. In every put, the value is the number that the create methods switch on, so the
    // pairing here decides which case a layout reaches.
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.company_item, LAYOUT_COMPANY_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.df_voice_room_game, LAYOUT_DF_VOICE_ROOM_GAME);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.dialog_login, LAYOUT_DIALOG_LOGIN);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.dialog_splash_tip_df, LAYOUT_DIALOG_SPLASH_TIP_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.dialog_vip_online, LAYOUT_DIALOG_VIP_ONLINE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.emoji_panel_df, LAYOUT_EMOJI_PANEL_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.follow_bottom_dialog, LAYOUT_FOLLOW_BOTTOM_DIALOG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.follow_live_item, LAYOUT_FOLLOW_LIVE_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.found_fragment, LAYOUT_FOUND_FRAGMENT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_account_logout, LAYOUT_FRAGMENT_ACCOUNT_LOGOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_follow, LAYOUT_FRAGMENT_FOLLOW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_live_preview, LAYOUT_FRAGMENT_LIVE_PREVIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_logout_checking, LAYOUT_FRAGMENT_LOGOUT_CHECKING);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_me_follow, LAYOUT_FRAGMENT_ME_FOLLOW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_room_discount, LAYOUT_FRAGMENT_ROOM_DISCOUNT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_send_code, LAYOUT_FRAGMENT_SEND_CODE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_sticker_template, LAYOUT_FRAGMENT_STICKER_TEMPLATE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_user_dialog, LAYOUT_FRAGMENT_USER_DIALOG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_vip_user, LAYOUT_FRAGMENT_VIP_USER);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_vip_vip, LAYOUT_FRAGMENT_VIP_VIP);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_voice_main, LAYOUT_FRAGMENT_VOICE_MAIN);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_voice_talk, LAYOUT_FRAGMENT_VOICE_TALK);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.fragment_voice_team_fight, LAYOUT_FRAGMENT_VOICE_TEAM_FIGHT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_banner_layout, LAYOUT_GIFT_BANNER_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_draw_layout, LAYOUT_GIFT_DRAW_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_list_item, LAYOUT_GIFT_LIST_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_panel_df, LAYOUT_GIFT_PANEL_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_panel_micro_item, LAYOUT_GIFT_PANEL_MICRO_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_receiver_df, LAYOUT_GIFT_RECEIVER_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.gift_receiver_item, LAYOUT_GIFT_RECEIVER_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.guard_rank_df, LAYOUT_GUARD_RANK_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.guest_tip_view, LAYOUT_GUEST_TIP_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.head_framw_view, LAYOUT_HEAD_FRAMW_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.home_activity, LAYOUT_HOME_ACTIVITY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.home_voice_fragment, LAYOUT_HOME_VOICE_FRAGMENT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_1v1_list_item, LAYOUT_HOT_1V1_LIST_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_anchor_item, LAYOUT_HOT_ANCHOR_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_anchor_layout, LAYOUT_HOT_ANCHOR_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_banner_item, LAYOUT_HOT_BANNER_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_fragment, LAYOUT_HOT_FRAGMENT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_live_item, LAYOUT_HOT_LIVE_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_rec_anchor_view, LAYOUT_HOT_REC_ANCHOR_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.hot_text_item, LAYOUT_HOT_TEXT_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.intercept_gift_tip_fragment, LAYOUT_INTERCEPT_GIFT_TIP_FRAGMENT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_ad_anchor, LAYOUT_ITEM_AD_ANCHOR);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_add_photo, LAYOUT_ITEM_ADD_PHOTO);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_company, LAYOUT_ITEM_COMPANY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_follow_head, LAYOUT_ITEM_FOLLOW_HEAD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_follow_voice, LAYOUT_ITEM_FOLLOW_VOICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_footer_view, LAYOUT_ITEM_FOOTER_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_game_ad, LAYOUT_ITEM_GAME_AD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_guard_top, LAYOUT_ITEM_GUARD_TOP);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_home_grid_main, LAYOUT_ITEM_HOME_GRID_MAIN);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_home_text, LAYOUT_ITEM_HOME_TEXT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_home_voice, LAYOUT_ITEM_HOME_VOICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_im_reward_message, LAYOUT_ITEM_IM_REWARD_MESSAGE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_im_system_notice, LAYOUT_ITEM_IM_SYSTEM_NOTICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_left_guard, LAYOUT_ITEM_LEFT_GUARD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_me_fans, LAYOUT_ITEM_ME_FANS);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_me_follow, LAYOUT_ITEM_ME_FOLLOW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_me_guard, LAYOUT_ITEM_ME_GUARD);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_message, LAYOUT_ITEM_MESSAGE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_message2, LAYOUT_ITEM_MESSAGE2);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_rank_level, LAYOUT_ITEM_RANK_LEVEL);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_recyclerview, LAYOUT_ITEM_RECYCLERVIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_room_bg, LAYOUT_ITEM_ROOM_BG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_sticker_template, LAYOUT_ITEM_STICKER_TEMPLATE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_super_box, LAYOUT_ITEM_SUPER_BOX);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_task_sign, LAYOUT_ITEM_TASK_SIGN);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_text_image, LAYOUT_ITEM_TEXT_IMAGE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_user_empty_layout, LAYOUT_ITEM_USER_EMPTY_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_video_anchor_view, LAYOUT_ITEM_VIDEO_ANCHOR_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_voice_admin, LAYOUT_ITEM_VOICE_ADMIN);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_voice_queue, LAYOUT_ITEM_VOICE_QUEUE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_voice_recom, LAYOUT_ITEM_VOICE_RECOM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_voice_room_game, LAYOUT_ITEM_VOICE_ROOM_GAME);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.item_win_multiple, LAYOUT_ITEM_WIN_MULTIPLE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.kid_layout, LAYOUT_KID_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.layout_account_logout, LAYOUT_LAYOUT_ACCOUNT_LOGOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.layout_ad_item, LAYOUT_LAYOUT_AD_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.live_item_action, LAYOUT_LIVE_ITEM_ACTION);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.look_record_activity, LAYOUT_LOOK_RECORD_ACTIVITY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.look_record_item, LAYOUT_LOOK_RECORD_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.menu_sort_activity, LAYOUT_MENU_SORT_ACTIVITY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.more_function_df, LAYOUT_MORE_FUNCTION_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.mounts_df, LAYOUT_MOUNTS_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.my_card_activity, LAYOUT_MY_CARD_ACTIVITY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.my_company_item, LAYOUT_MY_COMPANY_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.my_company_layout, LAYOUT_MY_COMPANY_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.network_tip_dialog, LAYOUT_NETWORK_TIP_DIALOG);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.no_follow_item, LAYOUT_NO_FOLLOW_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.option_play_df, LAYOUT_OPTION_PLAY_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.play_rtmp_video, LAYOUT_PLAY_RTMP_VIDEO);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.popup_box_more, LAYOUT_POPUP_BOX_MORE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.recharge_df, LAYOUT_RECHARGE_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.room_task_item_layout, LAYOUT_ROOM_TASK_ITEM_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.room_task_layout, LAYOUT_ROOM_TASK_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.rv_guest_layout, LAYOUT_RV_GUEST_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.rv_manager_layout, LAYOUT_RV_MANAGER_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.rv_team_fight_layout, LAYOUT_RV_TEAM_FIGHT_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.safe_pass_layout, LAYOUT_SAFE_PASS_LAYOUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.simple_input_view, LAYOUT_SIMPLE_INPUT_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.svga_anim_fragment, LAYOUT_SVGA_ANIM_FRAGMENT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.svga_anim_fragment_voice, LAYOUT_SVGA_ANIM_FRAGMENT_VOICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.user_agreement_df, LAYOUT_USER_AGREEMENT_DF);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_anchor_level, LAYOUT_VIEW_ANCHOR_LEVEL);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_contact_service, LAYOUT_VIEW_CONTACT_SERVICE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_grade_level, LAYOUT_VIEW_GRADE_LEVEL);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_guest_bind, LAYOUT_VIEW_GUEST_BIND);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_quick_recharge, LAYOUT_VIEW_QUICK_RECHARGE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.view_voice_input, LAYOUT_VIEW_VOICE_INPUT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.vip_car_info_item, LAYOUT_VIP_CAR_INFO_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.vip_person_info_item, LAYOUT_VIP_PERSON_INFO_ITEM);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_empty, LAYOUT_VOICE_EMPTY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_manager, LAYOUT_VOICE_MANAGER);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_more_function, LAYOUT_VOICE_MORE_FUNCTION);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_password_verfy, LAYOUT_VOICE_PASSWORD_VERFY);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_pw_view, LAYOUT_VOICE_PW_VIEW);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_talk, LAYOUT_VOICE_TALK);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_talk_queue, LAYOUT_VOICE_TALK_QUEUE);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_team_fight, LAYOUT_VOICE_TEAM_FIGHT);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.voice_topic, LAYOUT_VOICE_TOPIC);
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.web_weixin_df, LAYOUT_WEB_WEIXIN_DF);
    // This is the 150th put; with it, the array holds exactly the count given as its initial
    // capacity.
    layoutIdsByResource.put(com.Zalveren.ChatRoom.R.layout.winning_df, LAYOUT_WINNING_DF);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when the
   * layout has no entry here, and it throws when the layout is known but the root tag is missing
   * or names another layout. Example: for R.layout.hot_fragment the table gives 66, and (66 - 1) /
   * 50 = 1, so createBindingsLayouts51To100 runs. When the tag equals "layout/hot_fragment_0", it
   * returns a new HotFragmentImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, and no internal id is 0. A result of
    // 0 therefore means this mapper has no binding for the layout.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    // Every stored value is positive, so this test separates mapped layouts from the 0 default,
    // and nothing below runs for an unmapped layout.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of unrelated layouts are never
      // inspected. A null view is dereferenced only for a mapped layout.
      final Object tag = view.getTag();
      // A null tag fails here with a plain RuntimeException, before any dispatch. A tag that is
      // present but wrong instead reaches a case in a create method and raises
      // IllegalArgumentException naming the layout, so the two kinds of error can be told apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids into blocks of fifty: 1-50 give 0, 51-100 give 1 and 101-150
      // give 2. Subtracting 1 first keeps the top of each block in that block: 50 gives 49 / 50 =
      // 0 and 100 gives 99 / 50 = 1. Without the subtraction, 50 / 50 would be 1 and send
      // gift_banner_layout to a method with no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // The tag already read is passed along, so the helper compares that same object without
          // calling getTag a second time.
          return createBindingsLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingsLayouts51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingsLayouts101To150(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout not in the table. Every stored id falls in 1-150, and each block has
    // a case for every one of its ids. A mapped layout therefore always ends in a return or a
    // throw inside a create method and never gets here.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views in an array. It shares the table
   * lookup and the tag requirement with the single-view method, but it reads the tag of the first
   * element only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null array and an empty one both give null before the table is consulted, which also keeps
    // views[0] below from indexing into an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload; for an unmapped layout, no array element is
    // touched.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. A null element there would throw NullPointerException from
      // getTag, while an element with no tag raises the same RuntimeException as in the
      // single-view case. Later elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Only the first root view's tag is checked; no binding is created for multiple roots.
    return null;
  }

  /**
   * Maps a root tag string, such as "layout/voice_topic_0", back to its R.layout id through
   * InnerLayoutIdLookup. It returns 0 both for null and for any tag not in the map, so the result
   * alone cannot tell those two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map lookup means a null tag never touches InnerLayoutIdLookup, and so
    // never forces its table to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer. The 150-entry map is
    // therefore built on the first call with a non-null tag, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, which becomes 0 here; a found Integer is unboxed
    // to int. Example: "layout/ac_me_fans_0" returns R.layout.ac_me_fans, while
    // "layout/ac_me_fans_1" is not a key and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id by looking it up in InnerBrLookup. Ids 0 to 17 have names: for
   * instance, 9 gives "model" and 16 gives "userModel". Any other id, negative or 18 and above,
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here runs InnerBrLookup's static initializer, which builds the 18 names on
    // demand. Later calls only read the same array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on, in a list sized for its two entries. Each call
   * creates new mapper objects and a new list; nothing is cached on this instance, so callers get
   * no shared state from repeated calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper belonging to the androidx.databinding.library.baseAdapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from this app's own databinding package. Which layouts and variables it answers for
    // is decided inside that class, not by the tables here.
    result.add(new com.tg.live.databinding.CallDataBinderMapper());
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the block getDataBinder selects with index 0. Every case follows
   * one pattern: compare the tag with the expected string, construct the binding from component
   * and the root view when they match, and otherwise throw IllegalArgumentException carrying the
   * received tag. Each of the fifty ids has its own case, so for the ids this method is given,
   * every path ends in a return or a throw.
   */
  private  ViewDataBinding createBindingsLayouts1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the int constants above, which are allowed here because they are
    // compile-time constants. Java rejects duplicate labels, so each id can appear only once in a
    // switch.
    switch(internalId) {
      // ac_me_fans, id 1, is built by FansListBindingImpl, while ac_me_guard, id 3, is built by
      // the separate class FansListBindingImpl2. Callers that cast the result depend on each tag
      // staying paired with its class exactly as written.
      case  LAYOUT_AC_ME_FANS: {
        // equals is called on the literal, so the comparison cannot throw whatever the tag is. A
        // tag that is not a String compares unequal and falls through to the throw.
        if ("layout/ac_me_fans_0".equals(tag)) {
          return new com.tg.live.databinding.FansListBindingImpl(component, view);
        }
        // Reached when the layout id is known but the root tag names another layout or is not a
        // String. String concatenation renders the received tag through its toString, so the
        // message shows what was actually found on the view.
        throw new IllegalArgumentException("The tag for ac_me_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_AC_ME_FOLLOW: {
        if ("layout/ac_me_follow_0".equals(tag)) {
          return new com.tg.live.databinding.TitleViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_me_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_AC_ME_GUARD: {
        if ("layout/ac_me_guard_0".equals(tag)) {
          return new com.tg.live.databinding.FansListBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_me_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_ACCESS: {
        if ("layout/activity_access_0".equals(tag)) {
          return new com.tg.live.databinding.ActivityAccessBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_ACTV: {
        if ("layout/activity_actv_0".equals(tag)) {
          return new com.tg.live.databinding.RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_actv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_CHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new com.tg.live.databinding.ActivityChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_FORGET_PASS: {
        if ("layout/activity_forget_pass_0".equals(tag)) {
          return new com.tg.live.databinding.ActivityForgetPassBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_POPULAR_WORD: {
        if ("layout/activity_popular_word_0".equals(tag)) {
          return new com.tg.live.databinding.PopularWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_popular_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_PRIVACY_SETTING: {
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new com.tg.live.databinding.PrivacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_ROOM_BG: {
        if ("layout/activity_room_bg_0".equals(tag)) {
          return new com.tg.live.databinding.RoomBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_ROOM_EDIT: {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new com.tg.live.databinding.RoomEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_ROOM_MANAGER: {
        if ("layout/activity_room_manager_0".equals(tag)) {
          return new com.tg.live.databinding.RoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_manager is invalid. Received: " + tag);
      }
      // Ids 10 to 13 cover activity_room_bg, activity_room_edit, activity_room_manager and
      // activity_room_setting, in that order. This last one produces RoomInfoBinding, and that
      // class is what a caller inflating activity_room_setting receives.
      case  LAYOUT_ACTIVITY_ROOM_SETTING: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new com.tg.live.databinding.RoomInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_SAFE_BOX: {
        if ("layout/activity_safe_box_0".equals(tag)) {
          return new com.tg.live.databinding.ActivitySafeBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safe_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_SECOND_PASS: {
        if ("layout/activity_second_pass_0".equals(tag)) {
          return new com.tg.live.databinding.ActivitySecondPassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_VOICE: {
        if ("layout/activity_voice_0".equals(tag)) {
          return new com.tg.live.databinding.ActivityVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTV_LIST_LAYOUT: {
        if ("layout/actv_list_layout_0".equals(tag)) {
          return new com.tg.live.databinding.ActvListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for actv_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ANCHOR_INVITE_DIALOG: {
        if ("layout/anchor_invite_dialog_0".equals(tag)) {
          return new com.tg.live.databinding.AnchorInviteDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_invite_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_APP_CUSTOM_LAYOUT: {
        if ("layout/app_custom_layout_0".equals(tag)) {
          return new com.tg.live.databinding.AppCustomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_custom_layout is invalid. Received: " + tag);
      }
      // Each tag repeats its resource name character for character. This case therefore matches
      // only "layout/app_df_luckly_box_0", whatever the binding class it constructs is called.
      case  LAYOUT_APP_DF_LUCKLY_BOX: {
        if ("layout/app_df_luckly_box_0".equals(tag)) {
          return new com.tg.live.databinding.LuckyBoxDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_df_luckly_box is invalid. Received: " + tag);
      }
      case  LAYOUT_APP_FASTER_MSG_DF: {
        if ("layout/app_faster_msg_df_0".equals(tag)) {
          return new com.tg.live.databinding.FasterMsgDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_faster_msg_df is invalid. Received: " + tag);
      }
      case  LAYOUT_APP_FASTER_MSG_GUIDE_DF: {
        if ("layout/app_faster_msg_guide_df_0".equals(tag)) {
          return new com.tg.live.databinding.FasterMsgGuideDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_faster_msg_guide_df is invalid. Received: " + tag);
      }
      case  LAYOUT_APP_MARQUEE_LAYOUT: {
        if ("layout/app_marquee_layout_0".equals(tag)) {
          return new com.tg.live.databinding.MarqueeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_marquee_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BEAUTY_LAYOUT: {
        if ("layout/beauty_layout_0".equals(tag)) {
          return new com.tg.live.databinding.BeautyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOX_VIP_LAYOUT: {
        if ("layout/box_vip_layout_0".equals(tag)) {
          return new com.tg.live.databinding.BoxVipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for box_vip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAT_TXT_LAYOUT: {
        if ("layout/chat_txt_layout_0".equals(tag)) {
          return new com.tg.live.databinding.ChatTxtLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_txt_layout is invalid. Received: " + tag);
      }
      // company_item, id 27, resolves to SingleConstraintBinding. The similarly named
      // item_company, id 73, and my_company_item, id 114, are handled in the other two methods.
      // The three tags differ, so each root view reaches only its own case.
      case  LAYOUT_COMPANY_ITEM: {
        if ("layout/company_item_0".equals(tag)) {
          return new com.tg.live.databinding.SingleConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for company_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DF_VOICE_ROOM_GAME: {
        if ("layout/df_voice_room_game_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_voice_room_game is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_LOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new com.tg.live.databinding.LoginDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_SPLASH_TIP_DF: {
        if ("layout/dialog_splash_tip_df_0".equals(tag)) {
          return new com.tg.live.databinding.SplashTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_VIP_ONLINE: {
        if ("layout/dialog_vip_online_0".equals(tag)) {
          return new com.tg.live.databinding.VipOnlineDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_online is invalid. Received: " + tag);
      }
      case  LAYOUT_EMOJI_PANEL_DF: {
        if ("layout/emoji_panel_df_0".equals(tag)) {
          return new com.tg.live.databinding.EmojiPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
      }
      // follow_bottom_dialog, id 33, produces RoomUserItemBindingImpl. The switch chooses the
      // class purely from the internal id and the tag, never from any name.
      case  LAYOUT_FOLLOW_BOTTOM_DIALOG: {
        if ("layout/follow_bottom_dialog_0".equals(tag)) {
          return new com.tg.live.databinding.RoomUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOW_LIVE_ITEM: {
        if ("layout/follow_live_item_0".equals(tag)) {
          return new com.tg.live.databinding.FollowLiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_live_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FOUND_FRAGMENT: {
        if ("layout/found_fragment_0".equals(tag)) {
          return new com.tg.live.databinding.FoundFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for found_fragment is invalid. Received: " + tag);
      }
      // fragment_account_logout, id 36, and layout_account_logout, id 105, both end in
      // "account_logout". Their tags are compared whole, though, so each view matches only its own
      // case.
      case  LAYOUT_FRAGMENT_ACCOUNT_LOGOUT: {
        if ("layout/fragment_account_logout_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentAccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FOLLOW: {
        if ("layout/fragment_follow_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LIVE_PREVIEW: {
        if ("layout/fragment_live_preview_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentLivePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOGOUT_CHECKING: {
        if ("layout/fragment_logout_checking_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentLogoutCheckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ME_FOLLOW: {
        if ("layout/fragment_me_follow_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentMeFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ROOM_DISCOUNT: {
        if ("layout/fragment_room_discount_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentRoomDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SEND_CODE: {
        if ("layout/fragment_send_code_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentSendCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_code is invalid. Received: " + tag);
      }
      // fragment_sticker_template, id 43, is bound by TitleRecyclerBindingImpl. The related
      // item_sticker_template, id 93, has its own case and class in createBindingsLayouts51To100.
      case  LAYOUT_FRAGMENT_STICKER_TEMPLATE: {
        if ("layout/fragment_sticker_template_0".equals(tag)) {
          return new com.tg.live.databinding.TitleRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_USER_DIALOG: {
        if ("layout/fragment_user_dialog_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentUserDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VIP_USER: {
        if ("layout/fragment_vip_user_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentVipUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VIP_VIP: {
        if ("layout/fragment_vip_vip_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentVipVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VOICE_MAIN: {
        if ("layout/fragment_voice_main_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_main is invalid. Received: " + tag);
      }
      // fragment_voice_talk, id 48, yields VoiceTalkBindingImpl. The separate voice_talk layout,
      // id 145, yields VoiceTalkBindingImpl2 in createBindingsLayouts101To150. Because the tags
      // differ, neither layout can be handed the other's binding.
      case  LAYOUT_FRAGMENT_VOICE_TALK: {
        if ("layout/fragment_voice_talk_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VOICE_TEAM_FIGHT: {
        if ("layout/fragment_voice_team_fight_0".equals(tag)) {
          return new com.tg.live.databinding.FragmentVoiceTeamFightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_team_fight is invalid. Received: " + tag);
      }
      // This is the last case of the method, for id 50, the top of block 0.
      case  LAYOUT_GIFT_BANNER_LAYOUT: {
        if ("layout/gift_banner_layout_0".equals(tag)) {
          return new com.tg.live.databinding.GiftBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_banner_layout is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 1-50. getDataBinder never passes one, because it chose
    // this method by the block index.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, which getDataBinder selects with block index 1. Its cases
   * follow the same pattern as createBindingsLayouts1To50: compare, then construct or throw. Every
   * id from 51 to 100 has a case here.
   */
  private  ViewDataBinding createBindingsLayouts51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // gift_draw_layout, id 51, is the first id of this block: (51 - 1) / 50 = 1.
      case  LAYOUT_GIFT_DRAW_LAYOUT: {
        if ("layout/gift_draw_layout_0".equals(tag)) {
          return new com.tg.live.databinding.GiftDrawLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_draw_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFT_LIST_ITEM: {
        if ("layout/gift_list_item_0".equals(tag)) {
          return new com.tg.live.databinding.GiftGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFT_PANEL_DF: {
        if ("layout/gift_panel_df_0".equals(tag)) {
          return new com.tg.live.databinding.GiftPanelDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_panel_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFT_PANEL_MICRO_ITEM: {
        if ("layout/gift_panel_micro_item_0".equals(tag)) {
          return new com.tg.live.databinding.GiftRoomMicroItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_panel_micro_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFT_RECEIVER_DF: {
        if ("layout/gift_receiver_df_0".equals(tag)) {
          return new com.tg.live.databinding.GiftReceiverDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_receiver_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFT_RECEIVER_ITEM: {
        if ("layout/gift_receiver_item_0".equals(tag)) {
          return new com.tg.live.databinding.GiftReceiverItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_receiver_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GUARD_RANK_DF: {
        if ("layout/guard_rank_df_0".equals(tag)) {
          return new com.tg.live.databinding.GuardRankDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guard_rank_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GUEST_TIP_VIEW: {
        if ("layout/guest_tip_view_0".equals(tag)) {
          return new com.tg.live.databinding.GuestTipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_tip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HEAD_FRAMW_VIEW: {
        if ("layout/head_framw_view_0".equals(tag)) {
          return new com.tg.live.databinding.HeadFramwViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_framw_view is invalid. Received: " + tag);
      }
      // home_activity, id 60, sits in the middle block. As in every case, the DataBindingComponent
      // given to getDataBinder reaches the constructor unchanged, together with the root view
      // whose tag was just matched.
      case  LAYOUT_HOME_ACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new com.tg.live.databinding.HomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOME_VOICE_FRAGMENT: {
        if ("layout/home_voice_fragment_0".equals(tag)) {
          return new com.tg.live.databinding.HomeVoiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_voice_fragment is invalid. Received: " + tag);
      }
      // hot_1v1_list_item, id 62, and hot_anchor_item, id 63, are separate layouts with separate
      // tags and binding classes. Which class each tag produces is fixed by these two cases alone.
      case  LAYOUT_HOT_1V1_LIST_ITEM: {
        if ("layout/hot_1v1_list_item_0".equals(tag)) {
          return new com.tg.live.databinding.HotAnchorItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_1v1_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_ANCHOR_ITEM: {
        if ("layout/hot_anchor_item_0".equals(tag)) {
          return new com.tg.live.databinding.HotRecAnchorLayoutImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_ANCHOR_LAYOUT: {
        if ("layout/hot_anchor_layout_0".equals(tag)) {
          return new com.tg.live.databinding.HotAnchorLayoutImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_BANNER_ITEM: {
        if ("layout/hot_banner_item_0".equals(tag)) {
          return new com.tg.live.databinding.HotBannerItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_FRAGMENT: {
        if ("layout/hot_fragment_0".equals(tag)) {
          return new com.tg.live.databinding.HotFragmentImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_fragment is invalid. Received: " + tag);
      }
      // hot_live_item, id 67, produces HomeRoomItemBinding. A caller receiving this binding sees
      // the constructed type, not the layout name.
      case  LAYOUT_HOT_LIVE_ITEM: {
        if ("layout/hot_live_item_0".equals(tag)) {
          return new com.tg.live.databinding.HomeRoomItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_live_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_REC_ANCHOR_VIEW: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new com.tg.live.databinding.HotRecAnchorVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT_TEXT_ITEM: {
        if ("layout/hot_text_item_0".equals(tag)) {
          return new com.tg.live.databinding.HotTextLeftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERCEPT_GIFT_TIP_FRAGMENT: {
        if ("layout/intercept_gift_tip_fragment_0".equals(tag)) {
          return new com.tg.live.databinding.InterceptGiftTipClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for intercept_gift_tip_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_AD_ANCHOR: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new com.tg.live.databinding.ItemAdAnchorPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ADD_PHOTO: {
        if ("layout/item_add_photo_0".equals(tag)) {
          return new com.tg.live.databinding.ItemAddPhotoTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_COMPANY: {
        if ("layout/item_company_0".equals(tag)) {
          return new com.tg.live.databinding.ItemCompanyGuardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FOLLOW_HEAD: {
        if ("layout/item_follow_head_0".equals(tag)) {
          return new com.tg.live.databinding.FollowHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FOLLOW_VOICE: {
        if ("layout/item_follow_voice_0".equals(tag)) {
          return new com.tg.live.databinding.FollowVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FOOTER_VIEW: {
        if ("layout/item_footer_view_0".equals(tag)) {
          return new com.tg.live.databinding.FooterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_GAME_AD: {
        if ("layout/item_game_ad_0".equals(tag)) {
          return new com.tg.live.databinding.GameAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_GUARD_TOP: {
        if ("layout/item_guard_top_0".equals(tag)) {
          return new com.tg.live.databinding.GuardTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guard_top is invalid. Received: " + tag);
      }
      // From item_home_grid_main, id 79, to item_voice_queue, id 100, the ids rise by one per
      // case, in alphabetical order of layout name.
      case  LAYOUT_ITEM_HOME_GRID_MAIN: {
        if ("layout/item_home_grid_main_0".equals(tag)) {
          return new com.tg.live.databinding.HomeGridMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_grid_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_HOME_TEXT: {
        if ("layout/item_home_text_0".equals(tag)) {
          return new com.tg.live.databinding.TextContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_HOME_VOICE: {
        if ("layout/item_home_voice_0".equals(tag)) {
          return new com.tg.live.databinding.HomeVoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_IM_REWARD_MESSAGE: {
        if ("layout/item_im_reward_message_0".equals(tag)) {
          return new com.tg.live.databinding.ImRewardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_reward_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_IM_SYSTEM_NOTICE: {
        if ("layout/item_im_system_notice_0".equals(tag)) {
          return new com.tg.live.databinding.ImSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_system_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_LEFT_GUARD: {
        if ("layout/item_left_guard_0".equals(tag)) {
          return new com.tg.live.databinding.LeftGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_guard is invalid. Received: " + tag);
      }
      // item_me_fans, id 85, is a different layout from ac_me_fans, id 1, and has its own binding
      // class. Both tags contain "me_fans", so only the full string comparison keeps them apart.
      case  LAYOUT_ITEM_ME_FANS: {
        if ("layout/item_me_fans_0".equals(tag)) {
          return new com.tg.live.databinding.MeFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ME_FOLLOW: {
        if ("layout/item_me_follow_0".equals(tag)) {
          return new com.tg.live.databinding.ItemMeFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ME_GUARD: {
        if ("layout/item_me_guard_0".equals(tag)) {
          return new com.tg.live.databinding.ItemMeGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_MESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new com.tg.live.databinding.ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      // item_message2, id 89, follows item_message at 88. "layout/item_message_0" and
      // "layout/item_message2_0" differ before the suffix, so equals never confuses them.
      case  LAYOUT_ITEM_MESSAGE2: {
        if ("layout/item_message2_0".equals(tag)) {
          return new com.tg.live.databinding.ItemMessage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_RANK_LEVEL: {
        if ("layout/item_rank_level_0".equals(tag)) {
          return new com.tg.live.databinding.ItemRankLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_RECYCLERVIEW: {
        if ("layout/item_recyclerview_0".equals(tag)) {
          return new com.tg.live.databinding.ItemRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ROOM_BG: {
        if ("layout/item_room_bg_0".equals(tag)) {
          return new com.tg.live.databinding.ItemRoomBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_STICKER_TEMPLATE: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new com.tg.live.databinding.ItemStickerTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_SUPER_BOX: {
        if ("layout/item_super_box_0".equals(tag)) {
          return new com.tg.live.databinding.ItemSuperBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_TASK_SIGN: {
        if ("layout/item_task_sign_0".equals(tag)) {
          return new com.tg.live.databinding.ItemTaskSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_TEXT_IMAGE: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new com.tg.live.databinding.ItemTextImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_USER_EMPTY_LAYOUT: {
        if ("layout/item_user_empty_layout_0".equals(tag)) {
          return new com.tg.live.databinding.ItemUserEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_VIDEO_ANCHOR_VIEW: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new com.tg.live.databinding.ItemVideoAnchorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      // item_voice_admin, id 99, is one below the end of this block. Giving it, or
      // item_voice_queue, an id of 101 or more would require moving its case to
      // createBindingsLayouts101To150.
      case  LAYOUT_ITEM_VOICE_ADMIN: {
        if ("layout/item_voice_admin_0".equals(tag)) {
          return new com.tg.live.databinding.ItemVoiceAdminBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_VOICE_QUEUE: {
        if ("layout/item_voice_queue_0".equals(tag)) {
          return new com.tg.live.databinding.ItemVoiceQueueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_queue is invalid. Received: " + tag);
      }
    }
    // Not reached for the ids getDataBinder sends here, because every id from 51 to 100 has a case
    // that returns or throws.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, the block with index 2 and the last one getDataBinder
   * dispatches to. Each case again compares the tag, then constructs the binding or throws. The
   * fifty cases cover 101 to 150 with no gaps.
   */
  private  ViewDataBinding createBindingsLayouts101To150(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // item_voice_recom, id 101, opens this block: (101 - 1) / 50 = 2.
      case  LAYOUT_ITEM_VOICE_RECOM: {
        if ("layout/item_voice_recom_0".equals(tag)) {
          return new com.tg.live.databinding.ItemVoiceRecomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_recom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_VOICE_ROOM_GAME: {
        if ("layout/item_voice_room_game_0".equals(tag)) {
          return new com.tg.live.databinding.ItemVoiceRoomGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_WIN_MULTIPLE: {
        if ("layout/item_win_multiple_0".equals(tag)) {
          return new com.tg.live.databinding.ItemWinMultipleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_win_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_KID_LAYOUT: {
        if ("layout/kid_layout_0".equals(tag)) {
          return new com.tg.live.databinding.KidLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for kid_layout is invalid. Received: " + tag);
      }
      // This is the second of the account_logout pair; its case sits in this method because its id
      // is 105.
      case  LAYOUT_LAYOUT_ACCOUNT_LOGOUT: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new com.tg.live.databinding.AccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT_AD_ITEM: {
        if ("layout/layout_ad_item_0".equals(tag)) {
          return new com.tg.live.databinding.AdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVE_ITEM_ACTION: {
        if ("layout/live_item_action_0".equals(tag)) {
          return new com.tg.live.databinding.LiveItemActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_item_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOK_RECORD_ACTIVITY: {
        if ("layout/look_record_activity_0".equals(tag)) {
          return new com.tg.live.databinding.LookRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for look_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOK_RECORD_ITEM: {
        if ("layout/look_record_item_0".equals(tag)) {
          return new com.tg.live.databinding.LookRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for look_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MENU_SORT_ACTIVITY: {
        if ("layout/menu_sort_activity_0".equals(tag)) {
          return new com.tg.live.databinding.MenuSortActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_sort_activity is invalid. Received: " + tag);
      }
      // more_function_df, id 111, and voice_more_function, id 142, are different layouts, each
      // with its own tag and binding class, and both are handled in this method.
      case  LAYOUT_MORE_FUNCTION_DF: {
        if ("layout/more_function_df_0".equals(tag)) {
          return new com.tg.live.databinding.ColorGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_function_df is invalid. Received: " + tag);
      }
      case  LAYOUT_MOUNTS_DF: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new com.tg.live.databinding.MountsDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      case  LAYOUT_MY_CARD_ACTIVITY: {
        if ("layout/my_card_activity_0".equals(tag)) {
          return new com.tg.live.databinding.MyCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MY_COMPANY_ITEM: {
        if ("layout/my_company_item_0".equals(tag)) {
          return new com.tg.live.databinding.MyCompanyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_company_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MY_COMPANY_LAYOUT: {
        if ("layout/my_company_layout_0".equals(tag)) {
          return new com.tg.live.databinding.MyCompanyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_company_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORK_TIP_DIALOG: {
        if ("layout/network_tip_dialog_0".equals(tag)) {
          return new com.tg.live.databinding.ImageTextClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NO_FOLLOW_ITEM: {
        if ("layout/no_follow_item_0".equals(tag)) {
          return new com.tg.live.databinding.NoFollowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_follow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTION_PLAY_DF: {
        if ("layout/option_play_df_0".equals(tag)) {
          return new com.tg.live.databinding.OptionPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for option_play_df is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAY_RTMP_VIDEO: {
        if ("layout/play_rtmp_video_0".equals(tag)) {
          return new com.tg.live.databinding.PlayRtmpVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_rtmp_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUP_BOX_MORE: {
        if ("layout/popup_box_more_0".equals(tag)) {
          return new com.tg.live.databinding.PopupBoxMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_box_more is invalid. Received: " + tag);
      }
      // recharge_df, id 121, and view_quick_recharge, id 136, are separate layouts; each root tag
      // leads only to its own case and class.
      case  LAYOUT_RECHARGE_DF: {
        if ("layout/recharge_df_0".equals(tag)) {
          return new com.tg.live.databinding.PhotoGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_df is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOM_TASK_ITEM_LAYOUT: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new com.tg.live.databinding.RoomTaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOM_TASK_LAYOUT: {
        if ("layout/room_task_layout_0".equals(tag)) {
          return new com.tg.live.databinding.RoomTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RV_GUEST_LAYOUT: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new com.tg.live.databinding.RvGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RV_MANAGER_LAYOUT: {
        if ("layout/rv_manager_layout_0".equals(tag)) {
          return new com.tg.live.databinding.RvManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RV_TEAM_FIGHT_LAYOUT: {
        if ("layout/rv_team_fight_layout_0".equals(tag)) {
          return new com.tg.live.databinding.RvTeamFightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_team_fight_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFE_PASS_LAYOUT: {
        if ("layout/safe_pass_layout_0".equals(tag)) {
          return new com.tg.live.databinding.SimpleInputViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for safe_pass_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLE_INPUT_VIEW: {
        if ("layout/simple_input_view_0".equals(tag)) {
          return new com.tg.live.databinding.SimpleInputViewAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_input_view is invalid. Received: " + tag);
      }
      // svga_anim_fragment, id 129, and svga_anim_fragment_voice, id 130, share a prefix. The test
      // is equals, not startsWith, so "layout/svga_anim_fragment_voice_0" cannot satisfy this
      // case.
      case  LAYOUT_SVGA_ANIM_FRAGMENT: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new com.tg.live.databinding.SvgaAnimFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SVGA_ANIM_FRAGMENT_VOICE: {
        if ("layout/svga_anim_fragment_voice_0".equals(tag)) {
          return new com.tg.live.databinding.SvgaAnimFragmentVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_USER_AGREEMENT_DF: {
        if ("layout/user_agreement_df_0".equals(tag)) {
          return new com.tg.live.databinding.UserAgreementDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_agreement_df is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ANCHOR_LEVEL: {
        if ("layout/view_anchor_level_0".equals(tag)) {
          return new com.tg.live.databinding.ViewAnchorLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_anchor_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_CONTACT_SERVICE: {
        if ("layout/view_contact_service_0".equals(tag)) {
          return new com.tg.live.databinding.ContactServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_service is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_GRADE_LEVEL: {
        if ("layout/view_grade_level_0".equals(tag)) {
          return new com.tg.live.databinding.GradeLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_grade_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_GUEST_BIND: {
        if ("layout/view_guest_bind_0".equals(tag)) {
          return new com.tg.live.databinding.GuestBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guest_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_QUICK_RECHARGE: {
        if ("layout/view_quick_recharge_0".equals(tag)) {
          return new com.tg.live.databinding.QuickRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_VOICE_INPUT: {
        if ("layout/view_voice_input_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voice_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIP_CAR_INFO_ITEM: {
        if ("layout/vip_car_info_item_0".equals(tag)) {
          return new com.tg.live.databinding.VipCarInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_car_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIP_PERSON_INFO_ITEM: {
        if ("layout/vip_person_info_item_0".equals(tag)) {
          return new com.tg.live.databinding.VipPersonInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_person_info_item is invalid. Received: " + tag);
      }
      // voice_empty, id 140, opens a run of voice_ layouts that ends at voice_topic, id 148. They
      // are listed alphabetically, and their ids follow that order.
      case  LAYOUT_VOICE_EMPTY: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_MANAGER: {
        if ("layout/voice_manager_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_MORE_FUNCTION: {
        if ("layout/voice_more_function_0".equals(tag)) {
          return new com.tg.live.databinding.LuckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_more_function is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_PASSWORD_VERFY: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new com.tg.live.databinding.VoicePasswordVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_PW_VIEW: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new com.tg.live.databinding.VoicePwViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      // Its tag lacks the fragment_ prefix, and that is the only difference between it and the tag
      // of id 48.
      case  LAYOUT_VOICE_TALK: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceTalkBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_TALK_QUEUE: {
        if ("layout/voice_talk_queue_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceTalkQueueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_TEAM_FIGHT: {
        if ("layout/voice_team_fight_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceTeamFightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_team_fight is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICE_TOPIC: {
        if ("layout/voice_topic_0".equals(tag)) {
          return new com.tg.live.databinding.VoiceTopicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_WEB_WEIXIN_DF: {
        if ("layout/web_weixin_df_0".equals(tag)) {
          return new com.tg.live.databinding.WebWeixinDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_weixin_df is invalid. Received: " + tag);
      }
      // This is the final case. A layout given id 151 would compute block index (151 - 1) / 50 =
      // 3. getDataBinder has no branch for 3, so such a layout would also need a fourth create
      // method and a matching case in that switch.
      case  LAYOUT_WINNING_DF: {
        if ("layout/winning_df_0".equals(tag)) {
          return new com.tg.live.databinding.WinningDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for winning_df is invalid. Received: " + tag);
      }
    }
    // As in the other two methods, this line is reached only for ids outside the block, which
    // getDataBinder does not pass here.
    return null;
  }

  /**
   * Holds the names of binding variables, keyed by their integer ids. As a static nested class, it
   * is initialized on first access to sKeys, which among the methods shown only
   * convertBrIdToString makes.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 18 matches the ids 0 through 17 stored below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is the data binding library's _all entry, the id used for a change to every property
      // at once.
      sKeys.put(0, "_all");
      // Ids 1 to 17 are given to the names in alphabetical order, so each id equals the name's
      // position in this list. For example, convertBrIdToString(13) returns "roomUser" and
      // convertBrIdToString(14) returns "tipclick".
      sKeys.put(1, "childClick");
      sKeys.put(2, "click");
      sKeys.put(3, "data");
      sKeys.put(4, "game");
      sKeys.put(5, "isMaster");
      sKeys.put(6, "isOwner");
      sKeys.put(7, "item");
      sKeys.put(8, "luckyWin");
      sKeys.put(9, "model");
      sKeys.put(10, "myVipUser");
      sKeys.put(11, "position");
      sKeys.put(12, "roomInfo");
      sKeys.put(13, "roomUser");
      sKeys.put(14, "tipclick");
      sKeys.put(15, "type");
      sKeys.put(16, "userModel");
      sKeys.put(17, "vipModel");
    }
  }

  /**
   * A reverse index from root tag strings to R.layout ids, read only by getLayoutId. Like
   * InnerBrLookup, it is built lazily on first access to sKeys rather than when the outer class
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one tag for each of the 150 layouts in layoutIdsByResource; 150 is passed as the
     * initial capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(150);

    static {
      // Every key has the form "layout/<layout name>_0", the same strings the create methods
      // compare against. A tag that getLayoutId resolves is therefore one that getDataBinder
      // accepts for that layout. Example: "layout/ac_me_fans_0" gives R.layout.ac_me_fans, which
      // layoutIdsByResource maps to 1, and the case for 1 expects exactly that tag.
      sKeys.put("layout/ac_me_fans_0", com.Zalveren.ChatRoom.R.layout.ac_me_fans);
      sKeys.put("layout/ac_me_follow_0", com.Zalveren.ChatRoom.R.layout.ac_me_follow);
      sKeys.put("layout/ac_me_guard_0", com.Zalveren.ChatRoom.R.layout.ac_me_guard);
      sKeys.put("layout/activity_access_0", com.Zalveren.ChatRoom.R.layout.activity_access);
      sKeys.put("layout/activity_actv_0", com.Zalveren.ChatRoom.R.layout.activity_actv);
      sKeys.put("layout/activity_chat_0", com.Zalveren.ChatRoom.R.layout.activity_chat);
      sKeys.put("layout/activity_forget_pass_0", com.Zalveren.ChatRoom.R.layout.activity_forget_pass);
      sKeys.put("layout/activity_popular_word_0", com.Zalveren.ChatRoom.R.layout.activity_popular_word);
      sKeys.put("layout/activity_privacy_setting_0", com.Zalveren.ChatRoom.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_room_bg_0", com.Zalveren.ChatRoom.R.layout.activity_room_bg);
      sKeys.put("layout/activity_room_edit_0", com.Zalveren.ChatRoom.R.layout.activity_room_edit);
      sKeys.put("layout/activity_room_manager_0", com.Zalveren.ChatRoom.R.layout.activity_room_manager);
      sKeys.put("layout/activity_room_setting_0", com.Zalveren.ChatRoom.R.layout.activity_room_setting);
      sKeys.put("layout/activity_safe_box_0", com.Zalveren.ChatRoom.R.layout.activity_safe_box);
      sKeys.put("layout/activity_second_pass_0", com.Zalveren.ChatRoom.R.layout.activity_second_pass);
      sKeys.put("layout/activity_voice_0", com.Zalveren.ChatRoom.R.layout.activity_voice);
      sKeys.put("layout/actv_list_layout_0", com.Zalveren.ChatRoom.R.layout.actv_list_layout);
      sKeys.put("layout/anchor_invite_dialog_0", com.Zalveren.ChatRoom.R.layout.anchor_invite_dialog);
      sKeys.put("layout/app_custom_layout_0", com.Zalveren.ChatRoom.R.layout.app_custom_layout);
      sKeys.put("layout/app_df_luckly_box_0", com.Zalveren.ChatRoom.R.layout.app_df_luckly_box);
      sKeys.put("layout/app_faster_msg_df_0", com.Zalveren.ChatRoom.R.layout.app_faster_msg_df);
      sKeys.put("layout/app_faster_msg_guide_df_0", com.Zalveren.ChatRoom.R.layout.app_faster_msg_guide_df);
      sKeys.put("layout/app_marquee_layout_0", com.Zalveren.ChatRoom.R.layout.app_marquee_layout);
      sKeys.put("layout/beauty_layout_0", com.Zalveren.ChatRoom.R.layout.beauty_layout);
      sKeys.put("layout/box_vip_layout_0", com.Zalveren.ChatRoom.R.layout.box_vip_layout);
      sKeys.put("layout/chat_txt_layout_0", com.Zalveren.ChatRoom.R.layout.chat_txt_layout);
      sKeys.put("layout/company_item_0", com.Zalveren.ChatRoom.R.layout.company_item);
      sKeys.put("layout/df_voice_room_game_0", com.Zalveren.ChatRoom.R.layout.df_voice_room_game);
      sKeys.put("layout/dialog_login_0", com.Zalveren.ChatRoom.R.layout.dialog_login);
      sKeys.put("layout/dialog_splash_tip_df_0", com.Zalveren.ChatRoom.R.layout.dialog_splash_tip_df);
      sKeys.put("layout/dialog_vip_online_0", com.Zalveren.ChatRoom.R.layout.dialog_vip_online);
      sKeys.put("layout/emoji_panel_df_0", com.Zalveren.ChatRoom.R.layout.emoji_panel_df);
      sKeys.put("layout/follow_bottom_dialog_0", com.Zalveren.ChatRoom.R.layout.follow_bottom_dialog);
      sKeys.put("layout/follow_live_item_0", com.Zalveren.ChatRoom.R.layout.follow_live_item);
      sKeys.put("layout/found_fragment_0", com.Zalveren.ChatRoom.R.layout.found_fragment);
      sKeys.put("layout/fragment_account_logout_0", com.Zalveren.ChatRoom.R.layout.fragment_account_logout);
      sKeys.put("layout/fragment_follow_0", com.Zalveren.ChatRoom.R.layout.fragment_follow);
      sKeys.put("layout/fragment_live_preview_0", com.Zalveren.ChatRoom.R.layout.fragment_live_preview);
      sKeys.put("layout/fragment_logout_checking_0", com.Zalveren.ChatRoom.R.layout.fragment_logout_checking);
      sKeys.put("layout/fragment_me_follow_0", com.Zalveren.ChatRoom.R.layout.fragment_me_follow);
      sKeys.put("layout/fragment_room_discount_0", com.Zalveren.ChatRoom.R.layout.fragment_room_discount);
      sKeys.put("layout/fragment_send_code_0", com.Zalveren.ChatRoom.R.layout.fragment_send_code);
      sKeys.put("layout/fragment_sticker_template_0", com.Zalveren.ChatRoom.R.layout.fragment_sticker_template);
      sKeys.put("layout/fragment_user_dialog_0", com.Zalveren.ChatRoom.R.layout.fragment_user_dialog);
      sKeys.put("layout/fragment_vip_user_0", com.Zalveren.ChatRoom.R.layout.fragment_vip_user);
      sKeys.put("layout/fragment_vip_vip_0", com.Zalveren.ChatRoom.R.layout.fragment_vip_vip);
      sKeys.put("layout/fragment_voice_main_0", com.Zalveren.ChatRoom.R.layout.fragment_voice_main);
      sKeys.put("layout/fragment_voice_talk_0", com.Zalveren.ChatRoom.R.layout.fragment_voice_talk);
      sKeys.put("layout/fragment_voice_team_fight_0", com.Zalveren.ChatRoom.R.layout.fragment_voice_team_fight);
      sKeys.put("layout/gift_banner_layout_0", com.Zalveren.ChatRoom.R.layout.gift_banner_layout);
      sKeys.put("layout/gift_draw_layout_0", com.Zalveren.ChatRoom.R.layout.gift_draw_layout);
      sKeys.put("layout/gift_list_item_0", com.Zalveren.ChatRoom.R.layout.gift_list_item);
      sKeys.put("layout/gift_panel_df_0", com.Zalveren.ChatRoom.R.layout.gift_panel_df);
      sKeys.put("layout/gift_panel_micro_item_0", com.Zalveren.ChatRoom.R.layout.gift_panel_micro_item);
      sKeys.put("layout/gift_receiver_df_0", com.Zalveren.ChatRoom.R.layout.gift_receiver_df);
      sKeys.put("layout/gift_receiver_item_0", com.Zalveren.ChatRoom.R.layout.gift_receiver_item);
      sKeys.put("layout/guard_rank_df_0", com.Zalveren.ChatRoom.R.layout.guard_rank_df);
      sKeys.put("layout/guest_tip_view_0", com.Zalveren.ChatRoom.R.layout.guest_tip_view);
      sKeys.put("layout/head_framw_view_0", com.Zalveren.ChatRoom.R.layout.head_framw_view);
      sKeys.put("layout/home_activity_0", com.Zalveren.ChatRoom.R.layout.home_activity);
      sKeys.put("layout/home_voice_fragment_0", com.Zalveren.ChatRoom.R.layout.home_voice_fragment);
      sKeys.put("layout/hot_1v1_list_item_0", com.Zalveren.ChatRoom.R.layout.hot_1v1_list_item);
      sKeys.put("layout/hot_anchor_item_0", com.Zalveren.ChatRoom.R.layout.hot_anchor_item);
      sKeys.put("layout/hot_anchor_layout_0", com.Zalveren.ChatRoom.R.layout.hot_anchor_layout);
      sKeys.put("layout/hot_banner_item_0", com.Zalveren.ChatRoom.R.layout.hot_banner_item);
      sKeys.put("layout/hot_fragment_0", com.Zalveren.ChatRoom.R.layout.hot_fragment);
      sKeys.put("layout/hot_live_item_0", com.Zalveren.ChatRoom.R.layout.hot_live_item);
      sKeys.put("layout/hot_rec_anchor_view_0", com.Zalveren.ChatRoom.R.layout.hot_rec_anchor_view);
      sKeys.put("layout/hot_text_item_0", com.Zalveren.ChatRoom.R.layout.hot_text_item);
      sKeys.put("layout/intercept_gift_tip_fragment_0", com.Zalveren.ChatRoom.R.layout.intercept_gift_tip_fragment);
      sKeys.put("layout/item_ad_anchor_0", com.Zalveren.ChatRoom.R.layout.item_ad_anchor);
      sKeys.put("layout/item_add_photo_0", com.Zalveren.ChatRoom.R.layout.item_add_photo);
      sKeys.put("layout/item_company_0", com.Zalveren.ChatRoom.R.layout.item_company);
      sKeys.put("layout/item_follow_head_0", com.Zalveren.ChatRoom.R.layout.item_follow_head);
      sKeys.put("layout/item_follow_voice_0", com.Zalveren.ChatRoom.R.layout.item_follow_voice);
      sKeys.put("layout/item_footer_view_0", com.Zalveren.ChatRoom.R.layout.item_footer_view);
      sKeys.put("layout/item_game_ad_0", com.Zalveren.ChatRoom.R.layout.item_game_ad);
      sKeys.put("layout/item_guard_top_0", com.Zalveren.ChatRoom.R.layout.item_guard_top);
      sKeys.put("layout/item_home_grid_main_0", com.Zalveren.ChatRoom.R.layout.item_home_grid_main);
      sKeys.put("layout/item_home_text_0", com.Zalveren.ChatRoom.R.layout.item_home_text);
      sKeys.put("layout/item_home_voice_0", com.Zalveren.ChatRoom.R.layout.item_home_voice);
      sKeys.put("layout/item_im_reward_message_0", com.Zalveren.ChatRoom.R.layout.item_im_reward_message);
      sKeys.put("layout/item_im_system_notice_0", com.Zalveren.ChatRoom.R.layout.item_im_system_notice);
      sKeys.put("layout/item_left_guard_0", com.Zalveren.ChatRoom.R.layout.item_left_guard);
      sKeys.put("layout/item_me_fans_0", com.Zalveren.ChatRoom.R.layout.item_me_fans);
      sKeys.put("layout/item_me_follow_0", com.Zalveren.ChatRoom.R.layout.item_me_follow);
      sKeys.put("layout/item_me_guard_0", com.Zalveren.ChatRoom.R.layout.item_me_guard);
      sKeys.put("layout/item_message_0", com.Zalveren.ChatRoom.R.layout.item_message);
      sKeys.put("layout/item_message2_0", com.Zalveren.ChatRoom.R.layout.item_message2);
      sKeys.put("layout/item_rank_level_0", com.Zalveren.ChatRoom.R.layout.item_rank_level);
      sKeys.put("layout/item_recyclerview_0", com.Zalveren.ChatRoom.R.layout.item_recyclerview);
      sKeys.put("layout/item_room_bg_0", com.Zalveren.ChatRoom.R.layout.item_room_bg);
      sKeys.put("layout/item_sticker_template_0", com.Zalveren.ChatRoom.R.layout.item_sticker_template);
      sKeys.put("layout/item_super_box_0", com.Zalveren.ChatRoom.R.layout.item_super_box);
      sKeys.put("layout/item_task_sign_0", com.Zalveren.ChatRoom.R.layout.item_task_sign);
      sKeys.put("layout/item_text_image_0", com.Zalveren.ChatRoom.R.layout.item_text_image);
      sKeys.put("layout/item_user_empty_layout_0", com.Zalveren.ChatRoom.R.layout.item_user_empty_layout);
      sKeys.put("layout/item_video_anchor_view_0", com.Zalveren.ChatRoom.R.layout.item_video_anchor_view);
      sKeys.put("layout/item_voice_admin_0", com.Zalveren.ChatRoom.R.layout.item_voice_admin);
      sKeys.put("layout/item_voice_queue_0", com.Zalveren.ChatRoom.R.layout.item_voice_queue);
      sKeys.put("layout/item_voice_recom_0", com.Zalveren.ChatRoom.R.layout.item_voice_recom);
      sKeys.put("layout/item_voice_room_game_0", com.Zalveren.ChatRoom.R.layout.item_voice_room_game);
      sKeys.put("layout/item_win_multiple_0", com.Zalveren.ChatRoom.R.layout.item_win_multiple);
      sKeys.put("layout/kid_layout_0", com.Zalveren.ChatRoom.R.layout.kid_layout);
      sKeys.put("layout/layout_account_logout_0", com.Zalveren.ChatRoom.R.layout.layout_account_logout);
      sKeys.put("layout/layout_ad_item_0", com.Zalveren.ChatRoom.R.layout.layout_ad_item);
      sKeys.put("layout/live_item_action_0", com.Zalveren.ChatRoom.R.layout.live_item_action);
      sKeys.put("layout/look_record_activity_0", com.Zalveren.ChatRoom.R.layout.look_record_activity);
      sKeys.put("layout/look_record_item_0", com.Zalveren.ChatRoom.R.layout.look_record_item);
      sKeys.put("layout/menu_sort_activity_0", com.Zalveren.ChatRoom.R.layout.menu_sort_activity);
      sKeys.put("layout/more_function_df_0", com.Zalveren.ChatRoom.R.layout.more_function_df);
      sKeys.put("layout/mounts_df_0", com.Zalveren.ChatRoom.R.layout.mounts_df);
      sKeys.put("layout/my_card_activity_0", com.Zalveren.ChatRoom.R.layout.my_card_activity);
      sKeys.put("layout/my_company_item_0", com.Zalveren.ChatRoom.R.layout.my_company_item);
      sKeys.put("layout/my_company_layout_0", com.Zalveren.ChatRoom.R.layout.my_company_layout);
      sKeys.put("layout/network_tip_dialog_0", com.Zalveren.ChatRoom.R.layout.network_tip_dialog);
      sKeys.put("layout/no_follow_item_0", com.Zalveren.ChatRoom.R.layout.no_follow_item);
      sKeys.put("layout/option_play_df_0", com.Zalveren.ChatRoom.R.layout.option_play_df);
      sKeys.put("layout/play_rtmp_video_0", com.Zalveren.ChatRoom.R.layout.play_rtmp_video);
      sKeys.put("layout/popup_box_more_0", com.Zalveren.ChatRoom.R.layout.popup_box_more);
      sKeys.put("layout/recharge_df_0", com.Zalveren.ChatRoom.R.layout.recharge_df);
      sKeys.put("layout/room_task_item_layout_0", com.Zalveren.ChatRoom.R.layout.room_task_item_layout);
      sKeys.put("layout/room_task_layout_0", com.Zalveren.ChatRoom.R.layout.room_task_layout);
      sKeys.put("layout/rv_guest_layout_0", com.Zalveren.ChatRoom.R.layout.rv_guest_layout);
      sKeys.put("layout/rv_manager_layout_0", com.Zalveren.ChatRoom.R.layout.rv_manager_layout);
      sKeys.put("layout/rv_team_fight_layout_0", com.Zalveren.ChatRoom.R.layout.rv_team_fight_layout);
      sKeys.put("layout/safe_pass_layout_0", com.Zalveren.ChatRoom.R.layout.safe_pass_layout);
      sKeys.put("layout/simple_input_view_0", com.Zalveren.ChatRoom.R.layout.simple_input_view);
      sKeys.put("layout/svga_anim_fragment_0", com.Zalveren.ChatRoom.R.layout.svga_anim_fragment);
      sKeys.put("layout/svga_anim_fragment_voice_0", com.Zalveren.ChatRoom.R.layout.svga_anim_fragment_voice);
      sKeys.put("layout/user_agreement_df_0", com.Zalveren.ChatRoom.R.layout.user_agreement_df);
      sKeys.put("layout/view_anchor_level_0", com.Zalveren.ChatRoom.R.layout.view_anchor_level);
      sKeys.put("layout/view_contact_service_0", com.Zalveren.ChatRoom.R.layout.view_contact_service);
      sKeys.put("layout/view_grade_level_0", com.Zalveren.ChatRoom.R.layout.view_grade_level);
      sKeys.put("layout/view_guest_bind_0", com.Zalveren.ChatRoom.R.layout.view_guest_bind);
      sKeys.put("layout/view_quick_recharge_0", com.Zalveren.ChatRoom.R.layout.view_quick_recharge);
      sKeys.put("layout/view_voice_input_0", com.Zalveren.ChatRoom.R.layout.view_voice_input);
      sKeys.put("layout/vip_car_info_item_0", com.Zalveren.ChatRoom.R.layout.vip_car_info_item);
      sKeys.put("layout/vip_person_info_item_0", com.Zalveren.ChatRoom.R.layout.vip_person_info_item);
      sKeys.put("layout/voice_empty_0", com.Zalveren.ChatRoom.R.layout.voice_empty);
      sKeys.put("layout/voice_manager_0", com.Zalveren.ChatRoom.R.layout.voice_manager);
      sKeys.put("layout/voice_more_function_0", com.Zalveren.ChatRoom.R.layout.voice_more_function);
      sKeys.put("layout/voice_password_verfy_0", com.Zalveren.ChatRoom.R.layout.voice_password_verfy);
      sKeys.put("layout/voice_pw_view_0", com.Zalveren.ChatRoom.R.layout.voice_pw_view);
      sKeys.put("layout/voice_talk_0", com.Zalveren.ChatRoom.R.layout.voice_talk);
      sKeys.put("layout/voice_talk_queue_0", com.Zalveren.ChatRoom.R.layout.voice_talk_queue);
      sKeys.put("layout/voice_team_fight_0", com.Zalveren.ChatRoom.R.layout.voice_team_fight);
      sKeys.put("layout/voice_topic_0", com.Zalveren.ChatRoom.R.layout.voice_topic);
      sKeys.put("layout/web_weixin_df_0", com.Zalveren.ChatRoom.R.layout.web_weixin_df);
      // This is the final entry. Adding a layout means keeping four places in step: a constant
      // with an unused id, a put in layoutIdsByResource, a case in the create method for its
      // block, and a tag here. Leaving out only the tag would make getLayoutId return 0 for that
      // layout.
      sKeys.put("layout/winning_df_0", com.Zalveren.ChatRoom.R.layout.winning_df);
    }
  }
}
