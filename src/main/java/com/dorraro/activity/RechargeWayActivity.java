package com.dorraro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.BaseActivity;
import com.Zalveren.ChatRoom.RechargePage;

/**
 * The oldest app's choice of payment: the amount, then Alipay or a phone card; RechargePage takes
 * it with the kind ("type") and the VIP level ("vip") this page was opened with.
 */
public class RechargeWayActivity extends BaseActivity {
	/** RechargePage's getType of a phone card; any other is Alipay. */
	static final int WAY_CARD = 3;
	static final int WAY_ALIPAY = 1;
	private int type;
	private int vip;
	private EditText moneyEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type");
			vip = extras.getInt("vip");
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		moneyEdit = new EditText(this);
		moneyEdit.setHint("充值金额（元）");
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		root.addView(moneyEdit);
		root.addView(way("支付宝", WAY_ALIPAY));
		root.addView(way("充值卡", WAY_CARD));
		setContentView(root);
	}

	private Button way(String text, final int getType) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(v -> {
			if (TextUtils.isEmpty(moneyEdit.getText())) {
				moneyEdit.setError("请输入金额");
				return;
			}
			Bundle args = new Bundle();
			args.putInt("chargeType", type);
			args.putInt("chargeMoney", Integer.parseInt(moneyEdit.getText().toString()));
			args.putInt("getType", getType);
			args.putInt("vip", vip);
			startActivity(new Intent(this, RechargePage.class).putExtras(args));
			finish();
		});
		return b;
	}
}
