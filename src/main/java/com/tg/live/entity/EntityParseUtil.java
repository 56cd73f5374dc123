/*
 * Turns fixed-layout binary records into entity objects. Each record type has a pair of methods. A
 * parseX factory creates an empty instance and hands it, with the bytes, to the parse overload for
 * that type. The overload reads fields at fixed byte offsets through ByteParser and stores them by
 * setter or by direct field write. The overloads share the name parse and are picked by the static
 * type of the first argument, so an existing instance can also be refilled in place; no state is
 * kept between calls.
 */
package com.tg.live.entity;

import com.zalveren.util.ByteParser;

public final class EntityParseUtil {

    public static ThreeHourRank parseThreeHourRank(byte[] data){
        ThreeHourRank threeHourRank = new ThreeHourRank();
        parse(threeHourRank,data);
        return threeHourRank;
    }
    /**
     * The record spans 24 bytes: ints at 0 and 4, an 8-byte long at 8, then ints at 16 and 20.
     */
    public static void parse(ThreeHourRank ins, byte[] data) {
        // 0------主播Idx
        ins.setRoomId(ByteParser.getInt(data, 0));
        // 4-------用户Idx
        ins.setUseridx(ByteParser.getInt(data, 4));
        // 8-------该用户对主播总的亲密度
        ins.setIntimacy(ByteParser.getLong(data, 8));
        // 16--------亲密度排行
        ins.setRank(ByteParser.getInt(data, 16));
        // 20--------显示标记
        ins.setIsVisible(ByteParser.getInt(data, 20));
    }

    public static WishData parseWishData(byte[] data){
        WishData wishData = new WishData();
        parse(wishData,data);
        return wishData;
    }

    /**
     * Seven consecutive ints at offsets 0 through 24, 28 bytes in all, written straight into
     * public fields.
     */
    public static void parse(WishData ins, byte[] data){
//        0------id
        ins.id = ByteParser.getInt(data, 0);
//        4------anchoridx
        ins.anchoridx = ByteParser.getInt(data, 4);
//        8------giftindex
        ins.giftindex = ByteParser.getInt(data, 8);
//        12------giftnum
        ins.giftnum = ByteParser.getInt(data, 12);
//        16-------rewardtype
        ins.rewardtype = ByteParser.getInt(data, 16);
//        20-------opertype
        ins.opertype = ByteParser.getInt(data, 20);
//        24-------recvnum
        ins.recvnum = ByteParser.getInt(data, 24);
    }

    public static PackageGiftUse parsePackageGiftUse(byte[] data){
        PackageGiftUse packageGiftUse = new PackageGiftUse();
        parse(packageGiftUse,data);
        return packageGiftUse;
    }
    /**
     * Layout: an int at 0, a 20-byte name string from 4 to 24, then eight 4-byte values from 24
     * through 52, so the record ends at byte 56.
     */
    public static void parse(PackageGiftUse ins, byte[] data){
        ins.setFromidx(ByteParser.getInt(data, 0));
        ins.setSzFromname(ByteParser.getString(data, 4,24-4));
        ins.setToidx(ByteParser.getInt(data, 24));
        ins.setUseType(ByteParser.getInt(data, 28));
        ins.setFunType(ByteParser.getInt(data, 32));
        ins.setIndex(ByteParser.getInt(data, 36));
        // The count at 40 is read as unsigned, unlike the signed ints around it.
        ins.setNum(ByteParser.getUnsignedInt(data, 40));
        ins.setLastNum(ByteParser.getInt(data,44));
        ins.setRet(ByteParser.getInt(data,48));
        ins.setExternLength(ByteParser.getInt(data,52));
    }

    public static RoomStickerInfo parseRoomStickerInfo(byte[] data){
        RoomStickerInfo roomStickerInfo = new RoomStickerInfo();
        parse(roomStickerInfo,data);
        return  roomStickerInfo;
    }
    /**
     * Three ints at 0 to 8, four floats at 12, 16, 20 and 24 for setX, setY, setW and setH, then a
     * 128-byte string from 28 to 156.
     */
    public static void parse(RoomStickerInfo ins, byte[] data){
        ins.setPaperid(ByteParser.getInt(data, 0));
        ins.setAnchoridx(ByteParser.getInt(data, 4));
        ins.setUsestate(ByteParser.getInt(data, 8));
        ins.setX(ByteParser.getFloat(data, 12));
        ins.setY(ByteParser.getFloat(data, 12+4));
        ins.setW(ByteParser.getFloat(data, 12+8));
        ins.setH(ByteParser.getFloat(data, 12+12));
        ins.setPapercontent(ByteParser.getString(data, 28,156-28));
    }

