/*
 * Collects the app's server addresses: a base server URL read from the app.server.host and
 * app.server.port system properties, mutable host fields that all start from it, builder methods
 * that append an API path to one host, and a long list of path and full-URL constants. Callers
 * pair a path constant with a build method, and the result reflects whatever the host fields hold
 * at that moment. switchDomain rewrites the host fields in place and passes the domain to the
 * socket layer, so URLs built after it use the new hosts. Constants that already embed a host are
 * fixed when the class loads and do not follow a later switch. pickAvailableDomain and
 * buildDomainNameUrl are the probing and lookup-address helpers for choosing a domain.
 */
package com.tg.live.util;

import android.net.Uri;
import android.util.Log;

import com.tg.live.net.socket.BaseSocket;

public class ApiUrls {
    // 默认域名: all at the server the setting names (app.server.host / app.server.port, read once
    // at start; stubs/server serves there)
    private static final String serverUrl = "http://" + System.getProperty("app.server.host", "127.0.0.1") + ":" + System.getProperty("app.server.port", "18080");
    /**
     * Only mobileHost and mobClientHost end in '/', so paths joined to them are written without a
     * leading slash; with the defaults this is the scheme, host, port and one slash.
     */
    public static String mobileHost = serverUrl + "/";
    /**
     * Every host field starts equal to serverUrl and is non-final so switchDomain can replace it;
     * code that reads a host field after a switch sees the new value, but strings built earlier
     * keep the old one.
     */
    public static String roomHost = serverUrl;
    public static String payHost = serverUrl;
    public static String yuebaHost = serverUrl;
    public static String fileHost = serverUrl;
    public static String h5Host = serverUrl;
    public static String csHost = serverUrl;
    public static String mobHost = serverUrl;
    public static String mobClientHost = serverUrl + "/";
    public static String tuiRegHost = serverUrl;
    public static String liveTgHost = serverUrl;
    /**
     * Holds only the host name, with no scheme or port, so it cannot be used with the build
     * methods and isAppUrl does not check it.
     */
    public static String testRoomHost = System.getProperty("app.server.host", "127.0.0.1");
    public static String roomHostAlt = serverUrl;
    public static String mobileSecureHost = serverUrl;
    /**
     * An absolute address outside the app's hosts; it is not derived from serverUrl and
     * switchDomain never changes it.
     */
    public static String riskControlEventUrl = "http://api.fengkongcloud.com/v3/event";
    /**
     * Built once from serverUrl rather than from a host field, so switchDomain leaves it
     * unchanged.
     */
    public static String ipLookupUrl = serverUrl + "/ipJson.jsp?json=true";

    /**
     * The text switchDomain looks for inside each host field; with the default serverUrl a host
     * contains it only when app.server.host is set to a name that includes it.
     */
    private static final String baseDomain = "live-app.example";
    /**
     * Order is the probe order of pickAvailableDomain, which reads indexes 0 to 2 directly, so the
     * array must keep at least three entries.
     */
    public static final String[] candidateDomains = {baseDomain, "backup-one.example", "backup-two.example"};
    /**
     * Starts with '/' because buildDomainNameUrl appends it to a host that has no trailing slash.
     */
    public static final String domainNamePath = "/v3_7_3/GetDomainName.aspx";
    public static final String fallbackHostUrl = "http://203.0.113.36";

    // ==================== URL 构建方法 ====================

    public static String buildRoomUrl(String apiName) {
        // Plain concatenation with no separator, encoding or null check; a null apiName yields the
        // host followed by the text "null".
        return roomHost + apiName;
    }

    public static String buildMobileSecureUrl(String apiName) {
        return mobileSecureHost + apiName;
    }

    public static String buildRoomAltUrl(String apiName) {
        return roomHostAlt + apiName;
    }

