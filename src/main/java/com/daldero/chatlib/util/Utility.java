/*
 * Static helpers for the chat library. They turn numeric region codes into Chinese province,
 * district or city names, parse and format dates, hash strings and files to lowercase hex, and
 * query network, memory and device state. They also pick a line from a DNS lookup and read
 * server-group entries from an XML file in app storage. The only shared state is the pattern-keyed
 * cache of SimpleDateFormat objects that parseDate and parseDateOther both fill and lock.
 * ByteArrayToString and ByteArrayToInt are instance methods and need a Utility object; every other
 * public method is static.
 */
package com.daldero.chatlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Xml;

import com.daldero.chatlib.entity.ServerGroups;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 通用工具方法：地区名称、日期、哈希、网络状态等
 * 
 */
public class Utility {

	/**
	 * Cache of SimpleDateFormat instances keyed by pattern string, shared by both parse methods.
	 * Entries are added per distinct pattern and never removed. The synchronized wrapper only
	 * protects the map itself; each cached formatter is locked separately while parsing, because
	 * one instance may be used by several threads.
	 */
	private static Map formatMap = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Maps a province-level code to its Chinese name by a plain switch; any code not listed yields
	 * the empty string, never null. The set of codes handled here is the same set that getCitys
	 * handles, so a non-empty name here always has a matching district or city array there.
	 */
	public static String getProvince(int type) {
		// Starts empty so an unknown code falls through the default branch and returns "" rather
		// than null.
		String location = "";
		switch (type) {
		// 北京
		case 31:
			location = "北京";
			break;
		// 天津
		case 33:
			location = "天津";
			break;

		// 上海
		case 7:
			location = "上海";
			break;

		// 重庆
		case 17:
			location = "重庆";
			break;

		// 江苏
		case 9:
			location = "江苏";
			break;

		// 浙江
		case 11:
			location = "浙江";
			break;

		// 安徽
		case 29:
			location = "安徽";
			break;

		// 福建
		case 27:
			location = "福建";
			break;

		// 广东
		case 5:
			location = "广东";
			break;

		// 河南
		case 35:
			location = "河南";
			break;

		// 河北
		case 37:
			location = "河北";
			break;

		// 湖北
		case 15:
			location = "湖北";
			break;

		// 湖南
		case 13:
			location = "湖南";
			break;

		// 江西
		case 25:
			location = "江西";
			break;

		// 内蒙古
		case 51:
			location = "内蒙古";
			break;

		// 陕西
		case 39:
			location = "陕西";
			break;

		// 山东
		case 41:
			location = "山东";
			break;

		// 山西
		case 43:
			location = "山西";
			break;

		// 四川
		case 19:
			location = "四川";
			break;

		// 贵州
		case 23:
			location = "贵州";
			break;

		// 云南
		case 21:
			location = "云南";
			break;

		// 广西
		case 1:
			location = "广西";
			break;

		// 宁夏
		case 55:
			location = "宁夏";
			break;

		// 海南
		case 69:
			location = "海南";
			break;

		// 西藏
		case 59:
			location = "西藏";
			break;

		// 甘肃
		case 53:
			location = "甘肃";
			break;

		// 青海
		case 61:
			location = "青海";
			break;

		// 新疆
		case 57:
			location = "新疆";
			break;

		// 台湾
		case 72:
			location = "台湾";
			break;

		// 香港
		case 65:
			location = "香港";
			break;

		// 澳门
		case 73:
			location = "澳门";
			break;

		// 黑龙江
		case 45:
			location = "黑龙江";
			break;

		// 辽宁
		case 47:
			location = "辽宁";
			break;
		// 吉林
		case 49:
			location = "吉林";
			break;
		// 海外
		case 71:
			location = "海外";
			break;
		default:
			break;
		}
		return location;
	}

