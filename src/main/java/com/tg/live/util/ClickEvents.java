/*
 * Gathers event-name strings as public static final constants so every caller that reports a user
 * action uses the same spelling; the class has no behaviour.
 */
package com.tg.live.util;

public class ClickEvents {

    /**
     * Values mix hyphens, underscores and capitals, as in this key and the next; each must stay
     * exactly equal to the name expected wherever the event is consumed, so renaming a constant is
     * harmless but editing its value changes the event.
     */
    public static final String expressionClick = "Expression-click";//表情点击
    public static final String voiceExpressionDashClick = "voice-Expression-click";//语音房表情点击
    public static final String roomRecommendClick = "room_recommend_click";//点击推荐房间
    public static final String itemExEvent = "itemEx";
    public static final String voiceEmptyWheatClick = "voice_empty_wheat_click";//空麦位点击
    public static final String voiceButtonOnWheatClick = "voice_button_on_wheat_click";//上麦按钮点击
    public static final String voiceEmbraceWheatManageClick = "voice_embrace_wheat_manage_click";//抱麦管理点击
    public static final String voiceEmbraceWheatListClick = "voice_embrace_wheat_list_click";//抱麦列表点击
    public static final String voiceShareClick = "voice_share_click";//分享
    public static final String voiceAnnouncementClick = "voice_announcement_click";//房间公告
    public static final String voiceCalorificValueClick = "voice_calorific_value_click";//热力值
    public static final String voiceShakyClick = "voice_shaky_click";//摇一摇
    public static final String voiceMoreClick = "voice_more_click";//更多
    /**
     * loginEvent and qqEvent hold short values that do not follow the click-suffix pattern of the
     * others.
     */
    public static final String loginEvent = "login";//登录
    public static final String qqEvent = "qq";
    public static final String voiceExpressionButtonClick = "voice_expression_button_click";//语音房表情按钮点击
    public static final String voiceRoomGetInto = "voice_room_get_into";//进入语音房
    public static final String expressionButtonClick = "expression_button_click";//表情按钮点击
    public static final String registSucceed = "regist_succeed";//注册成功
    public static final String myBenefitsClick = "my_benefits_click";//我的福利
}