    public static String buildMobileUrl(String apiName) {
        // Example: buildMobileUrl(registerPath) gives serverUrl, '/', then
        // "v2_5_5/Register/reg.aspx", one slash in total because mobileHost supplies it.
        return mobileHost + apiName;
    }

    public static String buildPayUrl(String apiName) {
        return payHost + apiName;
    }

    public static String buildYuebaUrl(String apiName) {
        return yuebaHost + apiName;
    }

    public static String buildFileUrl(String apiName) {
        return fileHost + apiName;
    }

    public static String buildH5Url(String apiName) {
        return h5Host + apiName;
    }

    public static String buildCsUrl(String apiName) {
        return csHost + apiName;
    }

    public static String buildMobUrl(String apiName) {
        return mobHost + apiName;
    }

    public static String buildMobClientUrl(String apiName) {
        return mobClientHost + apiName;
    }

    public static String buildTuiRegUrl(String apiName) {
        return tuiRegHost + apiName;
    }

    public static String buildLiveTgUrl(String apiName) {
        return liveTgHost + apiName;
    }

    /** The H5 pages (/Task/..., /UserInfo/...) stand on the yueba host. */
    public static String buildWebUrl(String apiName) {
        // Delegates to buildYuebaUrl, so after switchDomain these pages also get yuebaHost's
        // switched domain and http scheme.
        return buildYuebaUrl(apiName);
    }

    /** Whether the address stands on one of the app's own hosts, whose pages may be given the login token. */
    public static boolean isAppUrl(String url) {
        // A null url gives a null host, and so does a string Uri cannot read a host from, such as
        // one with no scheme; the loop then matches nothing and the result is false.
        String host = url == null ? null : Uri.parse(url).getHost();
        // Only host names are compared, so scheme, port and path are ignored; a URL on a
        // configured host name at any other port still counts as an app URL.
        for (String appHost : new String[]{mobileHost, roomHost, payHost, yuebaHost, fileHost, h5Host, csHost, mobHost,
                mobClientHost, tuiRegHost, liveTgHost, roomHostAlt, mobileSecureHost}) {
            // Each host field is parsed on every call, so the check follows the current values
            // after switchDomain; with the defaults all thirteen yield the same host name, and the
            // case-insensitive match also accepts it in upper case.
            if (host != null && host.equalsIgnoreCase(Uri.parse(appHost).getHost())) {
                return true;
            }
        }
        return false;
    }

    // ==================== 域名管理 ====================

    public static void switchDomain(String targetDomain) {
        Log.i("MDY", "confirmDomain=" + targetDomain);
        // The socket domain is set before the early return below, so it is updated even when the
        // host fields already contain the target.
        BaseSocket.getInstance().setDomain(targetDomain);

        // 如果已经是目标域名，跳过替换
        if (mobileHost.contains(targetDomain)) return;

        // Only occurrences of baseDomain are rewritten; once the hosts hold another domain, a
        // later call for a third domain finds no baseDomain and leaves them unchanged, changing
        // only the socket domain.
        mobileHost = mobileHost.replace(baseDomain, targetDomain);
        roomHost = roomHost.replace(baseDomain, targetDomain);
        payHost = payHost.replace(baseDomain, targetDomain);
        // 替换后不再含有默认域名时，yueba 改用 http
        yuebaHost = yuebaHost.replace(baseDomain, targetDomain);
        if (!yuebaHost.contains(baseDomain)) {
            yuebaHost = yuebaHost.replace("https", "http");
        }
        fileHost = fileHost.replace(baseDomain, targetDomain);
        h5Host = h5Host.replace(baseDomain, targetDomain);
        csHost = csHost.replace(baseDomain, targetDomain);
        mobHost = mobHost.replace(baseDomain, targetDomain);
        mobClientHost = mobClientHost.replace(baseDomain, targetDomain);
        tuiRegHost = tuiRegHost.replace(baseDomain, targetDomain);
        liveTgHost = liveTgHost.replace(baseDomain, targetDomain);
        // roomHostAlt and mobileSecureHost are not in this list, so they keep whatever domain they
        // had.
        testRoomHost = testRoomHost.replace(baseDomain, targetDomain);
    }