	/**
	 * Maps a code to one district or city name. These codes are a separate numbering from
	 * getProvince: getCity(31) returns 河源 while getProvince(31) returns 北京. Every value from 1 to
	 * 125 has a case, grouped in runs (1–14 南宁 to 贺州, 15–35 深圳 to 中山, 36–55 Shanghai districts,
	 * 56–68, 69–79, 80–93, 94–113, 114–125). Any other value returns "".
	 */
	public static String getCity(int type) {
		// Default for codes outside 1–125.
		String location = "";
		switch (type) {
		case 54:
			location = "南汇区";
			break;
		case 39:
			location = "普陀区";
			break;
		case 44:
			location = "卢湾区";
			break;
		case 40:
			location = "闸北区";
			break;
		case 45:
			location = "静安区";
			break;
		case 48:
			location = "嘉定区";
			break;
		case 49:
			location = "金山区";
			break;
		case 50:
			location = "松江区";
			break;
		case 51:
			location = "青浦区";
			break;
		case 46:
			location = "宝山区";
			break;
		case 56:
			location = "南京";
			break;
		case 36:
			location = "浦东新区";
			break;
		case 55:
			location = "川沙区";
			break;
		case 47:
			location = "闵行区";
			break;
		case 42:
			location = "杨浦区";
			break;
		case 52:
			location = "崇明县";
			break;
		case 53:
			location = "奉贤区";
			break;
		case 41:
			location = "虹口区";
			break;
		case 43:
			location = "黄浦区";
			break;
		case 38:
			location = "长宁区";
			break;
		case 37:
			location = "徐汇区";
			break;
		case 59:
			location = "徐州";
			break;
		case 57:
			location = "苏州";
			break;
		case 70:
			location = "温州";
			break;
		case 58:
			location = "无锡";
			break;
		case 60:
			location = "常州";
			break;
		case 61:
			location = "镇江";
			break;
		case 62:
			location = "连云港";
			break;
		case 63:
			location = "盐城";
			break;
		case 64:
			location = "扬州";
			break;
		case 65:
			location = "南通";
			break;
		case 66:
			location = "淮安";
			break;
		case 67:
			location = "泰州";
			break;
		case 68:
			location = "宿迁";
			break;
		case 69:
			location = "杭州";
			break;
		case 71:
			location = "宁波";
			break;
		case 72:
			location = "绍兴";
			break;
		case 73:
			location = "湖州";
			break;
		case 74:
			location = "嘉兴";
			break;
		case 75:
			location = "台州";
			break;
		case 76:
			location = "金华";
			break;
		case 77:
			location = "丽水";
			break;
		case 78:
			location = "衢州";
			break;
		case 79:
			location = "舟山";
			break;
		case 80:
			location = "长沙";
			break;
		case 81:
			location = "株洲";
			break;
		case 82:
			location = "益阳";
			break;
		case 83:
			location = "岳阳";
			break;
		case 84:
			location = "常德";
			break;
		case 85:
			location = "湘西";
			break;
		case 86:
			location = "娄底";
			break;
		case 87:
			location = "怀化";
			break;
		case 88:
			location = "衡阳";
			break;
		case 89:
			location = "邵阳";
			break;
		case 90:
			location = "郴州";
			break;
		case 91:
			location = "张家界";
			break;
		case 92:
			location = "湘潭";
			break;
		case 93:
			location = "永州";
			break;
		case 94:
			location = "武汉";
			break;
		case 95:
			location = "黄石";
			break;
		case 96:
			location = "鄂州";
			break;
		case 97:
			location = "襄樊";
			break;
		case 98:
			location = "咸宁";
			break;
		case 99:
			location = "十堰";
			break;
		case 100:
			location = "宜昌";
			break;
		case 101:
			location = "恩施";
			break;
		case 102:
			location = "荆州";
			break;
		case 103:
			location = "黄冈";
			break;
		case 104:
			location = "荆门";
			break;
		case 105:
			location = "孝感";
			break;
		case 106:
			location = "随州";
			break;
		case 107:
			location = "博尔塔拉蒙古";
			break;
		case 108:
			location = "蒲圻";
			break;
		case 109:
			location = "神农架";
			break;
		case 110:
			location = "荆沙";
			break;
		case 111:
			location = "天门";
			break;
		case 112:
			location = "仙桃";
			break;
		case 113:
			location = "潜江";
			break;
		case 117:
			location = "忠县";
			break;
		case 116:
			location = "武隆";
			break;
		case 115:
			location = "奉节";
			break;
		case 114:
			location = "重庆";
			break;
		case 125:
			location = "合川";
			break;
		case 124:
			location = "石柱";
			break;
		case 123:
			location = "铜梁";
			break;
		case 122:
			location = "巴县";
			break;
		case 121:
			location = "荣昌";
			break;
		case 120:
			location = "永川";
			break;
		case 119:
			location = "开县";
			break;
		case 118:
			location = "巫山";
			break;
		case 1:
			location = "南宁";
			break;
		case 2:
			location = "柳州";
			break;
		case 3:
			location = "钦州";
			break;
		case 4:
			location = "百色";
			break;
		case 5:
			location = "玉林";
			break;
		case 6:
			location = "防城港";
			break;
		case 7:
			location = "桂林";
			break;
		case 8:
			location = "梧州";
			break;
		case 9:
			location = "河池";
			break;
		case 10:
			location = "北海";
			break;
		case 11:
			location = "来宾";
			break;
		case 12:
			location = "贵港";
			break;
		case 13:
			location = "崇左";
			break;
		case 14:
			location = "贺州";
			break;
		case 15:
			location = "深圳";
			break;
		case 16:
			location = "广州";
			break;
		case 17:
			location = "佛山";
			break;
		case 18:
			location = "湛江";
			break;
		case 19:
			location = "珠海";
			break;
		case 20:
			location = "肇庆";
			break;
		case 21:
			location = "惠州";
			break;
		case 22:
			location = "汕尾";
			break;
		case 23:
			location = "茂名";
			break;
		case 24:
			location = "汕头";
			break;
		case 25:
			location = "梅州";
			break;
		case 26:
			location = "韶关";
			break;
		case 27:
			location = "江门";
			break;
		case 28:
			location = "清远";
			break;
		case 29:
			location = "潮州";
			break;
		case 30:
			location = "阳江";
			break;
		case 31:
			location = "河源";
			break;
		case 32:
			location = "揭阳";
			break;
		case 33:
			location = "云浮";
			break;
		case 34:
			location = "东莞";
			break;
		case 35:
			location = "中山";
			break;
		default:
			break;
		}
		return location;
	}

