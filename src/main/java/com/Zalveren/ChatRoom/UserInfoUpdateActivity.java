/*
 * Shows a user's profile on an edit screen and prepares the values to submit. onCreate loads the
 * layout, binds the views in initGUI, starts a PayInfoTask whose results go to taskListener, works
 * out today's date as a yyyyMMdd number, and attaches click listeners for save, reset, sex and
 * province/city. The static helpers setEditable and setView take the activity as an argument and
 * write to its view fields, so they need initGUI to have run first. setView also puts birthday,
 * province and city strings into updateParams, a static map that holds the parameters to send
 * after editing.
 */
package com.Zalveren.ChatRoom;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorraro.model.UserInfo;
import com.dorraro.task.InfoCallback;
import com.dorraro.task.PayInfoTask;
import com.dorraro.util.DateUtil;
import com.dorraro.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The province and city tables are instance fields, and each listener field is built with this
 * activity when the activity is constructed, before onCreate runs.
 */
public class UserInfoUpdateActivity extends BaseActivity {

	/**
	 * Its click handler is a SaveClickListener built with this activity in onCreate.
	 */
	private Button saveButton;

	/**
	 * Package-private, like most fields here, so the static helpers in this class can reach it
	 * through an activity reference.
	 */
	Button resetButton;

	TextView userIdView;

	TextView createTimeView;

	EditText nicknameEdit;

	RelativeLayout sexLayout;

	TextView birthdayView;

	TextView provinceView;

	TextView cityView;

	RelativeLayout cityLayout;

	Spinner provinceSpinner;

	Spinner citySpinner;

	ArrayAdapter adapter;

	// 中国省级行政区
	String[] provinceNames = { "广西", "广东", "上海", "江苏", "浙江", "湖南",
			"湖北", "重庆", "四川", "云南", "贵州", "江西", "福建", "安徽", "北京", "天津",
			"河南", "河北", "陕西", "山东", "山西", "黑龙江", "辽宁", "吉林", "内蒙古", "甘肃",
			"宁夏", "新疆", "西藏", "青海", "香港", "海南", "海外", "台湾", "澳门" };

