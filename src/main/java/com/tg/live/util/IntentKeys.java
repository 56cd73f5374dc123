/*
 * Holds only public static final String constants, grouped under feature headings. Most values are
 * lowercase snake_case key names, while the code* fields hold status code strings and the
 * PrefsFile_* values follow a different naming pattern. Nothing here runs or holds state. Because
 * these are compile-time constants, Java inlines their values into the classes that use them, so a
 * changed value only takes effect in classes that are recompiled. Strings match only when
 * identical, case included, and some distinct fields share one value and so address the same
 * entry.
 */
package com.tg.live.util;

/**
 * 简述：统一管理项目中所有Intent的key，避免跳转时写错
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class IntentKeys {
    /**
     * 被禁用的账号
     */
    public static final String codeA00006 = "A00006";

    /**
     * 未激活
     */
    public static final String code100 = "100";

    /**
     * 非法请求
     */
    public static final String codeA50001 = "A50001";

    /**
     * 验证码有误
     */
    public static final String codeA00007 = "A00007";

    /**
     * 验证码过期
     */
    public static final String codeA00009 = "A00009";

    /**
     * 管理员类型的账号(普通登录等，无法登录)
     */
    public static final String codeA00011 = "A00011";

    /**
     * 该手机号未注册
     */
    public static final String codeA00012 = "A00012";

    /**
     * 账号未注册(通过其他第三方登录查询注册情况时)
     */
    public static final String codeA40005 = "A40005";
    // A string sentinel, not an int: comparisons must use equals against "-1", and a numeric -1
    // will not match it without conversion.
    public static final String invalidId = "-1";
    /**
     * 注册类型
     */
    public static final String registerResult = "register_result";
    /**
     * 分享的标题
     */
    public static final String shareRoomTitle = "share_room_title";
    /**
     * 分享的内容
     */
    public static final String shareContent = "share_content";


    /**
     * 分享的的图片URL
     */
    public static final String shareImageUrl = "share_Image_url";


    /**
     * 分享的的页面URL
     */
    public static final String shareUrl = "share_url";
    // shareType and shareImage are separate from shareImageUrl above, whose value contains an
    // upper-case I. Each must be used exactly as written because the match is case-sensitive.
    public static final String shareType = "share_type";
    public static final String shareImage = "share_image";
    public static final String notify = "notify";
    public static final String messageFilter = "message_filter";
    // The value is the bare word "preview"; the preview-related strings further down are all
    // longer and do not collide with it.
    public static final String preview = "preview";//高级预览

    public static final String region = "region";
    /**
     * 重新选择地区的key
     */
    public static final String regionResult = "region_result";
    // webType opens the web group. The web* values mostly use the web_ prefix in lowercase, except
    // webLevel, whose value is entirely upper-case.
    public static final String webType = "web_type";
    /// 广告跳转网页
    public static final String webAdUrl = "web_ad_url";
    public static final String webTitle = "web_title";
    public static final String webHead = "web_head";
    /// 活动分享
    public static final String webShare = "web_share";
    // idx is the unprefixed key; webIdx, anchorIdx, orderIdx and dialogIdx each hold a different
    // string, so a value put under one is not found under another.
    public static final String idx = "idx";
    public static final String webBuySkill = "web_buy_skill";
    /// 去充值
    public static final String webQuickRecharge = "web_quick_recharge";
    /// 幸运星
    public static final String webLuckStar = "web_luck_star";
    /// 跳转某个等级的专用key
    public static final String webLevel = "WEB_LEVEL";
    // bind and register are bare words; register is distinct from registerResult, which appends
    // _result.
    public static final String phoneAction = "phone_action";
    public static final String bind = "bind";
    public static final String register = "register";
    // The three gift version keys differ only in their middle part; tagGiftMbVersion inserts _mb
    // into tagGiftVersion's value.
    public static final String tagGiftVersion = "tag_gift_version";
    public static final String cocosGiftVersion = "cocos_gift_version";
    public static final String tagGiftMbVersion = "tag_gift_mb_version";
    /**
     * 跳转等级排行榜的类型key
     */

    public static final String tabKeyType = "tab_key_type";
    public static final String tabKeyType1 = "tab_key_type_1";//等级排行榜
    /**
     * 拍照的类型
     */

    public static final String wbScreenshot = "wb_screenshot";
    // wbScreenshot and wbNormal start with wb_ rather than the web_ prefix of the web* keys, so
    // they do not collide with them.
    public static final String wbNormal = "wb_normal";
    public static final String screenshotPath = "screenshot_path";
    // The dialog* values all carry the dialog_ prefix and are distinct from one another, so they
    // can be stored side by side in one key-value container without overwriting each other.
    public static final String dialogIdx = "dialog_idx";      //这个可以是UserIdx也可以是userId
    public static final String dialogUser = "dialog_user";
    public static final String dialogUserList = "dialog_user_list";//适合全麦用
    public static final String dialogMe = "dialog_me";
    public static final String dialogType = "dialog_type";
    public static final String dialogAnchor = "dialog_anchor";
    public static final String dialogMenu = "dialog_menu";
    public static final String dialogIsCurrentAnchor = "dialog_is_current_anchor";
    public static final String dialogIsRoom = "dialog_is_room";
    public static final String dialogIsPc = "dialog_is_pc";
    public static final String dialogUserFragment = "dialog_user_fragment";
    /// 广告
    public static final String webAd = "web_ad";
    public static final String webNotice = "web_notice";
    public static final String webDefault = "web_default";
    public static final String webCustomer = "web_customer";
    public static final String webIncome = "web_income";
    public static final String webFriendly = "web_friendly";
    public static final String webMeFriendly = "web_me_friendly";
    public static final String webHelp = "web_help";
    public static final String webBanner = "web_banner";
    public static final String webImMessage = "web_im_message";
    // webUrl, webAdUrl and shareUrl are three different strings, so a URL put under one key is not
    // found under the others.
    public static final String webUrl = "web_url";

    // Same value as webIncome, so reading or writing either field touches one entry; the two
    // cannot carry separate values at once.
    public static final String webIncome2 = "web_income";
    public static final String webAdBig = "web_ad_big";
    public static final String webHomeRank = "web_home_rank";
    public static final String webShowTitle = "web_show_title";
    public static final String webActive = "web_active";
    // webRoomId, webAnchor and webIdx are web_-prefixed and separate from the unprefixed roomId,
    // anchor and idx keys, so both forms can coexist.
    public static final String webRoomId = "web_room_id";
    public static final String webAnchor = "web_anchor";
    public static final String webIdx = "web_idx";
    public static final String webUserIdx = "web_user_idx";
    public static final String webServerId = "web_server_id";
    public static final String webGame = "web_game";
    public static final String webPc = "web_pc";
    public static final String webPostParams = "web_post_params";
    public static final String webOrientation = "web_orientation";
    public static final String webEvaluate = "web_evaluate";
    // success, account, phone, password and captcha are bare words with no feature prefix, so any
    // other use of the same string addresses the same entry.
    public static final String success = "success";
    public static final String dayDate = "day_date";
    public static final String newUser = "new_user";
    public static final String firstRechargeFragment = "first_recharge_fragment";
    public static final String realName = "real_name"; //真实姓名
    /**
     * 红包
     */
    public static final String redPacketType = "red_packet_type";
    // nickname and photo in this group carry no red_packet_ prefix, so they are the same general
    // strings wherever they are used.
    public static final String redPacketMoney = "red_packet_money";
    public static final String nickname = "nickname";
    public static final String photo = "photo";
    public static final String redPacketIndex = "red_packet_index";
    public static final String redPacketOwnCash = "red_packet_own_cash";
    public static final String redPacketRankList = "red_packet_rank_list";
    public static final String redPacketRoomId = "red_packet_room_id";
    public static final String qrKey = "qr_key";
    public static final String fromRoom = "from_room";
    public static final String fromAuto = "from_auto";
    public static final String rechargeCount = "recharge_count";
    public static final String allTab = "all_tab";
    /**
     * sp文件
     */
    public static final String prefsNamePreview = "prefs_name_preview";
    // previewState and previewLevel start with preview_, while prefsNamePreview ends with
    // _preview; none of them equals the bare preview value.
    public static final String previewState = "preview_state";
    public static final String previewLevel = "preview_level";
    public static final String multiPlayer = "multi_player";
    public static final String superAnchorId = "super_anchor_id";
    public static final String superRoomId = "super_room_id";
    public static final String headFirst = "head_first";
    public static final String nickFirst = "nick_first";
    public static final String pointFirst = "point_first";
    /**
     * fragment回调
     */
    public static final String giftCloseDialogFragment = "gift_close_dialog_fragment"; //关闭fragment
    // The value is spelled differently from the field name. Refer to the constant rather than
    // retyping the string, because keys match only when spelled identically.
    public static final String dialogPermissionFragment = "dialog_perssion_fragment";//权限说明
    public static final String customFragment = "custom_fragment"; //自定义

    public static final String dialogSealFragment = "dialog_seal_fragment";//幸运箱说明
    public static final String dialogOpenBoxFragment = "dialog_open_box_fragment";//开箱子
    /**
     * 主页type
     */
    public static final String keyRoomHome = "key_room_home";
    public static final String enterRoomTime = "enter_room_time";
    public static final String liveRoom = "live_room";
    /**
     * prefs文件名
     */
    public static final String prefsFileSend = "PrefsFile_send";
    // These values use mixed case, such as PrefsFile_Recharge and PrefsFile_Slide, unlike the
    // lowercase values elsewhere; the exact case is part of the name.
    public static final String prefsFileGift = "PrefsFile_gift";
    public static final String prefsFileRecharge = "PrefsFile_Recharge";
    public static final String prefsFileSlide = "PrefsFile_Slide";
    public static final String first = "first";
    /**
     * 幸运箱相关
     */
    public static final String sealIsSeal = "seal_is_seal";
    public static final String boxCount = "box_count";
    /**
     * 房间键盘类型
     */
    public static final String roomInputType = "room_input_type";
    /**
     * 主播认证key
     */
    public static final String auth = "auth";
    public static final String authInfo = "auth_info";
    public static final String authName = "auth_name";
    public static final String authType = "auth_type";
    public static final String authId = "auth_id";
    public static final String authFinish = "auth_finish";
    // The value ends in upper-case ZM, unlike the lowercase auth_ values beside it, and matching
    // is case-sensitive.
    public static final String authZm = "auth_ZM";
    public static final String easterEggText = "exampletechnologywillcrashsoon..";
    public static final String action = "action";
    /**
     * 跳到动态页面的指定天
     */
    public static final String dayCount = "day_count";
    /**
     * im需要用的bean
     */
    public static final String user = "user";
    public static final String serviceTime = "service_time";
    public static final String serviceBuy = "service_buy";
    public static final String imChatIntent = "im_chat_intent";
    /**
     * 认证里的key
     */
    public static final String applyPhone = "apply_phone";
    public static final String applyReal = "apply_real";
    public static final String applyService = "apply_service";
    public static final String applyType = "apply_type";
    public static final String chatCard = "chat_card";
    // Shares the value "notification" with the notification field further down, so both fields
    // name the same entry.
    public static final String notificationSetting = "notification";
    public static final String needSkip = "need_skip";
    public static final String orderBadge = "order_badge";

    public static final String orderMeBadge = "order_me_badge";
    public static final String roomDiscount = "room_discount";
    public static final String orderManage = "order_manage";
    public static final String discountInfo = "discount_info";
    public static final String updateFans = "update_fans";
    // Same value as updateFans, so the two fields are interchangeable.
    public static final String updateFans2 = "update_fans";
    public static final String roomUserList = "room_user_list";
    public static final String resultSendGift = "result_send_gift";
    public static final String videoTimeGuide = "video_time_guide";  //跳转时长插件的引导界面

    public static final String isInstallFirst = "is_install_first";
    // The value writes chatcard as one word, whereas chatCard above uses chat_card, so they are
    // different strings.
    public static final String hasNewChatcard = "has_new_chatcard";
    public static final String callConfigTip = "call_config_tip";
    public static final String sortPart = "sort_part";
    public static final String sortFollow = "sort_follow";
    public static final String levelPage = "level_page";
    public static final String roomUser = "room_user";
    public static final String guestExit = "guest_exit";
    public static final String showGuestTip = "show_guest_tip";
    // skillId and skillIdEdit further down are separate strings; the second extends the first with
    // _edit.
    public static final String skillId = "skill_id";

    public static final String photoUrl = "photo_url";
    public static final String firstLogin = "first_login";//首次登录
    /**
     * 个人相册
     */
    public static final String imageUrls = "image_urls";
    public static final String imageIndex = "image_index";
    public static final String orderService = "order_service";
    public static final String serviceEdit = "service_edit";
    public static final String serviceEditInfo = "service_edit_info";
    public static final String serviceVoice = "service_voice";
    public static final String serviceSkill = "service_skill";

    public static final String firstEnterSkillDetail = "first_enter_skill_detail";
    public static final String firstClickImGift = "first_click_im_gift";
    public static final String systemTime = "system_time";
    public static final String isReadAgree = "is_read_agree";
    // isReadAgree and isAlreadyReadAgree hold different strings, and the latter's value is spelled
    // differently from its field name.
    public static final String isAlreadyReadAgree = "is_alread_read_agree";
    public static final String orderIdx = "order_idx";
    public static final String orderId = "order_id";
    public static final String orderState = "order_state";
    public static final String statusMode = "status_mode";
    public static final String skillIdEdit = "skill_id_edit";
    public static final String installInstallApp = "install_install_app";
    public static final String firstShowFoundGuide = "first_show_found_guide";
    public static final String serviceRemind = "service_remind";
    public static final String account = "account";
    public static final String beautyNum = "beauty_num";
    public static final String voiceLive = "voice_live";
    public static final String beautyParams = "beauty_params";
    public static final String firstIntoVoice = "first_into_voice";         //第一次进入这样类型的直播
    public static final String firstIntoFollow = "first_into_follow";
    public static final String showNetworkTipTime = "show_network_tip_time";
    public static final String anchorIdx = "anchor_idx";
    public static final String anchorGrade = "anchor_grade";//主播的贵族等级
    // roomId is the plain room key; redPacketRoomId, webRoomId and superRoomId are separate
    // strings.
    public static final String roomId = "room_id";
    public static final String guardList = "guard_list";
    public static final String anchorPhoto = "anchor_photo";
    public static final String watchAnchorId = "watch_anchor_id";
    public static final String stickerIdBg = "sticker_id_bg";
    public static final String stickerText = "sticker_text";
    public static final String stickerFirstRemind = "sticker_first_remind";
    public static final String freeBarrageId = "free_barrage_id";
    public static final String guardIntro = "guard_intro";
    public static final String voiceGiftEffect = "voice_gift_effect";
    public static final String loginAccounts = "login_accounts";
    // The value has no underscore between to and login, unlike what the field name suggests. Use
    // the constant rather than deriving the string from the name.
    public static final String toLoginType = "tologin_type";
    public static final String newShowGift = "new_show_gift";
    public static final String newShowDf = "new_show_df";
    public static final String guestUserInfo = "guest_user_info";
    public static final String turntableType = "turntable_type";
    public static final String boxRecordType = "box_record_type";
    public static final String gradleLevel = "gradle_level";
    /*
     * 声音key
     * */
    public static final String voiceRoom = "voice_room";
    public static final String voiceGiftUser = "voice_gift_user";
    public static final String voiceGiftStyle = "voice_gift_style";
    public static final String voiceSeat = "voice_seat";
    public static final String voiceManager = "voice_manager";
    // voiceIsTalk, voiceIsAtUser, voiceIsVoice, voiceIsFrom and voiceSelectChat run words together
    // after voice_, so their values cannot be rebuilt by converting the field names to snake_case.
    public static final String voiceIsTalk = "voice_istalk";
    // The value's spelling differs from the field name in two words; only the exact string given
    // here matches.
    public static final String voiceTalkQueue = "vocie_talk_quene";
    public static final String voiceIsAtUser = "voice_isatuser";
    public static final String voiceCloseInput = "voice_close_input";
    public static final String voiceIsVoice = "voice_isvoice";
    public static final String voiceIsFrom = "voice_isfrom";
    public static final String voiceHotCoin = "voice_hot_coin";
    public static final String voicePermission = "voice_permission";
    public static final String voiceSelectChat = "voice_selectchat";
    public static final String voiceBoss = "voice_boss";
    public static final String voiceEarnings = "voice_earnings";
    public static final String videoEarnings = "video_earnings";
    public static final String voiceGiftCount = "voice_gift_count";
    public static final String kidModel = "kid_model";
    public static final String vipPay = "vip_pay";
    public static final String vipWeb = "vip_web";

    public static final String vipWebInfo = "vip_web_info";
    public static final String vipCarPay = "vip_car_pay";
    public static final String fontSize = "font_size";
    public static final String giftType = "gift_type";
    public static final String chatUser = "chat_user";
    public static final String image = "image";
    public static final String gradleData = "gradle_data";
    public static final String gradleStoreCoin = "gradle_store_coin";
    public static final String gradleStoreLevel = "gradle_store_level";
    public static final String showAdDay = "show_ad_day";
    public static final String boxVoice = "box_voice";
    public static final String winVoice = "win_voice";
    public static final String phone = "phone";
    public static final String password = "password";
    public static final String captcha = "captcha";

    /**
     * 启动跳转
     */
    public static final String room = "room";
    public static final String anchor = "anchor";
    public static final String tourists = "tourists"; // 首次启动游客登录的key
    public static final String flagLogin = "flag_login"; // 重新登录
    public static final String notificationKey = "notification_key";
    // Same value as notificationSetting, so the two are aliases for one entry; notificationKey is
    // a different string.
    public static final String notification = "notification";

    /**
     * 首页的直播分类
     */
    public static final String hot = "hot";
    // hot, follow, rank, me and message are bare words, and none of them is duplicated by another
    // constant in this class.
    public static final String follow = "follow";
    public static final String rank = "rank";
    public static final String me = "me";
    public static final String message = "message";
    // The value is "newmsg" with no underscore, unlike message and the snake_case values
    // elsewhere.
    public static final String newMsg = "newmsg";


    /**
     * 状态码
     */
    public static final String codeA00000 = "A00000";
    // Like codeA00006 and the other code* fields above, these are A-prefixed five-character
    // strings. As Strings they must be compared with equals, not ==.
    public static final String codeA00001 = "A00001";
    public static final String codeA00002 = "A00002";
    public static final String codeA00003 = "A00003";
    public static final String codeA00004 = "A00004";
    public static final String codeA00005 = "A00005";
}