	/**
	 * Returns the district or city names for a province code, using the same codes as getProvince.
	 * For example, 9 gives the 13 names from 南京 to 宿迁. Unknown codes return null, not an empty
	 * array, so callers must check before using length. A new array is built on each call, so
	 * changing the result does not affect later calls. The order within an array does not follow
	 * the numbering used by getCity.
	 */
	public static String[] getCitys(int type) {
		// Stays null for unknown codes; the default branch does not replace it.
		String[] location = null;
		switch (type) {
		// 北京
		case 31:
			location = new String[] { "东城区", "西城区", "崇文区", "宣武区", "朝阳区",
					"丰台区", "石景山区", "海淀区", "门头沟区", "房山区", "通州区", "顺义区", "昌平区",
					"大兴区", "怀柔区", "平谷区", "密云县", "延庆县" };
			break;
		// 天津
		case 33:
			location = new String[] { "武清区", "宁河区", "天津区", "宝坻区", "静海区",
					"蓟县", "和平区", "河东区", "河西区", "南开区", "河北区", "红桥区", "塘沽区",
					"汉沽区", "大港区", "东丽区", "西青区", "北辰区", "津南区" };
			break;
		// 上海
		case 7:
			location = new String[] { "徐汇区", "长宁区", "普陀区", "闸北区", "虹口区",
					"杨浦区", "黄浦区", "卢湾区", "静安区", "宝山区", "闵行区", "嘉定区", "金山区",
					"松江区", "青浦区", "崇明县", "奉贤区", "南汇区", "川沙区" };
			break;
		// 江苏
		case 9:
			location = new String[] { "南京", "苏州", "无锡", "徐州", "常州", "镇江", "连云港",
					"盐城", "扬州", "南通", "淮安", "泰州", "宿迁" };
			break;
		// 浙江
		case 11:
			location = new String[] { "杭州", "温州", "宁波", "绍兴", "湖州", "嘉兴", "台州",
					"金华", "丽水", "衢州", "舟山" };
			break;
		// 安徽
		case 29:
			location = new String[] { "合肥", "淮南", "蚌埠", "宿州", "阜阳", "六安", "巢湖",
					"滁州", "芜湖", "安庆", "黄山", "铜陵", "宣城", "池州", "亳州", "马鞍山", "淮北" };
			break;
		// 福建
		case 27:
			location = new String[] { "福州", "厦门", "泉州", "南平", "宁德", "漳州", "龙岩",
					"三明", "莆田" };
			break;
		// 广东
		case 5:
			location = new String[] { "深圳", "广州", "佛山", "湛江", "珠海", "肇庆", "惠州",
					"汕尾", "茂名", "汕头", "梅州", "韶关", "江门", "清远", "潮州", "阳江", "河源",
					"揭阳", "云浮", "东莞", "中山" };
			break;
		// 香港
		case 65:
			location = new String[] { "香港", "九龙", "新界", "中西区", "东区", "观塘区",
					"南区", "深水埗区", "黄大仙区", "湾仔区", "油尖旺区", "离岛区", "葵青区", "北区",
					"西贡区", "沙田区", "屯门区", "大埔区", "荃湾区", "元朗区" };
			break;
		// 河南
		case 35:
			location = new String[] { "郑州", "新乡", "安阳", "许昌", "驻马店", "漯河", "信阳",
					"周口", "洛阳", "平顶山", "三门峡", "南阳", "开封", "商丘", "鹤壁", "濮阳", "焦作" };
			break;
		// 河北
		case 37:
			location = new String[] { "石家庄", "衡水", "邢台", "邯郸", "沧州", "唐山", "廊坊",
					"秦皇岛", "承德", "保定", "张家口" };
			break;
		// 湖北
		case 15:
			location = new String[] { "武汉", "黄石", "鄂州", "襄樊", "咸宁", "十堰", "宜昌",
					"恩施", "荆州", "黄冈", "荆门", "孝感", "随州", "博尔塔拉蒙古", "蒲圻", "神农架",
					"荆沙", "天门", "仙桃", "潜江" };
			break;
		// 湖南
		case 13:
			location = new String[] { "长沙", "株洲", "益阳", "岳阳", "常德", "湘西", "娄底",
					"怀化", "衡阳", "邵阳", "郴州", "张家界", "湘潭", "永州" };
			break;
		//重庆
		case 17:
			location = new String[] { "重庆","奉节","武隆","忠县",
					"巫山","开县","永川","荣昌","巴县",
					"铜梁","石柱","合川","双桥","南川",
					"长寿","巫溪","黔江","云阳","垫江",
					"梁平","万县","大足","北碚","壁山","江北",
					"潼南","涪陵","江津","丰都",
					"南桐","城口","綦江","渝中区","大渡口区",
					"沙坪坝区","九龙坡区","南岸区","万盛区",
					"渝北区","巴南区","万州区","秀山土家族苗族自治县","酉阳土家族苗族自治县","彭水苗族土家族自治县"};
			break;
		//西藏
		case 59:
			location = new String[] { "拉萨","那曲","昌都","日喀则","林芝",
					"山南","阿里"
					};
			break;
		//广西
		case 1:
			location = new String[] { "南宁","柳州","钦州","百色","玉林","防城港","桂林","梧州",
					"河池","北海","来宾","贵港","崇左","贺州"
					};
			break;
		//四川
		case 19:
			location = new String[] { "成都","乐山","绵阳","阿坝","雅安","甘孜","广元",
					"南充","达州","内江","自贡","宜宾","泸州","攀枝花","德阳","资阳",
					"广安","眉山","凉山","巴中","遂宁"
					};
			break;
		//云南
		case 21:
			location = new String[] { "昆明","曲靖","昭通","红河","文山","思茅","大理",
					"楚雄","临沧","保山","玉溪","德宏","怒江","迪庆","丽江",
					"西双版纳傣族自治州","畹町"
					};
			break;
		//贵州
		case 23:
			location = new String[] { "贵阳","六盘水","铜仁","黔东南","黔南","安顺",
					"遵义","毕节","黔西南"
					};
			break;
		//江西
		case 25:
			location = new String[] { "南昌","九江","景德镇","上饶","鹰潭","宜春",
					"萍乡","赣州","吉安","抚州","新余"
					};
			break;
		//陕西
		case 39:
			location = new String[] { "西安","渭南","延安","榆林","宝鸡","安康",
					"汉中","铜川","咸阳","商洛"
					};
			break;
		//山东
		case 41:
			location = new String[] { "青岛","威海","济南","淄博","聊城","德州","东营",
					"潍坊","烟台","济宁","泰安","临沂","枣庄","日照","滨州","菏泽",
					"莱芜","荣成"
					};
			break;
		//山西
		case 43:
			location = new String[] { "太原","忻州","大同","临汾","运城","阳泉",
					"长治","晋城","吕梁","晋中","朔州"
					};
			break;
		//黑龙江
		case 45:
			location = new String[] { "哈尔滨","绥化","佳木斯","牡丹江","齐齐哈尔",
					"黑河","大庆","鸡西","双鸭山","鹤岗","七台河","大兴安岭","伊春"
					};
			break;
		//辽宁
		case 47:
			location = new String[] { "沈阳","铁岭","抚顺","鞍山","营口","大连","本溪",
					"丹东","锦州","朝阳","阜新","盘锦","辽阳","葫芦岛","铁法"
					};
			break;
		//吉林
		case 49:
			location = new String[] { "长春","吉林","延边","通化","四平","白城",
					"松原","辽源","白山","磐石"
					};
			break;
		//内蒙古
		case 51:
			location = new String[] { "呼和浩特","包头","乌海","赤峰","锡林郭勒盟",
					"通辽","乌兰察布","鄂尔多斯","巴彦淖尔","兴安盟","呼伦贝尔","阿拉善盟"
					};
			break;
		//甘肃
		case 53:
			location = new String[] { "兰州","张掖","武威","酒泉","金昌","天水","定西",
					"平凉","甘南","白银","陇南","临夏","嘉峪关","庆阳"
					};
			break;
		//宁夏
		case 55:
			location = new String[] { "中卫","银川","固原","石嘴山","吴忠","陶乐"
					};
			break;
		//新疆
		case 57:
			location = new String[] { "乌鲁木齐","塔城","克拉玛依","伊犁哈萨克","阿勒泰",
					"哈密","吐鲁番","阿克苏","喀什","和田","巴音郭楞蒙古","昌吉",
					"克孜勒苏柯尔克孜","博尔塔拉蒙古","石河子","巴音郭楞","阿拉尔",
					"咯什","马里坤"
					};
			break;
		//青海
		case 61:
			location = new String[] { "西宁","玉树","海西","海南","黄南","海东",
					"海北","果洛","冷湖","茫崖"
					};
			break;
		//海南
		case 69:
			location = new String[] { "海口","三亚","通什"
					};
			break;
		//海外
		case 71:
			location = new String[] { "美国", "加拿大", "泰国", "马来西亚", "印度尼西亚",
					"菲律宾", "新加坡", "韩国", "缅甸", "越南", "柬埔寨", "老挝", "日本","澳大利亚",
					"英国","法国","德国","俄罗斯","新西兰","印度","文莱","巴基期坦","朝鲜","尼泊尔","斯里兰卡",
					"土耳其","乌克兰","意大利","芬兰","荷兰","挪威","葡萄牙","西班牙","瑞典","瑞士","阿根廷","巴西","智利",
					"墨西哥","秘鲁","奥地利","比利时","丹麦","希腊","匈牙利","哥伦比亚","委内瑞拉",
					"爱尔兰","保加利亚","冰岛","卢森堡","罗马尼亚","以色列","埃及","南非","奥克兰",
					"喀麦隆","毛里求斯","马达加斯加","其它地区"
					};
			break;
		case 72:
			location = new String[] { "台湾"
					};
			break;
		case 73:
			location = new String[] { "澳门"
					};
			break;
		default:
			break;
		}
		return location;
	}

