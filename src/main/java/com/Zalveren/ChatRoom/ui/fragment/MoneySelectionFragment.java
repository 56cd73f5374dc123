/*
 * Shows a list of recharge amounts and runs payment for the one the user picks. Toggling the
 * weixin radio button picks a PayHandler and, for recharge type 0, reloads the list for the new
 * pay type. Picking an item asks that handler to create an order. The order comes back as an
 * EventOrder over EventBus and is handed to the same handler's pay method. Pay results arrive as
 * EventPayResult, either posted by other code or built in onActivityResult. The fields payHandler,
 * permissionGranted, price and rechargeType are shared across these callbacks, so their values
 * between steps decide what the next step does.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.config.FeatureSwitch;
import com.Zalveren.ChatRoom.permission.PermissionHelper;
import com.Zalveren.ChatRoom.entity.OrderAlipay;
import com.Zalveren.ChatRoom.entity.Recharge;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.event.EventOrder;
import com.Zalveren.ChatRoom.entity.event.EventPayResult;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.Zalveren.ChatRoom.helper.pay.AlipayPayHandler;
import com.Zalveren.ChatRoom.helper.pay.LocalPayHandler;
import com.Zalveren.ChatRoom.helper.pay.PayHandler;
import com.Zalveren.ChatRoom.helper.pay.WeixinPayHandler;
import com.Zalveren.ChatRoom.net.RechargeApi;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.adapter.RechargeAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值相关的Fragment
 */

public class MoneySelectionFragment extends Fragment implements PermissionHelper.PermissionResultListener, RechargeAdapter.OnRechargeItemClickListener {
    private RechargeAdapter rechargeAdapter;
    private PayHandler payHandler;
    /**
     * Pay type sent with the list request: 0 when weixin is checked under recharge type 0, 1 when
     * it is unchecked, and equal to rechargeVipType under recharge type 1.
     */
    private int payType;
    /**
     * Read from the arguments and stays 0 without them; only the values 0 and 1 have branches in
     * the radio listener.
     */
    private int rechargeType;
    private int rechargeVipType = 0;