    // 依次检测候选域名，都不可用时返回最后一个
    public static String pickAvailableDomain() {
        // Each candidate is probed with "mobile." in front of it; if the first is unreachable and
        // the second reachable, "backup-one.example" is returned, and the third is returned
        // without being probed.
        String result = candidateDomains[0];
        if (NetworkUtils.isReachable("mobile." + result)) return result;
        result = candidateDomains[1];
        if (NetworkUtils.isReachable("mobile." + result)) return result;
        return candidateDomains[2];
    }

    public static String buildDomainNameUrl(String selectedHost) {
        String hostUrl = selectedHost;
        if (!hostUrl.contains("http://")) {
            hostUrl = "http://" + hostUrl;
        }
        return hostUrl + domainNamePath;
    }

    /**
     * The build methods add no separator, so a path without a leading slash needs mobileHost or
     * mobClientHost, the only hosts ending in '/'; a path with a leading slash on those two hosts
     * gets a double slash.
     */
    public static final String userInfoPath = "v2_5_7/user/getUserInfo.aspx";
    public static final String userInfoV3Path = "/live/getuserinfo_v3.aspx";
    public static final String userCashPath = "v2_5_7/user/getUserCash.aspx";
    public static final String updateUserInfoPath = "v2_5_7/user/updateUserInfo.aspx";
    public static final String weixinCallbackPath = "Api/ThirdLogin-17/WeiXinCallback.aspx";
    public static final String sinaWeiboCallbackPath = "Api/ThirdLogin-17/SinaWeiboCallback.aspx";
    public static final String qqCallbackPath = "Api/ThirdLogin-17/QQCallback.aspx";
    public static final String buyNumberPath = "/V/9158H5Pay/buyNumber/liang.aspx?darkmode=0";
    public static final String loginRecommendPath = "/live/GetLoginRecommend.aspx";
    public static final String registerPath = "v2_5_5/Register/reg.aspx";
    public static final String userTokenPath = "ThirdApi/getUserToken.aspx";
    public static final String viewInfoNewPath = "/live/get_viewinfo_new.aspx";
    public static final String verifyPhonePath = "Api/PhoneBind/VerifyPhone.aspx";
    /**
     * A full URL built from mobileSecureHost when the class loads; mobileSecureHost is not
     * rewritten by switchDomain anyway, so this keeps the start-up server.
     */
    public static final String otherPhoneOneKeyLoginUrl = mobileSecureHost + "/v3_7_3/OtherPhoneOneKeyLogin.aspx";
    public static final String userLogOutPath = "Api/User/UserLogOut.aspx";
    public static final String validSecondPwdPath = "Api/PhoneBind/validSecondPwd.aspx";
    public static final String validAnswerPath = "Api/PhoneBind/validAnswer.aspx";
    public static final String validEncryptedPath = "Api/PhoneBind/validEncrypted.aspx";
    public static final String taskSystemPath = "Api/Client/TaskSystem.aspx";