	/**
	 * Parse a date according to the specified format.
	 * 
	 * @param date
	 *            The date string.
	 * @param format
	 *            The date format.
	 * 
	 * @return The date or null.
	 */
	public static Date parseDate(String date, String format) {
		// Null or empty input skips parsing and returns null.
		Date dateValue = null;
		if (date != null && !"".equals(date)) {
			// Reuses a cached formatter for this pattern, or creates one on first use.
			// Locale.ENGLISH makes month and day names parse the same whatever the device locale.
			SimpleDateFormat sdf = (SimpleDateFormat) Utility.formatMap
					.get(format);
			if (sdf == null) {
				sdf = new SimpleDateFormat(format, Locale.ENGLISH);
				Utility.formatMap.put(format, sdf);
			}
			try {
				// Locks the shared formatter for the parse, because concurrent callers with the
				// same pattern get the same instance.
				synchronized (sdf) {
					dateValue = sdf.parse(date);
				}
			} catch (ParseException e) {
				// sneakyThrow rethrows this checked Exception without a throws clause, so a bad
				// string reaches the caller as an unchecked-looking Exception. The leading throw
				// keyword only satisfies the compiler, since sneakyThrow never returns.
				throw sneakyThrow(new Exception("Unexpected format(" + date
						+ ") returned from parseDate"));
			}

		}
		return dateValue;
	}