    /**
     * Gates onItemSelected; it turns true only once a handler has been chosen and false when the
     * phone-state permission is denied.
     */
    private boolean permissionGranted;
    /**
     * Remembered from the last item selected so an order of type 1 can be stamped with it when it
     * arrives in onEvent.
     */
    private int price;
    /**
     * The adapter holds this same list, so loadRecharges edits it in place instead of replacing
     * it.
     */
    private List<Recharge> rechargeList;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with unregister in onDetach, so order and result events only
        // reach this fragment while it is attached.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_money_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments both types stay 0, which gives the plain recharge flow.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rechargeType = bundle.getInt("recharge_type");
            rechargeVipType = bundle.getInt("recharge_vip_type");
        }
        // For example, recharge_type 1 with recharge_vip_type 3 makes payType 3 for the list
        // request.
        if (rechargeType == 1) {
            payType = rechargeVipType;
        }
        RadioButton weixin = (RadioButton) view.findViewById(R.id.weixin);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.moneyRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rechargeList = new ArrayList<>();
        rechargeAdapter = new RechargeAdapter(rechargeList, rechargeType);
        rechargeAdapter.setOnItemClickListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                linearLayoutManager.getOrientation()));
        recyclerView.setAdapter(rechargeAdapter);
        weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The handler is cleared on every toggle. On the permission path it stays null
                // until onPermissionsGranted or onActivityResult sets a LocalPayHandler.
                payHandler = null;
                if (rechargeType == 0) {
                    if (b) {
                        payType = 0;
                        // WeChat is used only when feature switch 1 is on and the installed app
                        // passes isWeixinAvailable; otherwise phone-state permission is requested
                        // and the local handler is used once it is granted.
                        if (FeatureSwitch.getInstance().isEnabled(1) && isWeixinAvailable()) {
                            payHandler = new WeixinPayHandler();
                            permissionGranted = true;
                        } else {
                            PermissionHelper.with(MoneySelectionFragment.this).requestCode(102)
                                    .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                                    .rationale(getString(R.string.phone_permission_explanation)).request();
                        }
                    } else {
                        permissionGranted = true;
                        payType = 1;
                        payHandler = new AlipayPayHandler();
                    }
                    // Only recharge type 0 reloads the list on a toggle; under type 1 the list
                    // loaded at startup stays.
                    loadRecharges(payType);
                } else if (rechargeType == 1) {
                    if (b) {
                        PermissionHelper.with(MoneySelectionFragment.this).requestCode(102)
                                .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                                .rationale(getString(R.string.phone_permission_explanation)).request();
                    } else {
                        permissionGranted = true;
                        payHandler = new AlipayPayHandler();
                    }
                }
            }
        });
        // Loads the list for the starting payType. The setChecked call below fires the listener
        // only if it changes the button's state, and that listener is what picks the first
        // handler.
        loadRecharges(payType);
        weixin.setChecked(true);
    }


    private void loadRecharges(int payType) {
        RechargeApi.getInstance().getRechargeList(payType, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                List list = (List) object;
                // A null or empty reply keeps the items already shown, and failures are ignored,
                // so the list never goes blank because of a bad response.
                if (list != null && list.size() > 0) {
                    rechargeList.clear();
                    rechargeList.addAll(list);
                    rechargeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onItemSelected(int price, int id) {
        // Without a chosen handler and permission, the user gets the explanation toast and no
        // order is created.
        if (!permissionGranted) {
            Toast.makeText(getActivity(), R.string.phone_permission_explanation, Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userInfo = UserStatus.getInstance().userInfo;
            if (userInfo != null && getActivity() != null) {
                this.price = price;
                // VIP类型为3时，下单时的充值类型临时加一
                if (rechargeVipType == 3) {
                    // For example, recharge type 1 with VIP type 3 creates the order with 2, and
                    // the line after the call puts it back to 1 so later clicks and the adapter's
                    // type are unchanged.
                    rechargeType = rechargeType + 1;
                }
                payHandler.createOrder(userInfo.getIdx(), userInfo.getUserName(), price,
                        rechargeType, getActivity().getPackageName());

                if (rechargeVipType == 3) {
                    rechargeType = rechargeType - 1;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOrder eventOrder) {
        // An order that equals the empty string is dropped. Type 1 carries an OrderAlipay that
        // needs the price remembered in onItemSelected; types 0 and 2 go to the handler unchanged.
        if (eventOrder == null || "".equals(eventOrder.getOrder())) return;
        if (eventOrder.getType() == 1) {
            OrderAlipay orderAlipay = (OrderAlipay) eventOrder.getOrder();
            orderAlipay.setPrice(price);
            payHandler.pay(getActivity(), orderAlipay);
        } else if (eventOrder.getType() == 0) {
            payHandler.pay(getActivity(), eventOrder.getOrder());
        } else if (eventOrder.getType() == 2) {
            payHandler.pay(getActivity(), eventOrder.getOrder());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult eventPayResult) {
        // On success the me screen is told to refresh and the host activity is closed; on failure
        // the result's message is shown.
        if (eventPayResult.isSuccess()) {
            EventBus.getDefault().post(new EventUpdateMeUI());
            getActivity().finish();
            Toast.makeText(getActivity(), R.string.pay_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), eventPayResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventPayResult eventPayResult = new EventPayResult();
        // For result code 4128 the respCode extra decides the outcome: "01" marks success, "00"
        // sets the cancel text, and "-1" sets the failure text. Any other non-empty code posts a
        // failed result with no message, and an empty code posts nothing. The posted event comes
        // back to onEvent(EventPayResult) while the fragment is registered.
        if (resultCode == 4128) {
            String respCode = data.getExtras().getString("respCode");
            data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode)) {
                if ("01".equals(respCode)) {
                    eventPayResult.setSuccess(true);
                }
                if ("00".equals(respCode)) {
                    eventPayResult.setMsg(getString(R.string.pay_cancel));
                }
                if ("-1".equals(respCode)) {
                    eventPayResult.setMsg(getString(R.string.pay_fail));
                }
                EventBus.getDefault().post(eventPayResult);
            }
        }

        // On return from request 16061, holding READ_PHONE_STATE switches to the local
        // handler.
        if (requestCode == 16061) {
            if (PermissionHelper.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                useDefaultPayHandler();
            } else {
                Toast.makeText(getActivity(), R.string.setting_permission_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a toast explaining the reason and returns false when the WeChat app is missing or
     * reports a supported API below 570425345; registers the app and returns true otherwise.
     */
    private boolean isWeixinAvailable() {
        boolean isWeixinAvail = false;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(getActivity(), R.string.register_weixin_fail, Toast.LENGTH_SHORT).show();
        } else {
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            int wxSdkVersion = iwxapi.getWXAppSupportAPI();
            if (wxSdkVersion < 570425345) {
                Toast.makeText(getActivity(), R.string.wx_pay_not_support, Toast.LENGTH_SHORT).show();
            } else {
                isWeixinAvail = true;
            }
        }
        return isWeixinAvail;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the platform result to PermissionHelper, with this fragment as the receiver of the
        // granted or denied result.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant switches to the local handler, whatever the request code.
        useDefaultPayHandler();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Blocks orders until permission is granted, then offers the settings dialog; its negative
        // button only shows a no-permission toast.
        permissionGranted = false;
        PermissionHelper.showSettingsDialog(this, getString(R.string.phone_permission_explanation),
                R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(), R.string.no_permission, Toast.LENGTH_SHORT).show();
                    }
                }, perms);
    }

    /**
     * Shared by the permission grant and the return from settings, so both paths leave the
     * fragment in the same ready state.
     */
    private void useDefaultPayHandler() {
        payHandler = new LocalPayHandler();
        permissionGranted = true;
    }

}
