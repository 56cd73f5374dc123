/*
 * Holds integer message codes, each named after its own value, plus one mutable field, mode. The
 * codes are compile-time constants, so Java copies their values into every class that reads them,
 * and changing one means recompiling those classes too.
 */
package com.tg.live.util;

/**
 * 直播间消息ID
 */

public class LiveCommands {

    /**
     * Declarations are not in numeric order, and some numbers in 20001–20049 are not defined (for
     * example 20018, 20024, 20036), so search for a value before adding it.
     */
    public static final int CODE_20031 = 20031;

    public static final int CODE_20030 = 20030;

    public static final int CODE_20032 = 20032;

    public static final int CODE_20033 = 20033;

    public static final int CODE_20034 = 20034;

    public static final int CODE_20035 = 20035;

    public static final int CODE_20037 = 20037;

    public static final int CODE_20038 = 20038;

    public static final int CODE_20039 = 20039;

    public static final int CODE_20043 = 20043;

    public static final int CODE_20047 = 20047;

    public static final int CODE_20048 = 20048;

    public static final int CODE_20049 = 20049;

    public static final int CODE_20044 = 20044;

    public static final int CODE_20045 = 20045;


    /**
     * The only non-final field: static, starting at 1, and any code can reassign it, so readers
     * always see the current shared value rather than an inlined one.
     */
    public static int mode = 0x0001;

    public static final int CODE_20001 = 20001;
    public static final int CODE_20002 = 20002;
    public static final int CODE_20003 = 20003;
    public static final int CODE_20004 = 20004;
    public static final int CODE_20005 = 20005;
    public static final int CODE_20006 = 20006;
    public static final int CODE_20007 = 20007;
    public static final int CODE_20008 = 20008;
    public static final int CODE_20009 = 20009;
    public static final int CODE_20010 = 20010;
    public static final int CODE_20011 = 20011;
    public static final int CODE_20012 = 20012;
    public static final int CODE_20013 = 20013;
    public static final int CODE_20014 = 20014;
    public static final int CODE_20015 = 20015;
    public static final int CODE_20016 = 20016;
    public static final int CODE_20017 = 20017;
    public static final int CODE_20019 = 20019;
    public static final int CODE_20020 = 20020;
    public static final int CODE_20021 = 20021;
    public static final int CODE_20022 = 20022;
    public static final int CODE_20023 = 20023;

    public static final int CODE_20026 = 20026;

    public static final int CODE_20027 = 20027;

    public static final int CODE_20029 = 20029;


    public static final int CODE_20028 = 20028;
    public static final int CODE_10022 = 10022;

    public static final int CODE_30000 = 30000;

    public static final int CODE_10021 = 10021;
}