	/**
	 * Parse a date according to the specified format.
	 * @param dateString The date string.
	 * @param formatString The date format.
	 * @return The date, or null if the string is empty or cannot be parsed.
	 */
	public static Date parseDateOther(String dateString,String formatString) {
		// Same caching and locking as parseDate, but a ParseException is printed and null is
		// returned. Callers therefore cannot tell bad input from empty input.
		Date dateValue = null;
		if (dateString != null && !"".equals(dateString)) {
			String format = formatString;
			SimpleDateFormat sdf = (SimpleDateFormat) Utility.formatMap
					.get(format);
			if (sdf == null) {
				sdf = new SimpleDateFormat(format, Locale.ENGLISH);
				Utility.formatMap.put(format, sdf);
			}
			try {
				synchronized (sdf) {
					dateValue = sdf.parse(dateString);
				}
			} catch (ParseException e) {
				// The failure is only logged; dateValue stays null.
				e.printStackTrace();
			}
		}
		return dateValue;
	}

	/**
	 * Format a timestamp as "yyyy-MM-dd HH:mm:ss".
	 * 
	 * @param time
	 *            The time in milliseconds.
	 * @return The date string.
	 */

	public static String formatDate(long time) {
		// A new formatter is made per call, so no locking is needed. It uses the default locale
		// and time zone: formatDate(0) yields "1970-01-01 00:00:00" only when the zone is UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	public static String formatDate(long time, String format) {
		// The caller's pattern is applied with the default locale; an invalid pattern throws
		// IllegalArgumentException from the constructor.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(time));
	}