	/**
	 * Row i lists the cities of provinceNames[i], so both arrays hold 35 entries in the same
	 * order. Adding, removing or moving a province means changing both arrays together.
	 */
	String[][] regionData = {
			{ "南宁", "柳州", "钦州", "百色", "玉林", "防城港", "桂林", "梧州", "河池",
					"北海", "来宾", "贵港", "崇左", "贺州" },
			{ "深圳", "广州", "佛山", "湛江", "珠海", "肇庆", "惠州", "汕尾", "茂名",
					"汕头", "梅州", "韶关", "江门", "清远", "潮州", "阳江", "河源", "揭阳",
					"云浮", "东莞", "中山" },
			{ "徐汇区", "长宁区", "普陀区", "闸北区", "虹口区", "杨浦区", "黄浦区", "卢湾区",
					"静安区", "宝山区", "闵行区", "嘉定区", "金山区", "松江区", "青浦区", "崇明县",
					"奉贤区", "南汇区", "川沙区" },
			{ "南京", "苏州", "无锡", "徐州", "常州", "镇江", "连云港", "盐城", "扬州", "南通",
					"淮安", "泰州", "宿迁" },
			{ "杭州", "温州", "宁波", "绍兴", "湖州", "嘉兴", "台州", "金华", "丽水", "衢州",
					"舟山" },
			{ "长沙", "株洲", "益阳", "岳阳", "常德", "湘西", "娄底", "怀化", "衡阳", "邵阳",
					"郴州", "张家界", "湘潭", "永州" },
			{ "武汉", "黄石", "鄂州", "襄樊", "咸宁", "十堰", "宜昌", "恩施", "荆州", "黄冈",
					"荆门", "孝感", "随州", "博尔塔拉蒙古", "蒲圻", "神农架", "荆沙", "天门", "仙桃",
					"潜江" },
			{ "重庆", "奉节", "武隆", "忠县", "巫山", "开县", "永川", "荣昌", "巴县", "铜梁",
					"石柱", "合川", "双桥", "南川", "长寿", "巫溪", "黔江", "云阳", "垫江", "梁平",
					"万县", "大足", "北碚", "壁山", "江北", "潼南", "涪陵", "江津", "丰都", "南桐", "城口",
					"綦江", "渝中区", "大渡口区", "沙坪坝区", "九龙坡区", "南岸区", "万盛区", "渝北区",
					"巴南区", "万州区", "秀山土家族苗族自治县", "酉阳土家族苗族自治县", "彭水苗族土家族自治县" },
			{ "成都", "乐山", "绵阳", "阿坝", "雅安", "甘孜", "广元", "南充", "达州", "内江",
					"自贡", "宜宾", "泸州", "攀枝花", "德阳", "资阳", "广安", "眉山", "凉山",
					"巴中", "遂宁" },
			{ "昆明", "曲靖", "昭通", "红河", "文山", "思茅", "大理", "楚雄", "临沧", "保山",
					"玉溪", "德宏", "怒江", "迪庆", "丽江", "西双版纳傣族自治州", "畹町" },
			{ "贵阳", "六盘水", "铜仁", "黔东南", "黔南", "安顺", "遵义", "毕节", "黔西南" },
			{ "南昌", "九江", "景德镇", "上饶", "鹰潭", "宜春", "萍乡", "赣州", "吉安", "抚州",
					"新余" },
			{ "福州", "厦门", "泉州", "南平", "宁德", "漳州", "龙岩", "三明", "莆田" },
			{ "合肥", "淮南", "蚌埠", "宿州", "阜阳", "六安", "巢湖", "滁州", "芜湖", "安庆",
					"黄山", "铜陵", "宣城", "池州", "亳州", "马鞍山", "淮北" },
			{ "东城区", "西城区", "崇文区", "宣武区", "朝阳区", "丰台区", "石景山区", "海淀区",
					"门头沟区", "房山区", "通州区", "顺义区", "昌平区", "大兴区", "怀柔区", "平谷区",
					"密云县", "延庆县" },
			{ "武清区", "宁河区", "天津区", "宝坻区", "静海区", "蓟县", "和平区", "河东区",
					"河西区", "南开区", "河北区", "红桥区", "塘沽区", "汉沽区", "大港区", "东丽区",
					"西青区", "北辰区", "津南区" },
			{ "郑州", "新乡", "安阳", "许昌", "驻马店", "漯河", "信阳", "周口", "洛阳", "平顶山",
					"三门峡", "南阳", "开封", "商丘", "鹤壁", "濮阳", "焦作" },
			{ "石家庄", "衡水", "邢台", "邯郸", "沧州", "唐山", "廊坊", "秦皇岛", "承德", "保定",
					"张家口" },
			{ "西安", "渭南", "延安", "榆林", "宝鸡", "安康", "汉中", "铜川", "咸阳", "商洛" },
			{ "青岛", "威海", "济南", "淄博", "聊城", "德州", "东营", "潍坊", "烟台", "济宁",
					"泰安", "临沂", "枣庄", "日照", "滨州", "菏泽", "莱芜", "荣城" },
			{ "太原", "忻州", "大同", "临汾", "运城", "阳泉", "长治", "晋城", "吕梁", "晋中",
					"朔州" },
			{ "哈尔滨", "绥化", "佳木斯", "牡丹江", "齐齐哈尔", "黑河", "大庆", "鸡西", "双鸭山",
					"鹤岗", "七台河", "大兴安岭", "伊春" },
			{ "沈阳", "铁岭", "抚顺", "鞍山", "营口", "大连", "本溪", "丹东", "锦州", "朝阳",
					"阜新", "盘锦", "辽阳", "葫芦岛", "铁法" },
			{ "长春", "吉林", "延边", "通化", "四平", "白城", "松原", "辽源", "白山", "磐石" },
			{ "呼和浩特", "包头", "乌海", "赤峰", "锡林郭勒盟", "通辽", "乌兰察布", "鄂尔多斯",
					"巴彦淖尔", "兴安盟", "呼伦贝尔", "阿拉善盟" },
			{ "兰州", "张掖", "武威", "酒泉", "金昌", "天水", "定西", "平凉", "甘南", "白银",
					"陇南", "临夏", "嘉峪关", "庆阳" },
			{ "中卫", "银川", "固原", "石嘴山", "吴忠", "陶乐" },
			{ "乌鲁木齐", "塔城", "克拉玛依", "伊犁哈萨克", "阿勒泰", "哈密", "吐鲁番", "阿克苏", "喀什",
					"和田", "巴音郭楞蒙古", "昌吉", "克孜勒苏柯尔克孜", "博尔塔拉蒙古", "石河子", "巴音郭楞",
					"阿拉尔", "咯什", "马里坤" },
			{ "拉萨", "那曲", "昌都", "日喀则", "林芝", "山南", "阿里" },
			{ "西宁", "玉树", "海西", "海南", "黄南", "海东", "海北", "果洛", "冷湖", "茫崖" },
			{ "香港", "九龙", "新界", "中西区", "东区", "观塘区", "南区", "深水埗区", "黄大仙区",
					"湾仔区", "油尖旺区", "离岛区", "葵青区", "北区", "西贡区", "沙田区", "屯门区",
					"大埔区", "荃湾区", "元朗区" }, { "海口", "三亚", "通什" },
			{ "美国", "加拿大", "泰国", "马来西亚", "印度尼西亚", "菲律宾", "新加坡", "韩国", "缅甸",
					"越南", "柬埔寨", "老挝", "日本", "澳大利亚", "英国", "法国", "德国", "俄罗斯",
					"新西兰", "印度", "文莱", "巴基斯坦", "朝鲜", "尼泊尔", "斯里兰卡", "土耳其", "乌克兰",
					"意大利", "芬兰", "荷兰", "挪威", "葡萄牙", "西班牙", "瑞典", "瑞士", "阿根廷", "巴西",
					"智利", "墨西哥", "秘鲁", "奥地利", "比利时", "丹麦", "希腊", "匈牙利", "哥伦比亚",
					"委内瑞拉", "爱尔兰", "保加利亚", "冰岛", "卢森堡", "罗马尼亚", "以色列", "埃及",
					"南非", "奥克兰", "喀麦隆", "毛里求斯", "马达加斯加", "其它地区" }, { "台湾" },
			{ "澳门" } };

