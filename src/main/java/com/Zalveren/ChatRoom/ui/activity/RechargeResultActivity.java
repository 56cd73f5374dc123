/*
 * Shows the outcome of a recharge and decides where the user goes next. The result text and vip
 * level come from the intent, while the shared FavoriteType.TYPE_DOUBLE flag decides whether the
 * message and image appear and where finishWithRoute sends the user. showNotification must look up
 * the views before isAppInForeground and bindListeners use them.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.FavoriteType;

public class RechargeResultActivity extends BaseActivity
{
	private ImageView resultImage;
	private TextView messageText;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_result);
		
		this.actionBar.setTitle(getString(R.string.string_recharge_result));
		showNotification();
		isAppInForeground();
		bindListeners();
	}
	
	private TextView resultText;
	private TextView confirmView;
	
	private void showNotification()
	{
		this.resultText = ((TextView) findViewById(R.id.textView_result));
		
		this.messageText = ((TextView) findViewById(R.id.textView_down));
		this.confirmView = ((TextView) findViewById(R.id.textView_confirm));
		this.resultImage = ((ImageView) findViewById(R.id.imageView_result));
	}
	
	private int vipLevel;
	
	private void isAppInForeground()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// fromWhere is read, but its value is not used.
			extras.getInt("fromWhere");
			String chargeResult = extras.getString("chargeResult");
			this.vipLevel = extras.getInt("vip");
			
			// Flag 1 shows the payment message; any other value hides the message and the result
			// image, leaving only the result text.
			if (FavoriteType.TYPE_DOUBLE == 1)
			{
				this.messageText.setText(extras.getString("showMsg"));
			}
			else
			{
				this.messageText.setVisibility(View.GONE);
				this.resultImage.setVisibility(View.GONE);
			}
			this.resultText.setText(chargeResult);
		}
	}
	
	private void bindListeners()
	{
		this.confirmView.setOnClickListener(new RechargeResultClickListener(
			this));
	}
	
	/**
	 * Every key press, not only back, routes and finishes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		finishWithRoute();
		return super.onKeyDown(keyCode, event);
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
		{
			finishWithRoute();
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Flag 1 opens the chat room only when TYPE_MULTI is 1, and flag 0 reopens RechargeActivity
	 * with the vip level under recharge_vip. Any other value only finishes, and the screen
	 * finishes in every case.
	 */
	final void finishWithRoute()
	{
		if (FavoriteType.TYPE_DOUBLE == 1)
		{
			if (FavoriteType.TYPE_MULTI == 1)
			{
				startActivity(new Intent(this, ChatRoomActivity.class));
			}
			
		}
		else if (FavoriteType.TYPE_DOUBLE == 0)
		{
			Intent intent = new Intent(this, RechargeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("recharge_vip", this.vipLevel);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		finish();
	}
}
