package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.net.StatisticsReporter;
import com.Zalveren.ChatRoom.util.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class RechargePageActivity$RechargeJavaScriptInterface
{
	Context mContext;
	
	final RechargePageActivity activity;
	
	public RechargePageActivity$RechargeJavaScriptInterface(	RechargePageActivity paramRechargePageActivity,
																																				Context paramContext)
	{
		this.activity = paramRechargePageActivity;
		this.mContext = paramContext;
	}
	
	// js调用的时候回传支付结果
	public void rechargeResult(int orderstatus, String orderid, int ordermon)
	{
		Logger.printInfo(this.activity.tag, "RechargeByPageResult 的js调用了");
		if (orderstatus == 1)
		{
			if ((this.activity.qqNumber != null)
				&& (this.activity.qqNumber.length() > 5))
				TalkingDataAppCpa.onPay(orderid, "phonecardspage",
					this.activity.chargeMoney, String.valueOf(ordermon));
			else
			{
				TalkingDataAppCpa.onPay(orderid, "alipaypage",
					this.activity.chargeMoney, String.valueOf(ordermon));
			}
			
			Logger.printInfo(this.activity.tag, " RechargeByPageResult 恭喜成功支付");
			StatisticsReporter.reportAdConversion(this.activity);
			
			FavoriteType.TYPE_DOUBLE = 1;
			startUserActivity("恭喜成功支付");
		}
		
		if (orderstatus == -2)
		{
			FavoriteType.TYPE_DOUBLE = 0;
			startUserActivity("提交订单失败");
		}
	}
	
	public void rechargeByPageResult(int result)
	{
		if (result == 0)
		{
			Logger.printInfo(this.activity.tag, " RechargeByPageResult 支付失败");
			FavoriteType.TYPE_DOUBLE = 0;
			startUserActivity("支付失败");
		}
	}
	
	public void rechargeResultFromAlipay(int flag)
	{
		if (flag == 2)
		{
			finish();
		}
	}
	
	private void startUserActivity(String result)
	{
		Intent intent = new Intent(this.activity,
			RechargeResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("fromWhere", 1);
		bundle.putString("chargeResult", result);
		bundle.putString("showMsg", this.activity.showMsg);
		bundle.putInt("vip", this.activity.vipLevel);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
	
	@JavascriptInterface
	public void finish()
	{
		this.activity.finish();
	}
}