    public static TeamFightDamageData parseTeamFightDamageData(byte[] data){
        TeamFightDamageData t = new TeamFightDamageData();
        parse(t,data);
        return t;
    }
    /**
     * Two ints at 0 and 4; bytes beyond offset 8 are not read.
     */
    public static void parse(TeamFightDamageData ins, byte[] data){
//        0------ 掉线标记
        ins.setIsLive(ByteParser.getInt(data, 0));
//        4------ 观众idx
        ins.setIdx(ByteParser.getInt(data, 4));
    }

    public static ChangeUserCDNResult parseChangeUserCDNResult(byte[] data){
        ChangeUserCDNResult c = new ChangeUserCDNResult();
        parse(c,data);
        return c;
    }

    /**
     * Four ints are followed by three 256-byte strings at 16, 272 and 528, so the record ends at
     * byte 784. Each length is written as end minus start, e.g. 272-16 = 256.
     */
    public static void parse(ChangeUserCDNResult ins, byte[] data){
        // 0------错误码
        ins.setRet(ByteParser.getInt(data, 0));
        // 4------ 用户ID
        ins.setUseridx(ByteParser.getInt(data, 4));
        // 8------ RTMPID
        ins.setRTMPID(ByteParser.getInt(data, 8));
        // 12----- 线路ID
        ins.setPos(ByteParser.getInt(data, 12));
        // 16-------- FLV流的地址
        ins.setSzFLV(ByteParser.getString(data,16,272-16));
        // 272-------RTMP流的地址
        ins.setSzRTMP(ByteParser.getString(data, 272,528-272));
        //  528------PUSH流的地址
        ins.setSzPush(ByteParser.getString(data, 528,784-528));
    }

    public static VoiceRoomTypeInfo parseVoiceRoomTypeInfo(byte[] data){
        VoiceRoomTypeInfo v = new VoiceRoomTypeInfo();
        parse(v,data);
        return  v;
    }

    /**
     * Only the first 8 bytes are read; any more are ignored.
     */
    public static void parse(VoiceRoomTypeInfo ins, byte[] data){
        ins.setChannelId(ByteParser.getInt(data,0));
        ins.setMasterIdx(ByteParser.getInt(data,4));
    }

    public static VoiceGameInfo parseVoiceGameInfo(byte[] data){
        VoiceGameInfo v = new VoiceGameInfo();
        parse(v,data);
        return  v;
    }

    public static void parse(VoiceGameInfo ins, byte[] data){
        ins.setId(ByteParser.getInt(data,0));
        ins.setAnchorIdx(ByteParser.getInt(data,4));
    }

    public static PrivateBlock parsePrivateBlock(byte[] data){
        PrivateBlock privateBlock = new PrivateBlock();
        parse(privateBlock,data);
        return  privateBlock;
    }

    /**
     * Four ints at 0 to 12, stored straight into public fields.
     */
    public static void parse(PrivateBlock ins, byte[] data){
        ins.ntype = ByteParser.getInt(data,0);
        ins.fromidx = ByteParser.getInt(data,4);
        ins.toidx=ByteParser.getInt(data,8);
        ins.blockstate=ByteParser.getInt(data,12);
    }


    public static CrownInfo parseCrownInfo(byte[] data){
        CrownInfo crownInfo = new CrownInfo();
        parse(crownInfo,data);
        return crownInfo;
    }
    /**
     * A 64-byte name from 4 to 68 and a 256-byte photo string from 68 to 324 sit between two ints,
     * so the record spans 328 bytes.
     */
    public static void parse(CrownInfo ins, byte[] data){
        ins.setUserIdx(ByteParser.getInt(data,0));
        ins.setName(ByteParser.getString(data,4,68-4));
        ins.setUserPhoto(ByteParser.getString(data,68,324-68));
        ins.setUseState(ByteParser.getInt(data,324));
    }

    public static RidePetInfo parseRidePetInfo(byte[] data){
        RidePetInfo p = new RidePetInfo();
        parse(p,data);
        return p;
    }
    public static void parse(RidePetInfo ins, byte[] data){
        ins.setUserId(ByteParser.getInt(data,0));
        ins.setRideId(ByteParser.getInt(data,4));
    }

