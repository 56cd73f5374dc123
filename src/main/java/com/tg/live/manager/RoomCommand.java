/*
 * Integer codes set on RoomMessageDeliver events and matched by their receivers. Three have
 * descriptive names; GiftManager3 posts CMD_GIFT_OBJECT and CMD_UNIQUE_PROPERTY with a Gift in
 * arg1, and CMD_GIFT_USE with a GiftItem in arg2. The rest are named after their own value.
 */
package com.tg.live.manager;

/**
 * Interface fields are implicitly public static final compile-time constants, so they can serve as
 * switch case labels; their order here follows no numeric sequence.
 */
public interface RoomCommand {
    int CMD_1166 = 1166;
    int CMD_1167 = 1167;
    int CMD_1174 = 1174;
    int CMD_1175 = 1175;
    int CMD_1180 = 1180;
    int CMD_1183 = 1183;
    int CMD_1193 = 1193;
    int CMD_1194 = 1194;
    int CMD_1195 = 1195;
    int CMD_1199 = 1199;
    int CMD_1203 = 1203;
    int CMD_1204 = 1204;
    int CMD_1205 = 1205;
    int CMD_1206 = 1206;
    int CMD_1207 = 1207;
    int CMD_1208 = 1208;
    int CMD_1209 = 1209;
    int CMD_1210 = 1210;
    int CMD_1211 = 1211;
    int CMD_1212 = 1212;
    int CMD_1213 = 1213;
    int CMD_1215 = 1215;
    int CMD_1216 = 1216;
    int CMD_1217 = 1217;
    int CMD_1218 = 1218;
    int CMD_1219 = 1219;
    int CMD_1024 = 1024;
    int CMD_1250 = 1250;
    int CMD_1251 = 1251;
    int CMD_1252 = 1252;
    /**
     * Posted by GiftManager3 for package-use fun type 15, with a Gift built from the message in
     * arg1.
     */
    int CMD_GIFT_OBJECT = 1253;
    int CMD_1254 = 1254;
    int CMD_60004 = 60004;
    int CMD_60007 = 60007;
    int CMD_60008 = 60008;
    int CMD_60011 = 60011;
    int CMD_60018 = 60018;
    int CMD_60009 = 60009;
    int CMD_60020 = 60020;
    int CMD_60022 = 60022;
    int CMD_60046 = 60046;
    int CMD_60048 = 60048;
    int CMD_60032 = 60032;
    int CMD_60037 = 60037;
    int CMD_60204 = 60204;
    int CMD_60205 = 60205;
    int CMD_60206 = 60206;
    int CMD_60207 = 60207;
    int CMD_60208 = 60208;
    int CMD_60209 = 60209;
    int CMD_60042 = 60042;
    int CMD_60045 = 60045;
    int CMD_60049 = 60049;
    int CMD_2975 = 2975;
    int CMD_1220 = 1220;
    /**
     * Posted by GiftManager3 with a Gift built from a UniqueProperty in arg1.
     */
    int CMD_UNIQUE_PROPERTY = 1221; //独特道具
    int CMD_1222 = 1222;
    int CMD_1223 = 1223;
    int CMD_1229 = 1229;
    int CMD_1230 = 1230;
    int CMD_1231 = 1231;
    int CMD_1232 = 1232;
    int CMD_1233 = 1233;
    int CMD_1234 = 1234;
    int CMD_1235 = 1235;
    int CMD_1236 = 1236;
    int CMD_1237 = 1237;
    int CMD_1238 = 1238;
    /**
     * Holds the same value as CMD_1222, so a receiver can't tell the two apart, and a switch can't
     * list both as case labels.
     */
    int CMD_1222_B = 1222;
    int CMD_1239 = 1239;
    int CMD_1240 = 1240;
    int CMD_1241 = 1241;
    int CMD_1243 = 1243;
    int CMD_1244 = 1244;
    int CMD_1245 = 1245;
    int CMD_1246 = 1246;
    int CMD_1247 = 1247;
    int CMD_1248 = 1248;
    int CMD_1249 = 1249;
    int CMD_1124 = 1124;
    /**
     * Values of this size still fit in an int, whose maximum is 2147483647.
     */
    int CMD_268539492 = 268539492;
    int CMD_60108 = 60108;
    int CMD_60109 = 60109;
    int CMD_268539495 = 268539495;
    int CMD_20014 = 20014;
    int CMD_60210 = 60210;
    int CMD_268539416 = 268539416;
    int CMD_268539424 = 268539424;
    int CMD_268539425 = 268539425;
    int CMD_268539426 = 268539426;
    int CMD_268539429 = 268539429;
    int CMD_60053 = 60053;
    int CMD_268539446 = 268539446;
    int CMD_268539447 = 268539447;
    int CMD_60054 = 60054;
    int CMD_60055 = 60055;
    int CMD_268539449 = 268539449;
    int CMD_310003 = 310003;
    int CMD_310001 = 310001;
    int CMD_60058 = 60058;
    int CMD_268539462 = 268539462;
    int CMD_60067 = 60067;
    int CMD_268539464 = 268539464;
    int CMD_268539472 = 268539472;
    int CMD_268539463 = 268539463;
    int CMD_268539465 = 268539465;
    int CMD_268539474 = 268539474;
    int CMD_268539475 = 268539475;
    int CMD_268539476 = 268539476;
    int CMD_268539477 = 268539477;
    int CMD_1125 = 1125;
    int CMD_1126 = 1126;
    int CMD_1127 = 1127;
    /**
     * Posted with arg1 set to 1 and a GiftItem carrying sender, receiver, count and level in arg2.
     */
    int CMD_GIFT_USE = 1128;
    int CMD_1130 = 1130;
    int CMD_1131 = 1131;
    int CMD_1132 = 1132;
    int CMD_1133 = 1133;
    int CMD_1134 = 1134;
    int CMD_1135 = 1135;
    int CMD_1136 = 1136;
    int CMD_1137 = 1137;
    int CMD_1138 = 1138;
    int CMD_1139 = 1139;
    int CMD_1141 = 1141;
    int CMD_1142 = 1142;
    int CMD_1143 = 1143;
    int CMD_1144 = 1144;
    int CMD_1147 = 1147;
    int CMD_1148 = 1148;
    int CMD_1153 = 1153;
    int CMD_1155 = 1155;
    int CMD_1162 = 1162;
    int CMD_1165 = 1165;
}