    public static final String searchListPath = "/live/search_list.aspx";
    /**
     * These four pages differ only in the permissiontype value, 1 to 4, and are all fixed to
     * mobileSecureHost at class load.
     */
    public static final String jurisdictionType1Url = mobileSecureHost + "/Jurisdiction/index.html?permissiontype=1";
    public static final String jurisdictionType2Url = mobileSecureHost + "/Jurisdiction/index.html?permissiontype=2";
    public static final String jurisdictionType3Url = mobileSecureHost + "/Jurisdiction/index.html?permissiontype=3";
    public static final String jurisdictionType4Url = mobileSecureHost + "/Jurisdiction/index.html?permissiontype=4";
    public static final String videoStickerPath = "v3_7_3/GetVideosticker.aspx";
    public static final String teamFightDescriptionUrl = mobileSecureHost + "/Teamfight/Description.aspx";
    public static final String anchorWishListPath = "/Guard/AnchorWishList";
    /**
     * Captures yuebaHost at class load, so unlike buildYuebaUrl it keeps the original domain and
     * scheme after switchDomain rewrites yuebaHost.
     */
    public static final String hideActivatedFanGroupUrl = yuebaHost + "/Guard/HideTobeActivatedFanGroupList";
    public static final String senseMeLicensePath = "/images/android/SenseME.lic";
    public static final String voiceGameListUrl = yuebaHost + "/Index/getVoiceGameList";
    public static final String voiceRoomTagListPath = "/Share/GetVoiceRoomTagList";
    public static final String taskDescriptionPath = "/Task/Description";
    public static final String taskRewardPreviewPath = "/Task/RewardPreview";
    public static final String taskLuxuryRewardsPath = "/Task/LuxuryRewards";
    public static final String paymedalConfigListPath = "/Index/GetPaymedalConfigList";
    public static final String taskPreviewPath = "/Task/Preview";
    /**
     * An absolute address outside the app's hosts, with miaoXiaServerUrl on its own port and
     * ending in '/'; switchDomain does not touch either.
     */
    public static final String miaoXiaIndexUrl = "http://mxz.partner-site.example/index.html";
    public static final String miaoXiaServerUrl = "http://mxz.partner-site.example:8080/";
    public static final String miaoXiaInfoPath = "/Task/GetMiaoXiaZhuanInfo";
    public static final String firstChargePackagePath = "/Task/FirstChargePackage";