	/**
	 * Format a date as "yyyy-MM-dd HH:mm:ss".
	 * 
	 * @param date
	 *            The date.
	 * @return The date string.
	 */
	public static String formatDate(Date date) {
		// Same default locale and time zone as formatDate(long); a null date is passed straight to
		// format.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
	
	public static String formatDate(Date date, String format) {
		// New formatter per call with the caller's pattern and the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	// method for MD5
	/**
	 * @param s
	 *            :The input message
	 * @return The MD5 as a lowercase hex string, or null on failure
	 */
	public static String md5(String s) {
		try {
			// Hex digits are appended one byte at a time, giving 32 characters for the 16-byte
			// digest.
			StringBuffer hexString = new StringBuffer();
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset. A null s throws here and is caught below, making the method return
			// null.
			md.update(s.getBytes());
			byte[] hash = md.digest();
			for (int i = 0; i < hash.length; i++) {
				int digit = hash[i];
				// Java bytes are signed; adding 256 maps -1 to 255, so it prints as "ff" rather
				// than a negative value.
				if (digit < 0) {
					digit += 256;
				}
				// Pads values below 16 to two digits: byte 10 becomes "0a", not "a".
				if (digit < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(digit));
			}
			return hexString.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception, such as null input.
		return null;
	}

	/**
	 * Gets the hash code of a file according to the algorithm.
	 */
	public static String getHash(String path, String algorithm)
			throws IOException, NoSuchAlgorithmException {

		// Opened before the try, so a missing file throws FileNotFoundException with nothing to
		// close. Once the file is open, the finally block closes it on every path, including an
		// unknown algorithm name.
		InputStream fis = new FileInputStream(path);
		try {

		byte[] buffer = new byte[1024];
		MessageDigest hashSum = MessageDigest.getInstance(algorithm);

		int num;

		// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024 bytes is
		// fed to the digest with its actual length.
		while ((num = fis.read(buffer)) > 0) {
			hashSum.update(buffer, 0, num);
		}
		return toHexString(hashSum.digest());
		} finally {
			fis.close();
		}

	}

	/**
	 * Lowercase digits, matching the style of md5's output.
	 */
	private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Writes each byte as exactly two characters, high nibble first. For 0xA5, (b & 0xf0) >>> 4 is
	 * 10, giving 'a', and b & 0x0f is 5, giving '5', so the result is "a5". Masking before the
	 * shift keeps negative bytes within 0–15.
	 */
	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
			sb.append(hexChar[b[i] & 0x0f]);
		}
		return sb.toString();
	}
	/**
	 * 是否有网络
	 * @param context
	 * @return
	 */
	public static boolean checkNet(Context context) {
		// Any failure, including a null context or a missing service, leaves this false.
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != cm) {
				NetworkInfo ni = cm.getActiveNetworkInfo();
				// Requires both isConnected and the CONNECTED state before reporting a network.
				if (ni != null && ni.isConnected()) {
					if (ni.getState() == NetworkInfo.State.CONNECTED) {
						result = true;
					}
				}
			}
		} catch (Exception e) {
			// 未知网络状态，视为无网络
		}
		return result;
	}
	/**
	 * 是否是wifi
	 * @param context
	 * @return
	 */
	public static boolean isWiFi(Context context) {
		// Unlike checkNet, nothing here is caught; a null context or service throws to the caller.
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getActiveNetworkInfo();
		// The empty branch means "continue"; only a missing or unavailable active network returns
		// early.
		if (info != null && info.isAvailable()) {
		} else {
			return false;
		}

		// check
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();

		// True only when the Wi-Fi network's state name is exactly "CONNECTED", even if the active
		// network checked above is another type.
		return wifi.toString().equals("CONNECTED");

	}
	// 根据测试域名的解析结果判断运营商线路，无法判断时返回2
		public static int getSPInfo()
		{
			// 2 is the result whenever the lookup fails or resolves to any other address.
			int result =2;
			InetAddress address = null ;
			 try {
				 // Performs a blocking DNS resolution, so the call can take as long as the
				 // resolver's timeout. Any exception from it is caught and leaves address null.
				 address = InetAddress.getByName("testroom1.example");
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch(Exception e)
				{
					e.printStackTrace();
				}
				if(address!=null)
				{
					String ipAddress = address.getHostAddress();
					// Exact string match on the resolved address: the first fixed address gives 0,
					// the second gives 1.
					if(ipAddress.equals("203.0.113.10"))
						result =0;
					else if(ipAddress.equals("203.0.113.11"))
						result=1;					
				}	
			return result;
		}
		
		/**
		 * 获取xml的群组地址
		 */
		public static void initServerGroups(Context context){
			 // Created but not read later in this method.
			 MyXml myXml = new MyXml();
			//获取xml
			FileInputStream fis = null;
		    try {
		    	XmlPullParser pullParser = Xml.newPullParser();
				// Reads a file from the app's private storage; if it is absent, the exception is
				// caught below and nothing is parsed.
				fis = context.openFileInput("baseconfig.xml");
				pullParser.setInput(fis, "UTF-8");// 为pull解析器设置要解析的xml数据
				int eventCode = pullParser.getEventType();
				ServerGroups serverGroups = null;
				// Walks the pull-parser events until the end of the document. Each Info start tag
				// begins a fresh ServerGroups; ID, Name, IP, IP2 and Port tags fill it only while
				// one is open. Tag names match case-insensitively.
				while(eventCode != XmlPullParser.END_DOCUMENT){
					switch (eventCode) {
					case XmlPullParser.START_TAG:
						String tag = pullParser.getName();
						if(tag.equalsIgnoreCase("Info")){
							serverGroups = new ServerGroups();
						} 
						if((serverGroups!=null)&&tag.equalsIgnoreCase("ID")){
							// Non-numeric ID text throws NumberFormatException, which ends the
							// whole parse at the outer catch.
							serverGroups.ServerID = Integer.parseInt(pullParser.nextText());
						}
						if((serverGroups!=null)&&tag.equalsIgnoreCase("Name")){
							serverGroups.serverName = pullParser.nextText();
						}
						if((serverGroups!=null)&&tag.equalsIgnoreCase("IP")){
							serverGroups.ServerIP1 = pullParser.nextText();
						}
						if((serverGroups!=null)&&tag.equalsIgnoreCase("IP2")){
							serverGroups.ServerIP2 = pullParser.nextText();
						}
						if((serverGroups!=null)&&tag.equalsIgnoreCase("Port")){
							// Same rule as ID: a non-numeric Port stops parsing for every
							// remaining entry.
							serverGroups.ServerPort = Integer.parseInt(pullParser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// Closing Info clears the current entry, so fields outside an Info element
						// are ignored.
						if("Info".equalsIgnoreCase(pullParser.getName())&&serverGroups!=null ){
							serverGroups = null;
						}
						break;
				}
				// nextText has already moved the parser to the matching end tag, so this advances
				// past it.
				eventCode = pullParser.next();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		}
		
		/**
		 * Returns an element's text and, if the parser has not reached END_TAG, moves it on with
		 * nextTag. Callers can then rely on the parser sitting at a tag afterwards.
		 */
		private static String safeNextText(XmlPullParser parser)
		throws IOException, XmlPullParserException {
		String result = parser.nextText();
		if (parser.getEventType() != XmlPullParser.END_TAG) {
		parser.nextTag();
		}
		return result;
		}
		
		// 保留开头的数字部分，把之后的字节清零后转成字符串
		public String ByteArrayToString(byte[] Data) {
			// This is the caller's own array, so the zeroing below changes the caller's data.
			byte[] tmpBbyte = Data;
			int i;
			// Skips the leading ASCII digits (48–57). At the first other byte, it zeroes from
			// there up to index 19 and stops.
			for (i = 0; i < tmpBbyte.length; i++) {
				if (((tmpBbyte[i] & 0xFF) >= 48) && ((tmpBbyte[i] & 0xFF) <= 57)) {
					continue;
				} else {

					// Zeroing never goes past index 19. For "123abc", bytes 3–5 become 0 and the
					// result is "123", because trim strips the trailing NUL characters. A
					// non-digit first seen at index 25 is left as is.
					for (; i < 20 && i < tmpBbyte.length; i++) {
						tmpBbyte[i] = 0;
					}
					break;
				}
			}
			// Decodes with the platform default charset; trim removes leading and trailing
			// characters at or below space, including the zeroed bytes.
			return new String(Data).trim();
		}
		
		/**
		 * Same digit scan and in-place zeroing as ByteArrayToString, then parses the result. "42x"
		 * gives 42. Empty input, a non-digit first byte, or a value beyond int range falls into
		 * the catch and returns 0.
		 */
		public int ByteArrayToInt(byte[] Data) {
			    int Int = 0;

				byte[] tmpBbyte = Data;
				int i;
				for (i = 0; i < tmpBbyte.length; i++) {
					if (((tmpBbyte[i] & 0xFF) >= 48) && ((tmpBbyte[i] & 0xFF) <= 57)) {
						continue;
					} else {

						for (; i < 20 && i < tmpBbyte.length; i++) {
							tmpBbyte[i] = 0;
						}
						break;
					}
				}
				
				String value = new String(tmpBbyte).trim();
				try {
					Int = Integer.parseInt(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return Int;
		}
		
		// 剩余内存及是否处于低内存状态
		public static String getMemoryInfo(Context context){
			// Stays empty if any step fails, such as a null context.
			String report = "";
			try{
			    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			    ActivityManager.MemoryInfo mi  = new ActivityManager.MemoryInfo();
			    am.getMemoryInfo(mi );
			    // availMem is in bytes; shifting right by 20 gives whole mebibytes, so 536870912
			    // bytes reports 512.
			    report = "剩余内存:---->"+ (mi.availMem>>20) +" M , ---> 是否处于低内存状态: "+mi.lowMemory;
			}catch(Exception e)
			{
				
			}
			return 	report;
		}
		
		/**
		 * Returns whatever TelephonyManager.getDeviceId gives. Nothing is caught here, so a null
		 * context, missing service, or permission failure propagates to the caller.
		 */
		public static String getIMEI(Context context){
			//获取IMEI
	        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        String IMEIid = tm.getDeviceId();
	        return IMEIid;
		}

		// 抛出受检异常而无需在方法签名中声明
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
}