    public static WelcomeMsg parseWelcomeMsg(byte[] data){
        WelcomeMsg welcomeMsg = new WelcomeMsg();
        parse(welcomeMsg,data);
        return welcomeMsg;
    }
    /**
     * The message runs from offset 8 to the end of the array, so its length comes from data.length
     * rather than a fixed size; a 40-byte array gives a 32-byte message.
     */
    public static void parse(WelcomeMsg ins, byte[] data){
//        0------发送者id
        ins.setUseridx(ByteParser.getInt(data,0));
//        4------主播id
        ins.setAnchoridx(ByteParser.getInt(data,4));
//                8------不定长度字符串
        ins.setMsg(ByteParser.getString(data,8,data.length-8));
    }

    public static ALInfo parseALInfo(byte[] data){
        ALInfo alInfo = new ALInfo();
        parse(alInfo,data);
        return alInfo;
    }

    /**
     * Two 20-byte time strings at 0 and 20, then seven ints from 40 to 64, 68 bytes in all. nDay
     * and nNeedPop are written as fields, not through setters.
     */
    public static void parse(ALInfo ins, byte[] data){
        ins.setBeginTime(ByteParser.getString(data,0,20));
        ins.setEndTime(ByteParser.getString(data,20,20));
        ins.setKeep(ByteParser.getInt(data,40));
        ins.setCurLevel(ByteParser.getInt(data,44));
        ins.setNextLevel(ByteParser.getInt(data,48));
        ins.setCurMoney(ByteParser.getInt(data,52));
        ins.setNeedMoney(ByteParser.getInt(data,56));
        ins.nDay = ByteParser.getInt(data,60);
        ins.nNeedPop = ByteParser.getInt(data,64);
    }

    public static ImToUser parseImToUser(byte[] data){
        ImToUser imToUser = new ImToUser();
        parse(imToUser,data);
        return imToUser;
    }

    /**
     * The nickname spans 65 bytes (4 to 69) and the photo 201 bytes (69 to 270). The ints after
     * them therefore sit at offsets 270 to 294 that are not multiples of 4, and the record ends at
     * byte 298.
     */
    public static void parse(ImToUser ins, byte[] data){
        //      0-------用户Idx
        ins.userIdx = ByteParser.getInt(data,0);
//                4-------用户昵称
        ins.nickname = ByteParser.getString(data,4,65);
//                69--------用户头像
        ins.photo = ByteParser.getString(data,69,270-69);
//                270--------用户等级
        ins.level = ByteParser.getInt(data,270);
//                274--------主播等级
        ins.gradeLevel= ByteParser.getInt(data,274);
//                278--------明星认证
        ins.star = ByteParser.getInt(data,278);
//                282--------服务器编号
        ins.proxyServerId = ByteParser.getInt(data,282);
//                286--------用户的客户端类型
        ins.clientType = ByteParser.getInt(data,286);
//                290--------用户性别
        ins.sex = ByteParser.getInt(data,290);
//                294--------观众在线编号
        ins.index = ByteParser.getInt(data,294);
    }

    public static MoneyBoxResult parseMoneyBoxResult(byte[] data){
        MoneyBoxResult moneyBoxResult = new MoneyBoxResult();
        parse(moneyBoxResult,data);
        return moneyBoxResult;
    }
    /**
     * Two ints, then two 8-byte longs at 8 and 16, then a 34-byte string from 24 to 58.
     */
    public static void parse(MoneyBoxResult ins, byte[] data){
//        0----------返回结果
        ins.setResult(ByteParser.getInt(data,0));
//        4----------保险柜设置的key
        ins.setSetKey(ByteParser.getInt(data,4));
//        8----------账户余额
        ins.setCash(ByteParser.getLong(data,8));
//        16---------保险柜余额
        ins.setBoxCash(ByteParser.getLong(data,16));
//        24---------保险柜bank密码(注意:长度为34字节)
        ins.setBankPassMd5(ByteParser.getString(data,24,34));
    }

    public static InterceptGift parseInterceptGift(byte[] data){
        InterceptGift interceptGift = new InterceptGift();
        parse(interceptGift,data);
        return interceptGift;
    }
    public static void parse(InterceptGift ins, byte[] data){
//        0---------giftID；
        ins.setGiftId(ByteParser.getInt(data,0));
//        4---------nShow；
        ins.setShow(ByteParser.getInt(data,4));
    }
}