	Dialog dialog = null;

	// 编辑后需提交的用户信息参数
	static HashMap updateParams = new HashMap();

	// 今天日期（如:20101205）
	long todayDate;

	UserInfo userInfo;

	// 设置资料是否可编辑
	static void setEditable(UserInfoUpdateActivity activity, boolean editable) {
		// Both branches make the sex and city layouts visible, so the flag only changes whether
		// the reset button and the two layouts are enabled.
		if (editable) {
			activity.resetButton.setEnabled(true);
			activity.sexLayout.setEnabled(true);
			activity.cityLayout.setEnabled(true);
			activity.sexLayout.setVisibility(View.VISIBLE);
			activity.cityLayout.setVisibility(View.VISIBLE);
		} else {
			activity.resetButton.setEnabled(false);
			activity.sexLayout.setEnabled(false);
			activity.cityLayout.setEnabled(false);
			activity.sexLayout.setVisibility(View.VISIBLE);
			activity.cityLayout.setVisibility(View.VISIBLE);
		}
	}

	// 将用户资料显示到界面上，生日为空时显示 1985-01-01，省市为空时显示浙江杭州
	static void setView(UserInfoUpdateActivity activity, UserInfo info) {
		// info must be non-null, and the views must already be bound by initGUI; userId is turned
		// into text with String.valueOf.
		activity.userIdView.setText(String.valueOf(info.userId));
		activity.nicknameEdit.setText(info.nickName);
		// The creation time is shown only and is never put into updateParams.
		activity.createTimeView.setText(DateUtil.formatTime(info.createDate));
		// A stored birthday goes into updateParams as yyyyMMdd, for example 20101205, and is shown
		// as 2010-12-05. With no birthday, only the view shows the default, and updateParams gets
		// no "birthday" entry.
		if (info.birthday != null) {
			updateParams.put("birthday", DateUtil.format(info.birthday, "yyyyMMdd"));
			activity.birthdayView.setText(DateUtil.format(info.birthday, "yyyy-MM-dd"));
		} else {
			// The default date is parsed from yyyyMMdd text and then formatted again, so the view
			// shows 1985-01-01 in the same yyyy-MM-dd form as a stored birthday.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			try {
				// The literal always parses, so the catch is not expected to run.
				Date date = format.parse("19850101");
				activity.birthdayView.setText(DateUtil.format(date, "yyyy-MM-dd"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// This requires province and city to be non-null; an empty value in either one shows the
		// default pair instead.
		if (info.province.length() > 0 && info.city.length() > 0) {
			// This stores info's values, which the next lines also show in the views.
			updateParams.put("province", info.province.trim());
			// Both values are trimmed before they are stored, but the views below get the
			// untrimmed text.
			updateParams.put("city", info.city.trim());
			activity.provinceView.setText(info.province);
			activity.cityView.setText(info.city);
			// Only debug logging; it does not change the view or the parameters.
			Logger.debug("setView1", "province-->" + info.province);
			Logger.debug("setView1", "city-->" + info.city);
		} else {
			// The defaults are only displayed. Because updateParams is static and is not cleared
			// here, any province or city entries from an earlier call stay in it.
			activity.provinceView.setText("浙江");
			activity.cityView.setText("杭州");
			Logger.debug("setView2", "tv_province-->" + activity.provinceView);
			Logger.debug("setView2", "tv_city-->" + activity.cityView);
		}
	}

	/**
	 * Binds ten views from the layout inflated in onCreate. The spinner and adapter fields are not
	 * assigned in this method.
	 */
	private void initGUI() {
		saveButton = (Button) findViewById(R.id.save_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		userIdView = (TextView) findViewById(R.id.user_userid_text);
		createTimeView = (TextView) findViewById(R.id.create_time_text);
		nicknameEdit = (EditText) findViewById(R.id.user_nickname_text);
		sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
		birthdayView = (TextView) findViewById(R.id.birthday_text);
		provinceView = (TextView) findViewById(R.id.province_text);
		cityView = (TextView) findViewById(R.id.city_text);
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs before any view work, as the Activity lifecycle requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_update);
		// This must follow setContentView, or every findViewById in initGUI returns null.
		initGUI();

		// Any exception while cancelling, creating or starting the task is printed, and onCreate
		// goes on, so the date and the listeners are still set up.
		try {
			// A load still running is cancelled before loadTask is replaced, so only one task
			// reports to taskListener.
			if (loadTask != null
					&& loadTask.getStatus() == AsyncTask.Status.RUNNING)
				loadTask.cancel(true);

			// The task is given this activity and taskListener; execute() starts it without
			// arguments.
			loadTask = new PayInfoTask(this, taskListener);
			loadTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Date mNow;
		// The current time is read once, so todayDate reflects the moment onCreate ran.
		mNow = new Date();
		// Today as a yyyyMMdd number, for example 5 Dec 2010 gives 20101205. Year, month and day
		// run from most to least significant, so these numbers compare in date order. If the
		// formatted text is not all digits, todayDate stays 0.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		String formatDate = mSimpleDateFormat.format(mNow);
		if (!TextUtils.isEmpty(formatDate) && TextUtils.isDigitsOnly(formatDate)) {
			// A parse is safe here because the text was just checked to be all digits; a fixed
			// eight-digit yyyyMMdd fits easily in a long.
			todayDate = Long.valueOf(formatDate);
		}
		// Logs today's number, which is 0 if the digit check above failed.
		Logger.info("9158ChatRoom", "today：：" + todayDate);

		// Listeners are attached after initGUI, so saveButton and the other targets are not null
		// here.
		saveButton.setOnClickListener(new SaveClickListener(this));

		// Reset gets its own listener built with this activity; setEditable controls whether the
		// button is enabled.
		resetButton.setOnClickListener(new ResetClickListener(this));

		/**
		 * 性别
		 */
		sexLayout.setOnClickListener(new SexClickListener(this));
		/**
		 * 所在省/市
		 */
		cityLayout.setOnClickListener(new CityClickListener(this));

	}

	// 加载用户资料
	private PayInfoTask loadTask;

	/**
	 * Not assigned anywhere in this class.
	 */
	com.dorraro.data.DataLoader dataLoader;

	/**
	 * Field initializers run before onCreate, so this listener already exists when the load task
	 * is created with it.
	 */
	private InfoCallback taskListener = new UserInfoLoadListener(this);

	/**
	 * Built at construction time like taskListener, with this activity passed in so it can reach
	 * the activity's fields.
	 */
	private AdapterView.OnItemSelectedListener provinceSelectedListener = new ProvinceSelectedListener(this);

	/**
	 * Built the same way as provinceSelectedListener, one instance for each activity.
	 */
	private AdapterView.OnItemSelectedListener citySelectedListener = new CitySelectedListener(this);

	/**
	 * Receives the date chosen in a DatePickerDialog; it is built with this activity and can
	 * therefore reach birthdayView, todayDate and updateParams.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new BirthdaySetListener(this);

}