    /**
     * Both one-key phone URLs are fixed at class load from mobileSecureHost, like
     * otherPhoneOneKeyLoginUrl.
     */
    public static final String phoneOneKeyLoginUrl = mobileSecureHost + "/v3_7_3/PhoneOneKeyLogin.aspx";
    public static final String oneKeyBindPhoneUrl = mobileSecureHost + "/v3_7_3/OneKeyBindPhone.aspx";
    public static final String preparePath = "/V/9158H5PayRoom/prepareNew.aspx";
    public static final String pasterConfigPath = "/Index/GetPasterConfig";
    public static final String newUserGiftListPath = "v3_7_3/GetNewUserGiftList.aspx";
    public static final String deleteCardInfoPath = "/UserInfo/DeleteCardInfo";
    public static final String touristModeConfigPath = "/v3_7_3/GetTouristModeConfig.aspx";
    public static final String quickSpeakingPath = "/index/GetQuickSpeaking";
    public static final String welcomeSentencePath = "/index/GetWelcomeSentence";
    public static final String saveWelcomeSentencePath = "/index/SaveWelcomeSentence";
    /**
     * Already carries a query string, so any further parameters must be appended with '&', not
     * '?'.
     */
    public static final String popularityCommentPath = "/DataFactory/DataService.aspx?method=PopularityComment";
    public static final String giftPackageIndexPath = "GiftPackage/index.aspx";
    public static final String vipLevelPath = "/V/9158H5Pay/vip_v2/level.aspx";
    public static final String myCarIndexPath = "/MyCar/Index";
    public static final String carInfoListPath = "/MyCar/CarInfoList.aspx";
    public static final String carDescriptionPath = "/MyCar/CarDescription.html";
    /**
     * carUserInfoUrl, fanGroupMedalNameUrl and dressMallV2Url are full URLs frozen from yuebaHost
     * at class load, not paths for buildYuebaUrl.
     */
    public static final String carUserInfoUrl = yuebaHost + "/MyCar/GetUserInfo";
    public static final String fanGroupMedalNameUrl = yuebaHost + "/Guard/FanGroupSetAnchorMedalName";
    public static final String dressMallV2Url = yuebaHost + "/MyCar/DressMall_V2";
    /**
     * Ends at "vip_type=", so the caller appends the type value directly after the joined URL.
     */
    public static final String buyVipPath = "/V/9158H5Pay/vip/buy_vip.aspx?action=buy&vip_type=";
    public static final String suggestionsV2Path = "/mobile/Suggestions_v2.aspx";
    public static final String kefuIndexPath = "/V/9158H5Pay/kefu/v1/index.html";
    public static final String voiceLiveInfoPath = "v3_7_3/GetVoiceLiveInfo.aspx";
    public static final String providentFundPath = "ProvidentFund/index.aspx";
    public static final String leisureControlPath = "mobile/LeisureControl.aspx";
    public static final String vipHelpPath = "/V/9158H5Pay/vip_v1/help.aspx";
    public static final String setSecondPwdPath = "v3_7_3/SetSecondPwd.aspx";
    public static final String activityGiftListPath = "v3_7_3/GetActivityGiftList.aspx";
    public static final String findBackPwdFirstPath = "v3_7_3/FindBackPwd_first.aspx";
    public static final String findBackPwdSecondPath = "v3_7_3/FindBackPwd_Second.aspx";
    public static final String luckyDayPath = "/Rank/LuckyDay";
    public static final String myGradeLevelPath = "/MyGradeLevel/index.aspx";
    public static final String searchVoiceRoomPath = "/SearchRoom/SearchVoiceRoom";
    public static final String searchUserPath = "/SearchRoom/SearchUser";
    public static final String accurateSearchUserPath = "/SearchRoom/AccurateSearchUser";
    public static final String blindBoxDescriptionPath = "/BlindBox/Description";
    public static final String myBlindBoxOpenRecordListPath = "/BlindBox/GetMyBlindBoxOpenRecordList";
    public static final String userBlindBoxStatisticsPath = "/BlindBox/UserOpenBlindBoxStatistics";
    public static final String todayBlindBoxLuckyListPath = "/BlindBox/GetTodayBlindBoxLuckyList";
    public static final String blindBoxConfigInfoPath = "/BlindBox/GetBlindBoxConfigInfo";
    public static final String checkLoginSendCodePath = "/v3_7_3/CheckLoginSendCode.aspx";
    public static final String checkLoginPhoneCodePath = "/v3_7_3/CheckLoginPhoneCode.aspx";
    public static final String homeAdvertiseListPath = "/index/GetHomeAdvertiseList";
    public static final String roomPwdSwitchPath = "/index/GetRoomPwdSwitch";
    /**
     * Built from serverUrl itself, not from a host field, so it never changes after class load.
     */
    public static final String gashaponMachineUrl = serverUrl + "/GashaponMachine/Index";
    public static final String gashaponMachineSwitchPath = "/index/GetGashaponMachineSwitch";
    public static final String tuiIndexPath = "/tui/index.html";
    public static final String activityIconConfigPath = "Task/GetActivityIconConfig";
    public static final String miaoboGiftListPath = "/index/GetMiaoboGiftListForKuai";
    public static final String miaoboAnchorListPath = "/index/GetMiaoboAnchorList";
    public static final String miaoboUserInfoPath = "/index/GetMiaoboUserInfo";

