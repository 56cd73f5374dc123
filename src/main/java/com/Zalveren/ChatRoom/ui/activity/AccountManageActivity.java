/*
 * Lists the saved logins from ChatDatabase and switches the app to the one the user picks.
 * switchAccount reads the static selectedAccount, so that field must be set before the call. It
 * logs in through LoginManager, or first looks up the accounts tied to a phone number with
 * UserListTask. Results arrive as Messages through the BaseActivity handler into handleMessage. On
 * success that method stores the login and settings, opens HallActivity and finishes. Back and Up
 * clear row delete buttons or pick a fallback account before leaving.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.manager.LoginManager;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.KeyValuePair;
import com.Zalveren.ChatRoom.entity.UserSession;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.tg.live.ui.activity.LoginActivity;
import com.Zalveren.ChatRoom.net.task.UserListTask;
import com.Zalveren.ChatRoom.ui.adapter.UserListAdapter;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.Zalveren.ChatRoom.util.BaseConfigLoader;
import com.Zalveren.ChatRoom.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManageActivity extends BaseActivity {
	/**
	 * Static and package-visible; switchAccount, handleMessage, saveCurrentAccount and
	 * saveAccountState all read it, so it must point at the chosen account before switchAccount
	 * runs.
	 */
	static UserDetail selectedAccount;
	private ListView listView;
	
	private UserListAdapter adapter;
	private LoadingDialog loadingDialog;
	private LoginManager chatConnection;
	private ChatDatabase db = null;
	
	/**
	 * Read by onKeyDown: while true, Back clears the rows' delete buttons instead of closing the
	 * screen; refreshItems always resets it to false.
	 */
	boolean selectMode;

	/**
	 * Static bridge that lets code holding an activity reference reach the private refreshItems.
	 */
	static void callRefreshItems(AccountManageActivity activity, int exceptedPosition, boolean all) {
		activity.refreshItems(exceptedPosition, all);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_manage);
		listView = (ListView) findViewById(R.id.lv_more_list);

		actionBar.setTitle(getString(R.string.str_account_manager));

		setupAdapter();
		setupListeners();

		// Receives the shared handler, so its login results are delivered to handleMessage below.
		chatConnection = new LoginManager(this, handler);
		chatConnection.updateServerList(BaseConfigLoader.loadLoginServerList(this));

	}

	private void setupAdapter() {
		List accounts = loadAccountsFromDb();
		adapter = new UserListAdapter(this, accounts);
		
		// When at least two logins exist and the first is the signed-in user, an empty UserDetail
		// is inserted at index 1. For example, [me, a] becomes [me, blank, a], while [a, me] or a
		// single [me] stays unchanged.
		long uid = ((UserStatus)AccountManageActivity.this.getApplicationContext()).userSession.getId();
		if( accounts.size()>=2
				&& ((UserDetail) accounts.get(0)).id == uid ){
			accounts.add(1,new UserDetail("","",0));
		}
		
		listView.setAdapter(adapter);
		
		listView.setOnItemLongClickListener(new AccountManageLongClickListener(this));
	}

	/**
	 * Leaves select mode and hides the delete button on every row, or on every row except
	 * exceptedPosition when all is false.
	 */
	private void refreshItems(int exceptedPosition, boolean all){
    	selectMode = false;

    	int count = listView.getAdapter().getCount();
    	
 	   	// An empty list has no rows to reset, so the method returns after clearing selectMode.
 	   	if(count==0)
 		   return;
 	   	
		if (all) {
			for (int i = 0; i < count; i++)
				this.hideDeleteButton(i);
		} else {
			for (int i = 0; i < count; i++) {
				if (i != exceptedPosition)
					this.hideDeleteButton(i);
			}
		}
    }

    /**
     * Restores one row's background, then hides its delete button only if the button's tag is
     * "delete", retagging it "normal" and notifying the adapter.
     */
    public void hideDeleteButton(int position) {
    	View itemView = findItemView(position,listView);
        
    	RelativeLayout layout = (RelativeLayout)itemView.findViewById(R.id.layout_cuat_item);
        layout.setBackgroundColor(getResources().getColor(R.color.bg_moreinfo_item));
        ImageView deleteBtn = (ImageView)itemView.findViewById(R.id.btn_account_delete);
        if(deleteBtn.getTag().equals("delete")){
        	deleteBtn.setTag("normal");
        	deleteBtn.setVisibility(View.INVISIBLE);
        	adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Returns the on-screen child for a visible position, otherwise a view freshly built by the
     * adapter. E.g. first visible 5 with 4 children gives range 5..8: position 7 maps to child 2,
     * and position 10 comes from getView(10, null, listView).
     */
    private View findItemView(int itemIndex, ListView listView) {  
    	
        int visibleFirstIndex = listView.getFirstVisiblePosition();  
        int visibleLastIndex = visibleFirstIndex + listView.getChildCount() - 1;  
      
        int indexOfView = itemIndex - visibleFirstIndex;  
        View resultView;  
        if (itemIndex >= visibleFirstIndex && itemIndex <= visibleLastIndex) {  
            resultView = listView.getChildAt(indexOfView);  
        } else {  
            resultView = listView.getAdapter().getView(itemIndex, null, listView);  
        }  
        return resultView;  
    }  

    /**
     * Back in select mode only clears the rows and returns false without calling the base class;
     * every other case goes to the base class unchanged.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bResult = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(selectMode)
        		this.refreshItems(0, true);
        	else
        		bResult = super.onKeyDown(keyCode, event);
        }
        else
        	bResult = super.onKeyDown(keyCode, event);
        
        return bResult;
	}
	
	private void setupListeners() {
		listView.setOnItemClickListener(new AccountItemClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		// Before the base class finishes the screen for Up, checks that the signed-in user is
		// still in the list. If no entry matches, it marks the app logged out, leaves any open
		// chat room and switches to the first listed account.
		case android.R.id.home:
			if (adapter != null) {
				long uid = ((UserStatus)AccountManageActivity.this.getApplicationContext()).userSession.getId();
				List accounts = adapter.getItems();
				if (!accounts.isEmpty()) {
					boolean hasNoPriority = true;
					for (UserDetail account : (List<UserDetail>) accounts) {
						// Scans the whole list without stopping early; the flag can only change
						// from true to false.
						hasNoPriority = (account.id == uid) ? false : hasNoPriority;
					}
					// no current account in accounts
					if (hasNoPriority) {
						((UserStatus) getApplicationContext()).setLoggedIn(false);
						logoutUser();

						selectedAccount = (UserDetail) accounts.get(0);
						switchAccount();
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View view) {
		switch(view.getId()){

		// Opens LoginActivity with extras new_account=true and come_from=2; other view ids are
		// ignored.
		case R.id.btn_add_account:
			Intent it = new Intent();
			it.putExtra("new_account", true);
			it.putExtra("come_from", 2);
			it.setClass(this,LoginActivity.class);
			
			startActivity(it);
			break;
		}
	}

	/**
	 * The database is opened just for this read and closed before the list is returned.
	 */
	private List loadAccountsFromDb() {
		db = ChatDatabase.getInstance(this);
		db.open();
		ArrayList accounts = db.getLogins();
		db.close();
		return accounts;
	}

	/**
	 * Shows the loading dialog, then chooses a login path from the name alone. An 11-character
	 * name starting with '1' counts as a phone number and goes through UserListTask. Any other
	 * name, e.g. a 10-character one starting with '1', auto-logs in with the stored name and
	 * password. Only length and first character are checked, not whether the rest are digits.
	 */
	final void switchAccount() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage(getString(R.string.str_switching_account));
		loadingDialog.show();

		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage(getString(R.string.str_msg_loading_persondata));
		loadingDialog.show();

		String loginName = AccountManageActivity.selectedAccount.loginName;
		boolean isPhoneNo = (loginName.length() == 11 && loginName.charAt(0) == '1');
		if (isPhoneNo) {
			new UserListTask(handler, loginName).execute();
		} else {
			LoginRequest info = new LoginRequest(LoginRequest.LoginType.NORMAL,
					AccountManageActivity.selectedAccount.loginName,
					AccountManageActivity.selectedAccount.password);

			chatConnection.autoLogin(info, false);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);

		dismissDialog();

		switch (msg.what) {
		case 1034:
			// Both saves run before HallActivity is started, so the stored login and
			// UserStatus.userAccount are already set when it opens.
			saveCurrentAccount();
			saveAccountState();
			
			Intent hallIntent = new android.content.Intent();
			hallIntent.setClass(this,HallActivity.class);
			startActivity(hallIntent);
			chatConnection.endLogin();
			finish();
			break;
		case 1035:
			ToastUtils.showToastResId(this,R.string.str_msg_login_failed);
			chatConnection.endLogin();
			break;
		case 1142:
			ToastUtils.showToastResId(this,R.string.str_msg_login_failed);
			break;
		case 0:
			Object obj = msg.obj;

            try {
                JSONObject result = new JSONObject(obj.toString());

                String retCode = null;
                if(!result.isNull("code"))
                	retCode = result.getString("code");
                // A missing, null or different code leaves the switch with no further action; the
                // dialog is already gone.
                if(retCode == null || !retCode.equals("A00006"))
                	break ;
                
                JSONObject data = result.getJSONObject("data");
                int totalCount = data.getInt("totalNumber");
                List accounts = new ArrayList();
                JSONArray resultsInfo = data.getJSONArray("results");
                // Each row becomes a KeyValuePair with key userid and value useridx; a row lacking
                // either field throws JSONException, caught below.
                for (int i = 0; i < resultsInfo.length(); i++) {
                	JSONObject dataResult = resultsInfo.getJSONObject(i);
                	KeyValuePair account = new KeyValuePair();
                	account.setKey(dataResult.getString("userid"));
                	account.setValue(dataResult.getString("useridx"));
                	
	            	accounts.add(account);
				}
                // The branch follows totalNumber, not the array length. Zero shows a toast, one
                // logs in directly, and more than one hands the choice to CheckPhoneActivity.
                if(totalCount == 0){
                	dismissDialog();
                	ToastUtils.showToastResId(this, R.string.str_tip_no_account);
                	}
                if(totalCount == 1){
        			// The single account's useridx, not the phone number, becomes the login name,
        			// paired with the password saved for the selected entry.
        			LoginRequest info = new LoginRequest(LoginRequest.LoginType.NORMAL, (( KeyValuePair) accounts.get(0)).getValue(), selectedAccount.password);
        			chatConnection.autoLogin(info, false);
        		}
                else if(totalCount>1){
                	dismissDialog();
                	
                	Intent intent = new Intent();
        			intent.setClass(this, CheckPhoneActivity.class);
        			intent.putExtra("phone_user", accounts.toArray());
        			intent.putExtra("phone_num", selectedAccount.loginName);
        			
        			startActivity(intent);
        			
        			// Started on its own thread right after CheckPhoneActivity is launched.
        			AccountSendCodeTask task = new AccountSendCodeTask(this);
        			new Thread(task).start();
                }
                
            } catch (JSONException e) {
            	dismissDialog();
                e.printStackTrace();
            }
			break;
		}

	}

	/**
	 * Stores the selected login with the session's user id and the current time. If either the
	 * name or the password is empty, both are first replaced with the session's values.
	 */
	private void saveCurrentAccount() {
		UserSession userSession = ((UserStatus) getApplication()).userSession;
		long id = userSession.getId();
		if (TextUtils.isEmpty(AccountManageActivity.selectedAccount.loginName)
				|| TextUtils
						.isEmpty(AccountManageActivity.selectedAccount.password)) {
			AccountManageActivity.selectedAccount.loginName = userSession
					.getName();
			AccountManageActivity.selectedAccount.password = userSession
					.getPassword();
		}

		this.db = ChatDatabase.getInstance(this);
		this.db.open();
		this.db.insertLogin(AccountManageActivity.selectedAccount.loginName,
				AccountManageActivity.selectedAccount.password, id,
				System.currentTimeMillis());
		this.db.close();
	}

	/**
	 * Loads the stored setting for selectedAccount.id, not the session id, into the static
	 * UserStatus.userAccount.
	 */
	private void saveAccountState() {
		this.db = ChatDatabase.getInstance(this);
		this.db.open();
		UserStatus.userAccount = db.getSetting(
				AccountManageActivity.selectedAccount.id);
		this.db.close();
	}

	/**
	 * Acts only when a chat room is open: it leaves the room, clears the static reference and
	 * calls isAppInForeground on a registered HallActivity, discarding the result. Exceptions are
	 * printed and swallowed so the account switch goes on.
	 */
	final void logoutUser() {
		try {
			if (UserStatus.chatRoomActivity != null) {
				UserStatus.chatRoomActivity.exitRoom(false);
				UserStatus.chatRoomActivity = null;
				Activity hallActivity = UserStatus
						.findActivity("HallActivity");
				if (hallActivity != null) {
					((HallActivity) hallActivity).isAppInForeground();
				}
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Does nothing if no dialog was created or it is already hidden, so handleMessage and
	 * onDestroy can call it unconditionally.
	 */
	private void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so no dialog stays attached to the window being torn
		// down.
		dismissDialog();
		super.onDestroy();
	}

}
