/*
 * Builds the recharge screen for a logged-in user and sends the chosen payment through a channel
 * picked by rechargeType. onCreate finds the views and registers the WeChat and Brinetec result
 * receivers. When the user is logged in, it also shows the name, level and avatar, queries the
 * balance, and asks ChargeInfoTask for the price rows, which report to handler3. Once
 * rechargeConfig is set, refreshViews fills the titles, amounts and the two price lists. submitPay
 * routes to a coin, Alipay, WeChat, mobile or card order, or hands off to RechargePageActivity.
 * The tasks report back through handleMessage by message code, and a finished payment ends in
 * RechargeResultActivity.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.paypalm.pppayment.PPInterface;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.entity.PriceStyle;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.view.RoundedImageView;
import com.Zalveren.ChatRoom.ui.view.ScrollViewWithListView;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.DensityUtil;
import com.Zalveren.ChatRoom.util.ToastUtils;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeWayActivity extends BaseActivity {


    TextView infoText;
    RoundedImageView avatarView;
    private TextView levelText;
    private TextView nameText;
    TextView amountText;
    private TextView bonusText;
    private TextView coinsText;

    EditText amountInput;

    RelativeLayout extraLayout;

    private Spinner carrierSpinner;

    /**
     * Static, so all instances share one map; submitAlipayOrder overwrites the same eight keys on
     * each call and hands this map to AlipayTask.
     */
    private static HashMap payParams = new HashMap();

    com.Zalveren.ChatRoom.entity.PayOrderInfo order = new com.Zalveren.ChatRoom.entity.PayOrderInfo();

    int rechargeType;

    private TextView vipLabel;

    private ImageView levelIcon;
    /**
     * Holds the text of the last Alipay outcome, which showResult passes on as chargeResult.
     */
    public String resultMsg;
    ImageView vipIcon;
    private int payMode;
    private WXPayResultReceiver wxPayReceiver;
    private static final String WXPAY_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Stays -1, with a null userName and an empty userToken, until showNotification copies the
     * logged-in user's values; queryOrderStatus sends whatever these hold.
     */
    private long userId = -1L;
    private String userName;
    private String userToken = "";
    private com.Zalveren.ChatRoom.net.task.RemoteQueryTask orderTask;
    /**
     * Coin or VIP text chosen by refreshViews; it goes to the result and page screens and into the
     * order built by buildOrder.
     */
    String showMsg;
    private IWXAPI wxApi;
    com.Zalveren.ChatRoom.net.task.AlipayTask alipayTask;
    TextView normalTab;
    TextView vipTab;
    ScrollViewWithListView normalList;
    ScrollViewWithListView vipListView;
    /**
     * Read from the "vip" extra, 0 when absent; it picks the list, chargeType and payMode, and is
     * forwarded to every screen opened from here.
     */
    int vipLevel;
    String vipNote;
    private ArrayAdapter carrierAdapter;
    private com.Zalveren.ChatRoom.net.task.FetchStringTask payTask;
    private com.Zalveren.ChatRoom.net.task.ChargeInfoTask balanceTask;
    private com.Zalveren.ChatRoom.net.task.LoadAvatarTask iconTask;
    com.Zalveren.ChatRoom.net.task.OrderLoadTask wxTask;
    com.Zalveren.ChatRoom.net.task.FetchTextTask cardTask;
    com.Zalveren.ChatRoom.net.task.FetchProfileTask mobileTask;
    List vipList;
    String vipTip;
    private ImageView tipIcon;
    private static final int PAYMODE_NORMAL = 0;

    private static final int PAYMODE_VIP = 1;
    private com.Zalveren.ChatRoom.ui.adapter.StyledTextListAdapter giftAdapter;
    /**
     * refreshViews declares a local of the same name taken from cashRows, so that method never
     * reads this field.
     */
    com.Zalveren.ChatRoom.entity.PriceStyle defaultItem = new com.Zalveren.ChatRoom.entity.PriceStyle(" 200  万币", 10, "#ffffff", 2000, 10, "#ffffff", "不送", 10,
            "#dddddd");
    /**
     * 1 for the normal list and 2 for VIP, as set by refreshViews from vipLevel; it is sent as
     * paytype and forwarded to RechargePageActivity.
     */
    int chargeType = 1;
    /**
     * Default 30; buildOrder multiplies it by the order quantity, and it is reported to
     * TalkingData as the paid amount.
     */
    int chargeMoney = 30;
    com.Zalveren.ChatRoom.entity.RechargeConfig rechargeConfig;
    List giftList;
    public String orderSubject = "充值";
    public String orderBody = "充值";
    /**
     * Must stay above 0, or submitAlipayOrder refuses the order.
     */
    public double totalFee =30.0;
    UserStatus userStatus;
    private BrinetecBroadcastReceiver brinetecReceiver;
    /**
     * Reply target for ChargeInfoTask only; the other tasks post to the inherited handler, whose
     * messages end in handleMessage.
     */
    private Handler handler3 = new RechargeWayHandler(this);
    String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.recharge_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The application object must be a UserStatus, or this cast throws ClassCastException.
        this.userStatus=(UserStatus)getApplicationContext();
        brinetecReceiver=new BrinetecBroadcastReceiver(this);
        IntentFilter filter=new IntentFilter();
        // The same action string is passed to the Brinetec plugin as its Broadcast extra, so the
        // plugin's result comes back to brinetecReceiver.
        filter.addAction("com.Zalveren.ChatRoom");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(brinetecReceiver, filter);
        this.wxPayReceiver=new WXPayResultReceiver(this);
        registerReceiver(wxPayReceiver, new IntentFilter("weixin.pay.result.action"));
        PPInterface.startSafe(this, "YOUR_PAYPALM_MERCHANT_ID");
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // readArguments runs before showNotification so that rechargeType is set when loadPayInfo
        // uses it; the view lookup must come before the listener and spinner setup, which touch
        // those views.
        readArguments();
        this.isAppInForeground();
        setupListeners();
        setupCarrierSpinner();
        this.showNotification();
    }

    private void showNotification() {
        // A guest loads nothing here, and submitPay later shows the login dialog instead.
        if (userStatus.isLoggedIn) {
            userId=userStatus.userInfo.getUserId();
            userName=userStatus.userInfo.getName();
            userToken=userStatus.userInfo.getToken();
            showUserInfo();
            queryOrderStatus();
            loadPayInfo(rechargeType);
        }
    }

    private void isAppInForeground() {
        normalList = (ScrollViewWithListView) findViewById( R.id.normal_list);
        nameText = (TextView) findViewById(R.id.user_name);
        vipLabel = (TextView) findViewById( R.id.vip_label);
        infoText = (TextView) findViewById( R.id.charge_info);
        normalTab = (TextView) findViewById( R.id.tab_normal);
        vipTab = (TextView) findViewById( R.id.tab_vip);
        vipListView = (ScrollViewWithListView) findViewById( R.id.vip_list);
        levelIcon = (ImageView) findViewById( R.id.level_icon);
        vipIcon = (ImageView) findViewById( R.id.vip_icon);
        amountText = (TextView) findViewById( R.id.amount);
        bonusText = (TextView) findViewById( R.id.bonus);
        coinsText = (TextView) findViewById( R.id.coins);
        amountInput = (EditText) findViewById( R.id.amount_input);
        extraLayout = (RelativeLayout) findViewById( R.id.extra);
        avatarView = (RoundedImageView) findViewById(R.id.avatar_icon);
        tipIcon = (ImageView) findViewById( R.id.tip);
        carrierSpinner = (Spinner) findViewById( R.id.spinner_carrier);
    }

    private void readArguments() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Any extras at all select TYPE_SINGLE, and the bundle only supplies vipLevel; without
            // extras both stay 0.
            this.rechargeType = com.Zalveren.ChatRoom.entity.FavoriteType.TYPE_SINGLE;
            this.vipLevel = bundle.getInt("vip");
        }
    }

    /**
     * rechargeConfig must be set before this runs, because it is read on the first line.
     */
    final void refreshViews() {

        vipTip = rechargeConfig.imgUrl;
        vipNote = rechargeConfig.linkUrl;
        String vipTitle = null;
        // No tip image URL, or one shorter than five characters, hides the tip icon.
        if (vipTip != null && vipTip.length() >= 5) {
            tipIcon.setVisibility(View.VISIBLE);
        } else {
            tipIcon.setVisibility(View.GONE);
        }
        // Types 0 to 6 differ only in title, and type 3 also in its 24,000 showMsg; any other type
        // leaves the title and showMsg as they were.
        if (this.rechargeType == 0) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_resent));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 1) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_alipay));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 2) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_listener));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 3) {
            showMsg = "24,000币";
            actionBar.setTitle(this.getString( R.string.pay_yiBao));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 4) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_wechat3));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 5) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_plays));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        } else if (this.rechargeType == 6) {
            showMsg = "30,000币";
            actionBar.setTitle(this.getString( R.string.pay_alipay_wap));
            amountText.setText("200 万币");
            amountInput.setText("2000");
            amountInput.clearFocus();
            bonusText.setText("");
        }
        // vipLevel 0 picks the normal list with chargeType 1, and 1 picks the VIP list with
        // chargeType 2 and a VIP showMsg. Any other value leaves vipTitle null, so orderSubject
        // becomes null and submitAlipayOrder then rejects the order.
        if (vipLevel == 0) {
            chargeType = 1;
            vipTitle = "普通支付宝充值";
            vipIcon.setVisibility(View.GONE);
            vipListView.setVisibility(View.GONE);
            normalList.setVisibility(View.VISIBLE);
            // extraLayout is shown only for type 6 and is not hidden here for the other types.
            if (this.rechargeType == 6) {
                extraLayout.setVisibility(View.VISIBLE);
            }
        } else if (1 == vipLevel) {
            showMsg = "3个月 + 3,000币";
            chargeType = 2;
            vipTitle = "升级vip支付宝充值";
            vipTab.setBackgroundResource(R.drawable.list_group_pressed_bg);
            vipTab.setTextColor(getResources().getColor(R.color.custom_button_background_color));
            normalTab.setBackgroundResource(R.drawable.list_group_normal_bg);
            normalTab.setTextColor(Color.rgb(99, 93, 83));
            normalList.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            vipIcon.setVisibility(View.VISIBLE);
            vipListView.setVisibility(View.VISIBLE);
        }
        this.orderSubject = vipTitle;
        order.subject = vipTitle;
        order.body = orderBody;
        // Adapters are built on the first call only; later calls just notify and do not pass
        // rechargeConfig's current row lists to them.
        if (giftAdapter == null) {
            giftList = rechargeConfig.cashRows;
            // cashRows must hold at least one row; a null first row returns before either adapter
            // is built, so the VIP list gets no adapter either.
            PriceStyle defaultItem = (PriceStyle) giftList.get(0);
            if (defaultItem == null) {
                return;
            }
            giftAdapter = new com.Zalveren.ChatRoom.ui.adapter.StyledTextListAdapter(this, giftList);
            normalList.setAdapter(giftAdapter);
            // The first row's money color must be a format Color.parseColor accepts, or
            // IllegalArgumentException is thrown.
            coinsText.setTextColor(Color.parseColor(defaultItem.getMoneyColor()));
            amountInput.setTextColor(Color.parseColor(defaultItem.getMoneyColor()));
        } else {
            giftAdapter.notifyDataSetChanged();
        }
        if (vipAdapter == null) {
            vipList = rechargeConfig.vipRows;
            vipAdapter = new com.Zalveren.ChatRoom.ui.adapter.StyledTextListAdapter(this, vipList);
            vipListView.setAdapter(vipAdapter);
        } else {
            vipAdapter.notifyDataSetChanged();
        }
    }

    private void setupCarrierSpinner() {
        // Fixed list of three phone-card choices for the carrier spinner.
        carrierAdapter = new ArrayAdapter(this, R.layout.custom_spinner_item);
        carrierAdapter.add("移动手机充值卡");
        carrierAdapter.add("联通手机充值卡");
        carrierAdapter.add("电信手机充值卡");
        carrierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carrierSpinner.setAdapter(carrierAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this screen, reopening ChatRoomActivity first when the flag is 1,
        // and the key event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Go back to the chat room when the recharge was opened from there
            if (FavoriteType.FROM_CHAT_ROOM == 1) {
                startActivity(new Intent(this, ChatRoomActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null, so no order goes out, when the user id is 0 or the name is null or empty.
     * level is chargeMoney × quantity: with the default 30, quantity 1 gives 30 and the card
     * path's 100 gives 3000. gender carries vipLevel + 1, so 0 becomes 1 and 1 becomes 2.
     */
    private com.Zalveren.ChatRoom.entity.UserInfo3 buildOrder(int quantity) {
        int id = ((UserStatus) getApplicationContext()).userInfo.getUserId();
        String realName = ((UserStatus) getApplicationContext()).userInfo.getName();
        com.Zalveren.ChatRoom.entity.UserInfo3 user = null;
        if (id == 0) {
            return user;
        } else if (realName == null || "".equals(realName)) {
            return user;
        }
        user = new com.Zalveren.ChatRoom.entity.UserInfo3();
        user.setNickName(realName);
        user.setUserId(id);
        user.setPortrait(showMsg);
        user.setLevel(chargeMoney * quantity);
        user.setGender(vipLevel + 1);
        return user;
    }

    private void submitCoinOrder() {
        com.Zalveren.ChatRoom.entity.UserInfo3 user = this.buildOrder(1);
        if (user != null) {
            // A still-running request is cancelled so that only the newest one reports back.
            if (payTask != null && payTask.getStatus() == AsyncTask.Status.RUNNING) {
                payTask.cancel(true);
            }
            payTask = new com.Zalveren.ChatRoom.net.task.FetchStringTask(this, handler);
            payTask.execute(user);
        }
    }

    @Override
    protected void handleMessage(Message inMsg) {
        super.handleMessage(inMsg);
        switch (inMsg.what) {
        case 4:
            String result = (String) inMsg.obj;
            try {
                JSONObject jsonObj = new JSONObject(result);
                // Only RetCode "0000" goes on: RetCode and RetMsg are removed and the remaining
                // JSON is passed whole to the Brinetec plugin as its request. Other replies show
                // RetMsg, or the raw reply when RetMsg is absent, and unparseable JSON is only
                // logged.
                if (jsonObj.has("RetCode") && "0000".equals(jsonObj.getString("RetCode"))) {
                    jsonObj.remove("RetCode");
                    jsonObj.remove("RetMsg");
                    String upPayReq = jsonObj.toString();
                    Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
                    intent.putExtra("upPay.Req", upPayReq);
                    // Must match the action registered in onCreate, or brinetecReceiver never
                    // hears the plugin's result.
                    intent.putExtra("Broadcast", "com.Zalveren.ChatRoom");
                    intent.putExtra("Environment", "01");
                    startActivity(intent);
                } else if (jsonObj.has("RetMsg")) {
                    Toast.makeText(this, jsonObj.getString("RetMsg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString( R.string.user_payco_status, result), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;

        case 5:
            // wxPayReceiver posts this three times; each run cancels a query that is still in
            // flight.
            queryOrderStatus();
            break;
        case 6:
            com.Zalveren.ChatRoom.entity.TextInfo item = (com.Zalveren.ChatRoom.entity.TextInfo) inMsg.obj;
            // A null item shows recharge_error and sends nothing. wxApi is assigned only in
            // submitWxPay, so that method must have run before this case arrives.
            if (item != null) {
                PayReq req = new PayReq();
                req.appId = WXPAY_APPID;
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = item.getTitle();
                req.nonceStr = item.getSubtitle();
                req.timeStamp = item.getContent();
                req.packageValue = "Sign=WXPay";
                req.sign = item.getFooter();
                wxApi.sendReq(req);
            } else {
                Toast.makeText(this, getString( R.string.recharge_error), Toast.LENGTH_SHORT).show();
            }
            break;
        case 1186:
            if (inMsg.obj != null) {
                com.Zalveren.ChatRoom.pay.alipay.PayResult payResult = new com.Zalveren.ChatRoom.pay.alipay.PayResult((String) inMsg.obj);
                // Braces are stripped first, so a raw "resultStatus={9000};memo={}" becomes
                // "resultStatus=9000;memo=", and the trimmed text between the two markers is 9000.
                String src = payResult.rawResult.replace("{", "");
                String result1 = src.replace("}", "");
                String res = payResult.extractField(result1, "resultStatus=", ";memo=");
                res = res.trim();
                payResult.parse();
                com.Zalveren.ChatRoom.util.Logger.logInfo("rechargeHandler res->" + res);
                // 9000 opens the success result page, sets TYPE_DOUBLE to 1 and records the
                // payment; 4000 and 6001 open the result page with failure or cancel text; 8000
                // and 6002 only toast; any other status does nothing.
                if (res.equals("9000")) {
                    com.Zalveren.ChatRoom.util.Logger.logInfo("res->" + res);
                    resultMsg = "恭喜成功支付";
                    FavoriteType.TYPE_DOUBLE = 1;
                    this.showResult(resultMsg);
                    TalkingDataAppCpa.onPay(userStatus.userInfo.getAccount(), order.orderNum, this.chargeMoney,this.orderNo);
                    com.Zalveren.ChatRoom.net.StatisticsReporter.reportAdConversion(this);

                } else if (res.equals("8000")) {
                    ToastUtils.showToast(this, this.getString( R.string.recharge_ok));
                } else if (res.equals("4000")) {
                    // 支付失败
                    FavoriteType.TYPE_DOUBLE = 0;
                    resultMsg = "支付失败";
                    this.showResult(resultMsg);
                } else if (res.equals("6001")) {
                    // 用户中途取消
                    FavoriteType.TYPE_DOUBLE = 0;
                    resultMsg = "您取消支付";
                    this.showResult(resultMsg);
                } else if (res.equals("6002")) {
                    FavoriteType.TYPE_DOUBLE = 0;
                    ToastUtils.showToast(this, this.getString( R.string.connection_error));
                }
            }
            break;
        case 1188:
            String message = (String) inMsg.obj;
            if (message != null) {
                ToastUtils.showToast(this, message);
            } else {
                ToastUtils.showToast(this, this.getString( R.string.msg_submit_fail));
            }
            break;
        }
    }

    private void submitAlipayOrder() {
        if (order != null) {
            // orderSubject is null unless refreshViews saw vipLevel 0 or 1.
            if (orderSubject == null || orderBody == null) {
                ToastUtils.showToast(this, "订单不能为空");
            } else if (totalFee <= 0) {
                ToastUtils.showToast(this, "充值金额不能小于0.01");
            } else {
                int userId = ((UserStatus) getApplicationContext()).userInfo.getUserId();
                String username = ((UserStatus) getApplicationContext()).userInfo.getName();
                // With user id 0 or no name, nothing is sent and no message is shown.
                if (userId != 0 && username != null) {
                    // body and username both carry the user's name, paytype is chargeType, and
                    // chargeway is always 1.
                    payParams.put("subject", orderSubject.trim());
                    payParams.put("body", ((UserStatus) getApplicationContext()).userInfo.getName());
                    payParams.put("total_fee", totalFee);
                    payParams.put("userid", ((UserStatus) getApplicationContext()).userInfo.getUserId());
                    payParams.put("username", ((UserStatus) getApplicationContext()).userInfo.getName());
                    payParams.put("paytype", chargeType);
                    // getImei's result is trimmed directly, so it must not be null here.
                    payParams.put("phoneimei", DensityUtil.getImei(this).trim());
                    payParams.put("chargeway", 1);
                    if (alipayTask != null && alipayTask.getStatus() == AsyncTask.Status.RUNNING) {
                        alipayTask.cancel(true);
                    }
                    alipayTask = new com.Zalveren.ChatRoom.net.task.AlipayTask(this, handler);
                    alipayTask.execute(payParams);
                }
            }
        } else {
            Toast.makeText(this, this.getString( R.string.recharge_error2), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the chosen type, amount, VIP level and showMsg to RechargePageActivity, then closes
     * this screen.
     */
    private void openRechargePage() {
        Intent intent = new Intent(this, RechargePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chargeType", chargeType);
        bundle.putInt("chargeMoney", chargeMoney);
        bundle.putInt("getType", this.rechargeType);
        bundle.putInt("vip", vipLevel);
        bundle.putString("showMsg", showMsg);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the same extras as openRechargePage; submitPay uses this one for type 2 and the other
     * for type 3.
     */
    private void openRechargeVipPage() {

        Intent intent = new Intent(this, RechargePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chargeType", chargeType);
        bundle.putInt("chargeMoney", chargeMoney);
        bundle.putInt("getType", this.rechargeType);
        bundle.putInt("vip", vipLevel);
        bundle.putString("showMsg", showMsg);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void submitWxPay() {
        // A new API object is made on each call and kept in wxApi for the prepay reply that
        // handleMessage handles.
        wxApi = WXAPIFactory.createWXAPI(this, WXPAY_APPID, true);
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, R.string.wxpay_not_install, Toast.LENGTH_SHORT).show();
        } else {
            wxApi.registerApp(WXPAY_APPID);
            int support = wxApi.getWXAppSupportAPI();
            // A WeChat client reporting a lower supported API level gets wxpay_param_error, and no
            // order is sent.
            if (support < 570425345) {
                Toast.makeText(this, R.string.wxpay_param_error, Toast.LENGTH_SHORT).show();
            } else {
                com.Zalveren.ChatRoom.entity.UserInfo3 user = this.buildOrder(1);
                if (user != null) {
                    if (wxTask != null && wxTask.getStatus() == AsyncTask.Status.RUNNING) {
                        wxTask.cancel(true);
                    }
                    wxTask = new com.Zalveren.ChatRoom.net.task.OrderLoadTask(this, handler);
                    wxTask.execute(user);
                }
            }
        }
    }

    private void submitCardPay() {
        int id = ((UserStatus) getApplicationContext()).userInfo.getUserId();
        // Quantity 100 makes level chargeMoney × 100, e.g. 3000 for the default 30; the task also
        // receives the raw user id.
        com.Zalveren.ChatRoom.entity.UserInfo3 user = this.buildOrder(100);
        if (user != null) {
            if (cardTask != null && cardTask.getStatus() == AsyncTask.Status.RUNNING) {
                cardTask.cancel(true);
            }
            cardTask = new RechargeCardPayTask(this, this, id);
            cardTask.execute(user);
        }
    }

    private void submitMobilePay() {
        String realName = ((UserStatus) getApplicationContext()).userInfo.getName();
        com.Zalveren.ChatRoom.entity.UserInfo3 user = this.buildOrder(1);
        if (user != null) {
            if (mobileTask != null && mobileTask.getStatus() == AsyncTask.Status.RUNNING) {
                mobileTask.cancel(true);
            }
            // The task receives the name read from userInfo, which buildOrder has already required
            // to be non-empty.
            mobileTask = new RechargeMobilePayTask(this, this, realName);
            mobileTask.execute(user);
        }
    }

    /**
     * Registered in onCreate for "weixin.pay.result.action" and unregistered in onDestroy.
     */
    public class WXPayResultReceiver extends BroadcastReceiver {
        final RechargeWayActivity activity;

        public WXPayResultReceiver(RechargeWayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals("weixin.pay.result.action")) {
                // Re-query the balance a few times after a WeChat payment
                TalkingDataAppCpa.onPay(activity.userStatus.userInfo.getAccount(), "weixin", activity.chargeMoney,activity.orderNo);
                com.Zalveren.ChatRoom.net.StatisticsReporter.reportAdConversion(activity);
                // Each delayed message runs queryOrderStatus, which cancels a query still running,
                // so an earlier query cancelled this way does not report back and the later one
                // does.
                activity.handler.sendEmptyMessageDelayed(5, 1000);
                activity.handler.sendEmptyMessageDelayed(5, 2000);
                activity.handler.sendEmptyMessageDelayed(5, 3000);
            }
        }

    }

    public class BrinetecBroadcastReceiver extends BroadcastReceiver {
        final RechargeWayActivity activity;

        public BrinetecBroadcastReceiver(RechargeWayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            Bundle data;
            String rspJson;
            if ("com.Zalveren.ChatRoom".equals(arg1.getAction())) {
                data = arg1.getExtras();
                // The plugin's reply is JSON under "upPay.Rsp"; a reply without respCode is
                // ignored, and unparseable JSON is only logged.
                rspJson = data.getString("upPay.Rsp");
                try {
                    JSONObject jsonObj = new JSONObject(rspJson);
                    if (jsonObj.has("respCode")) {
                        String respCode = jsonObj.getString("respCode");
                        // W101 closes the screen without a result page. Any other code opens
                        // RechargeResultActivity with respDesc as the result text; if respDesc is
                        // missing, JSONException skips the hand-off.
                        if ("W101".equals(respCode)) {
                            activity.finish();
                        } else {
                            if (!"0000".equals(respCode)) {
                                TalkingDataAppCpa.onPay(activity.userStatus.userInfo.getAccount(), "brinetec", activity.chargeMoney,activity.orderNo);
                                FavoriteType.TYPE_DOUBLE = 1;
                                com.Zalveren.ChatRoom.net.StatisticsReporter.reportAdConversion(activity);
                            } else {
                                FavoriteType.TYPE_DOUBLE = 0;
                            }
                            Intent intent = new Intent(activity, RechargeResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("fromWhere", 2);
                            bundle.putString("chargeResult", jsonObj.getString("respDesc"));
                            bundle.putString("showMsg", activity.showMsg);
                            bundle.putInt("vip", activity.vipLevel);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "返回结果出错", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showResult(String result) {
        Intent intent = new Intent(this, RechargeResultActivity.class);
        Bundle bundle = new Bundle();
        // fromWhere is 1 here and 2 when the Brinetec receiver opens the same result page.
        bundle.putInt("fromWhere", 1);
        bundle.putString("chargeResult", result);
        bundle.putString("showMsg", showMsg);
        bundle.putInt("vip", vipLevel);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void loadPayInfo(int paymode) {

        if (balanceTask != null && balanceTask.getStatus() == AsyncTask.Status.RUNNING) {
            balanceTask.cancel(true);
        }
        // The task's mode is paymode + 1, e.g. rechargeType 1 asks for mode 2.
        balanceTask = new com.Zalveren.ChatRoom.net.task.ChargeInfoTask(this, handler3, paymode + 1);
        balanceTask.execute();
    }

    private void showUserInfo() {
        if (userStatus != null && userStatus.isLoggedIn) {
            com.Zalveren.ChatRoom.entity.RoomState2 user = userStatus.userInfo;
            nameText.setText(user.getName());
            // Types below 11 show the non-VIP label; 11 to 35 and 39 swap the label for a level
            // icon chosen from type and notice; other types leave both views as laid out.
            if (user.getType() < 11) {
                vipLabel.setText("非VIP");
            } else if ((user.getType() >= 11 && user.getType() <= 35) || user.getType() == 39) {
                vipLabel.setVisibility(View.GONE);
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(com.Zalveren.ChatRoom.util.LevelIconHelper.getLevelIconRes(user.getType(), user.getNotice()));
            }
        }
        try {
            // The avatar is cached in a file under the icon folder, named by SignUtil.toFileName
            // from the guest name. If the file is missing, LoadAvatarTask downloads it to that
            // path; if it exists, it is decoded and shown at once.
            String pathIcon = com.Zalveren.ChatRoom.util.ImageUtils.initSavePath("/9158/icon/", this.getFilesDir().getAbsolutePath() + "/icon/");
            String fileName = com.Zalveren.ChatRoom.crypto.SignUtil.toFileName(userStatus.getGuestName());
            File file = new File(pathIcon + fileName);
            if (!file.exists()) {
                HashMap hashMap = new HashMap();
                hashMap.put("image_url", userStatus.getGuestName());
                hashMap.put("path_icon", pathIcon + fileName);
                if (iconTask != null && iconTask.getStatus() == AsyncTask.Status.RUNNING) {
                    iconTask.cancel(true);
                }
                iconTask = new com.Zalveren.ChatRoom.net.task.LoadAvatarTask(RechargeWayActivity.this);
                iconTask.execute(hashMap);
            } else {
                Bitmap map = com.Zalveren.ChatRoom.util.ImageUtils.loadBitmapFile(pathIcon + fileName);
                avatarView.setImageBitmap(map);
            }
        } catch (com.Zalveren.ChatRoom.exception.ServerException e) {
            e.printStackTrace();
        }

    }

    private void queryOrderStatus() {
        try {
            if (orderTask != null && orderTask.getStatus() == AsyncTask.Status.RUNNING) {
                orderTask.cancel(true);
            }
            orderTask = new RechargeWayBalanceTask(this);
            // The id goes as text; if showNotification never copied the user's values, these are
            // -1, null and an empty token.
            String[] params = new String[] { String.valueOf(userId), userName, userToken };
            orderTask.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(tag, "onDestroy");
        // Undoes the two registerReceiver calls made in onCreate.
        if (brinetecReceiver != null) {
            unregisterReceiver(brinetecReceiver);
            brinetecReceiver = null;
        }
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent mIntent = null;
        switch (item.getItemId()) {
            case android.R.id.home:
                // RechargeActivity reads neither fromGift nor recharge_vip; with this non-empty
                // bundle it gets fromRoom false and moneyType 1. CLEAR_TOP closes this screen and
                // anything above an existing RechargeActivity in the task.
                mIntent = new Intent(this, RechargeActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("fromGift", 0);
                mBundle.putInt("recharge_vip", vipLevel);
                mIntent.putExtras(mBundle);
                startActivity(mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each listener holds this activity, and the view lookup must already have run, or each set
     * call fails on a null view.
     */
    private void setupListeners() {
        normalList.setOnItemClickListener(new RechargeWayItemClickListener(this));
        vipListView.setOnItemClickListener(new RechargeWaySecondItemClickListener(this));
        normalTab.setOnClickListener(new RechargeWayTabClickListener(this));
        vipTab.setOnClickListener(new RechargeTabClickListener(this));
        extraLayout.setOnClickListener(new RechargeAmountConfirmListener(this));
        amountInput.addTextChangedListener(new RechargeAmountWatcher(this));
        tipIcon.setOnClickListener(new RechargeActivityLinkListener(this));
    }

    /**
     * rechargeType 0 sends a coin order, 1 Alipay, 2 and 3 the RechargePageActivity hand-off, 4
     * WeChat, 5 mobile and 6 card.
     */
    final void submitPay() {
        if (userStatus.isLoggedIn) {
            if (rechargeType == 0) {
                this.submitCoinOrder();
            }
            if (1 == rechargeType) {
                submitAlipayOrder();
            } else if (2 == rechargeType) {
                this.openRechargeVipPage();
            } else if (3 == rechargeType) {
                this.openRechargePage();
            } else if (4 == rechargeType) {
                submitWxPay();
            } else if (5 == rechargeType) {
                submitMobilePay();
            } else if (6 == rechargeType) {
                submitCardPay();
            }
            // payMode follows vipLevel only for 0 and 1; other levels keep the previous value,
            // initially 0.
            if (vipLevel == PAYMODE_NORMAL) {
                payMode = PAYMODE_NORMAL;
            } else if (PAYMODE_VIP == vipLevel) {

                payMode = PAYMODE_VIP;
            }
        } else {
            AppUtils.showLoginRequiredDialog(this, getString( R.string.not_log_in));
        }
    }

    /**
     * Built once in refreshViews from rechargeConfig.vipRows, as giftAdapter is for the normal
     * list.
     */
    private com.Zalveren.ChatRoom.ui.adapter.StyledTextListAdapter vipAdapter;

}