    /**
     * Carries a method query parameter; extra parameters go after it with '&'.
     */
    public static final String hotRecommendListPath = "/DataFactory/DataService.aspx?method=GetHotRecommendList";
    public static final String partListPath = "/live/part_list_11.aspx";
    /**
     * The two lines starting here end with a space inside the string, which becomes part of the
     * joined URL.
     */
    public static final String nearbyLiveListPath = "/live/GetNearbyLiveList.aspx ";
    public static final String talentAnchorListPath = "/live/GetTalentAnchorList.aspx ";
    public static final String voiceOnlineListPath = "/live/GetVoiceOnlineList.aspx";
    public static final String userFollowOnlinePath = "/live/get_userfollowOnline.aspx";
    public static final String adPath = "/live/getad.aspx";
    public static final String adV2Path = "/live/getad_v2.aspx";
    public static final String halfYearPath = "/live/gethalfayear.aspx";
    public static final String userFollowPath = "/live/get_userfollow.aspx";
    public static final String userFollowActionPath = "/live/userFollow.aspx";
    public static final String serverPortListPath = "/ServerInfo/get_ServerPortList";
    public static final String myBabyPath = "/MyPurse/MyBaby";
    public static final String voiceAdminPath = "v3_7_2/VoiceAdmin.html";
    public static final String configV12Path = "/live/get_config_12.aspx";
    public static final String configPath = "/live/get_config.aspx";
    public static final String liveHeadupPath = "/room/live_headup.aspx";
    public static final String contributionListPath = "/live/get_contribution_list.aspx";
    public static final String charmRankPath = "/Rank/charmRank";
    public static final String searchTuiPath = "/live/search_tui.aspx";
    /**
     * Ends in '?', so query parameters are appended straight after the joined URL without another
     * separator.
     */
    public static final String saveSuggestionPath = "/mobile/SaveSuggestion.aspx?";
    public static final String gameIndexPath = "/game/index.aspx";
    public static final String gameUrlGoPath = "/game/urlgo.aspx";
    public static final String sharePath = "/Share/fenxiang.aspx";
    public static final String infoSavePath = "/live/info_save.aspx";
    public static final String userAgreementPath = "/Agreement/UserAgreement";
    public static final String anchorThreeCharmListPath = "/Rank/AnchorThreeCharmList_v2";
    /**
     * Carries a fixed ptype query value; further parameters need '&'.
     */
    public static final String appVersionPath = "Api/Version/getAppVersion.aspx?ptype=3";
    public static final String scLoginOperatePath = "/V7.1/scLoginOperate.aspx";
    public static final String randomHotPath = "/live/get_randomhot.aspx";
    public static final String rankHtmlPath = "v3.7.1/rank/rank.html";
    public static final String loginOutPath = "loginout/loginout.aspx";
    public static final String loginBillingPath = "v3_7_2/getloginbilling.aspx?type=9";
    /**
     * An absolute address outside the app's hosts; it is neither built from serverUrl nor
     * rewritten by switchDomain.
     */
    public static final String ipInfoTaobaoUrl = "http://ip.taobao.com/service/getIpInfo.php";
    public static final String statisticsBillingPath = "v3_7_2/statisticstbilling.aspx";
    public static final String waterfallBillingPath = "v3_7_2/getwaterfallbilling.aspx";
    public static final String giftJsonPath = "v3_7_3/getgiftjson.aspx";
    public static final String mobilePackageListPath = "/SearchRoom/GetMobilePackageList";
    public static final String voiceGiftJsonPath = "v3_7_3/GetVoiceGiftJson.aspx";
    public static final String voiceLuckyGiftJsonPath = "v3_7_3/GetVoiceLuckyGiftJson.aspx";
    public static final String expressionJsonPath = "v3_7_3/GetExpressionJson.aspx";
    public static final String userActivationPath = "v3_7_2/useractivation.html";
    public static final String androidPayPath = "/v/9158H5Pay/android_pay.html";
    public static final String visitorsToLoginPath = "v3_7_3/VisitorsToLogin.aspx";
    public static final String qqBindPath = "v3_7_3/AndroidThirdBind/QQBind.aspx";
    public static final String weixinBindPath = "v3_7_3/AndroidThirdBind/WeiXinBind.aspx";
    public static final String weiboBindPath = "v3_7_3/AndroidThirdBind/WeiBoBind.aspx";
    public static final String roomNameByIdPath = "/live/getroomnamebyroomid.aspx";
    public static final String rankTop3Path = "v3.7.1/rank/GetRankTop3.aspx";
    public static final String rankIndexPath = "/Rank/index";
    public static final String configListPath = "/Config/get_ConfigList";
    public static final String fanContributionTop3Path = "/live/getfancontributionstop3.aspx";
    public static final String evaluationIndexPath = "/Evaluation/Index";
    public static final String placeOrderPath = "/Order/Place_Order";
    public static final String anchorSpecificationsPath = "/Agreement/AnchorSpecifications";

    /**
     * Paths in this block and the next mix leading-slash and no-slash forms, so each must be
     * paired with a host by the joining rule above.
     */
    public static final String privacyPolicyPath = "/9158PrivacyPolicy/index.html";
    public static final String agreementIndexPath = "/Agreement/Index";
    public static final String helpPath = "/V7.1/help/help.html";
    public static final String shareIndexPath = "/Share/Index";
    public static final String glamourListPath = "/Rank/GlamourList";
    public static final String tuiListPath = "/live/tuilist.aspx";
    public static final String promoShareRecordPath = "Api/promo_Sharerecord.aspx";
    public static final String promoShareNumPath = "Api/promo_ShareNum.aspx";
    public static final String roomActivityV2Path = "/live/get_roomac_v2.aspx";
    public static final String roomActivityV3Path = "/live/get_roomac_v3.aspx";
    public static final String maiXuActivityListPath = "/live/get_maixuactivitylist.aspx";
    public static final String voiceShareInfoPath = "/Share/GetVoiceShareInfo";
    public static final String shareToUpdatePath = "/Share/ToUpdate.aspx";
    public static final String nearListPath = "/live/near_list.aspx";
    public static final String userRoomPath = "/live/get_userroom.aspx";
    /**
     * The two handler paths differ only in the act query value, 3 or 2.
     */
    public static final String alizmAct3Path = "/apps/AlizmHandler.ashx?act=3";
    public static final String alizmAct2Path = "/apps/AlizmHandler.ashx?act=2";
    public static final String faceInitPath = "/FaceAuthentication/InitializeFace_v2.aspx";
    public static final String signListPath = "v2_5_7/sign/sign_list.aspx";
    public static final String signGetPath = "v2_5_7/sign/sign_get.aspx";

    public static final String ybFilePath = "/YBQnew/file";
    public static final String updateUserContractPath = "v2_5_7/user/updateUserContract.aspx";
    public static final String keFuInfoPath = "/V/9158H5Pay/mine_icon_advice/keFuInfo.aspx";
    /**
     * Carries a complete fixed query string, so callers use it as is and append nothing.
     */
    public static final String clientPhonePath = "/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0";
    public static final String userListPath = "v3/user/getUserList.aspx";
    public static final String myChatCardListPath = "/ChatCard/GetMyChatCardList";
    public static final String evaluationInfoByIdxPath = "/OnetoOne/GetEvaluationInfoByIdx";
    public static final String appMsgEvaluationByIdxPath = "/OnetoOne/GetAppMsg_EvaluationByIdx";
    public static final String guardSeatUserListPath = "/Guard/GetGuardSeatUserList";
    public static final String anchorAccompanySeatListPath = "/Guard/GetAnchorAccompanySeatList";
    /**
     * Ends with a space inside the string, which is kept in any URL joined from it.
     */
    public static final String myFanGroupAnchorListPath = "/Guard/GetMyFanGroupAnchorList ";
    public static final String userFollowByIdxPath = "/OnetoOne/GetUserFllowByIdx";
    public static final String userFollowInfoTypePath = "/OnetoOne/GetUserFllowInfoType";
    /**
     * Despite the Path suffix, this and myGuardAnchorListPath are full URLs on yuebaHost fixed at
     * class load; passing them to a build method would prepend a second host.
     */
    public static final String privateLetterBlacklistPath = yuebaHost + "/Index/GetPrivateLetterPullBlackUserList";
    public static final String myGuardAnchorListPath = yuebaHost + "/Guard/GetMyGuardAnchorList";
    public static final String saveFollowPushStatePath = "/OnetoOne/SaveFollowUserPushState";
    public static final String appFirstMenuListPath = "/live/GetAppFirstMenuList.aspx";
    public static final String appYuyinMenuListPath = "/live/GetAppYuyinMenuList.aspx";
    public static final String positionIndexPath = "v3_7_2/GetPositionIndex.aspx";
    public static final String weixinPublicPath = "weixinpublic_new/index.html";
    public static final String saveDeviceIdPath = "/index/SaveDeviceIdInfo";
    public static final String newUserSendChatCardPath = "/ChatCard/ChatCard_NewUserSendChatCard";
    public static final String voiceSharePath = "/VoiceShare/index.html";
    public static final String voiceRankPath = "/rank/VoiceRank";
    public static final String myVoiceIncomePath = "/MyPurse/MyVoiceIncome";
    public static final String myBabyIncomePath = "/MyPurse/MyBabyIncome";
    public static final String isOpenMobPath = "/V/9158H5PayRoom/IsopenMob.aspx";
    public static final String winningAssistantPath = "/rank/WinningAssistant";
    public static final String protocolPopupPath = "/Agreement/ProtocolPopup";
    public static final String floatingAdListPath = "/SearchRoom/GetFloatingAdvertisementList";
    public static final String firstHotLiveV2Path = "/live/GetFirstHotLive_V2.aspx";
    public static final String updateSignaturePath = "v2_5_7/user/updatesignature.aspx";
    public static final String payActivePath = "/V/9158H5PayRoom/payActive.aspx";
    public static final String indexNewV1Path = "/V/9158H5PayRoom/indexNew_v1.aspx";
    public static final String fanGroupPath = "/Guard/FanGroup";
    public static final String landedIn10DaysPath = "/live/Is_userLandedIn10Days.aspx";
    public static final String agreementHelpPath = "/Agreement/Help";
    /**
     * Has no leading slash, so on a host without a trailing '/' it would join straight onto the
     * port.
     */
    public static final String girlImagePath = "Download/girl.png";
    public static final String featureTagsListPath = "/OnetoOne/GetFeatureTagsList";
    public static final String changeCoverPath = "/OnetoOne/ChangeCover";
    public static final String onetoOneAnchorInfoPath = "/OnetoOne/GetOnetoOneAnchorInfo";
    public static final String certInfoCommonPath = "/OnetoOne/CertInfoCommin";
    public static final String onetoOneHomeListV2Path = "/OnetoOne/GetOnetoOneHomeList_V2";
    public static final String onetoOneBannerListPath = "/OnetoOne/GetOnetoOneBannerList";
    public static final String onetoOneBannerListV2Path = "/OnetoOne/GetOnetoOneBannerList_V2";
    public static final String anchorInfoPath = "/OnetoOne/GetAnchorInfo";
    public static final String albumAndMostTagListPath = "/OnetoOne/GetAlbumAndMostTagList";
    public static final String evaluationInfoByIdxDupPath = "/OnetoOne/GetEvaluationInfoByIdx";
    public static final String shareInfoPath = "/Share/GetShareInfo";
    public static final String durationConfigListPath = "/OnetoOne/GetDurationConfigList";
    public static final String myUnusedChatCardListPath = "/ChatCard/GetMyNoUseChatCardList";
    public static final String saveOnetoOneEvaluationV2Path = "/OnetoOne/SaveOnetoOneEvaluationInfo_V2";
    public static final String chatCardIsSharePath = "/ChatCard/ChatCard_IsShare";
    public static final String watchRecordingPath = "/mobile/GetWatchRecording.aspx";
    public static final String shortNumberPath = "/V/9158H5PayRoom/getShortNumber.aspx";
    public static final String roomPayPath = "/V/9158H5PayRoom/roomPay.aspx";
    public static final String clearWatchRecordingPath = "/mobile/ClearWatchRecording.aspx";
}
