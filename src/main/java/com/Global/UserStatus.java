/*
 * Application subclass holding process-wide state in static fields, such as the activity stack,
 * selected room, background room session and assorted caches, plus this install's user identity on
 * the instance. Activities register with pushActivity and leave with popActivity, which also
 * finishes them; findActivity searches that stack. onCreate reads the channel code and starts the
 * config manager and analytics before any activity runs.
 */
package com.Global;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import chatroom.show.ChatRoom;

import com.dorraro.data.DataLoader;
import com.dorraro.model.RoomInfo;
import com.dorraro.session.RoomSession;
import com.dorraro.util.ConfigManager;
import com.dorraro.util.DeviceUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UserStatus  extends Application {
	public int statusCode;
	public boolean initialized = false;
	//程序中所有的Activity
	public static List activityStack = new ArrayList();
	
	public static RoomInfo selectedRoom;
	public static DataLoader dataManager;
	public static ArrayList userCache = new ArrayList();
	public static ChatRoom currentChatRoom;
	public static String roomId;
	public static Map sessionMap = new HashMap();
	public static ArrayList pendingList = new ArrayList();
	public static ArrayList messageQueue = new ArrayList();
	public static ArrayList hostList = new ArrayList();
	public static String guestName;
	public static Map roomMap = new HashMap();
	public static Map profileMap = new HashMap();
	public static String pendingChatText;
	public static Boolean loggedIn = false;
	public static String channelCode = "";
	public static int bindPhoneRequestCode = 1500;
	/**
	 * Action string paired with bindPhoneRequestCode.
	 */
	public static String bindPhoneAction = "com.zalveren.9158.bindPhoneAction";
	public static int userCount = 0;
	public static int currentPosition = -1;

	public static Activity topActivity = null;
	// the room kept open in the background, shown in the lobby's bar with its signature
	public static RoomSession roomSession;
	public static RoomInfo roomInfo;
	public static String signature;
	// true skips the lobby's "no network" dialog
	public static boolean skipNetworkCheck;

	// userinfo
	public UserInfo settings;
	public String userId;
	public String guestNumber;

	/**
	 * Searches newest first for a non-finishing activity whose class name contains name as a
	 * substring, returning null if none does.
	 */
	public static Activity findActivity(String name) {
		Activity result = null;
		for (int i = UserStatus.activityStack.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) UserStatus.activityStack.get(i);
			if ((!activity.isFinishing())
					&& (activity.getClass().getName().indexOf(name) >= 0)) {
				result = activity;
				break;
			}
		}
		return result;
	}

	// add
	public static synchronized void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Removes the activity, then finishes it unless it is already finishing; on an empty stack
	 * nothing happens, not even finish.
	 */
	public static synchronized void popActivity(Activity activity) {
		if ((UserStatus.activityStack != null)
				&& (UserStatus.activityStack.size() != 0)) {
			UserStatus.activityStack.remove(activity);
			if (!activity.isFinishing())
				activity.finish();
		}
	}
	

	public static void setRoomId(String roomId) {
		UserStatus.roomId = roomId;
	}

	public static String getRoomId() {
		return roomId;
	}
	
	// Not getUserId: android-all's ContextWrapper has a hidden int getUserId() that this would override.
	public final String getUserIdString() {
		return this.userId;
	}


	
	public final void setStatusCode(int status) {
		this.statusCode = status;
	}

	public final void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public final boolean isInitialized() {
		return this.initialized;
	}

	 

	/**
	 * A user id and guest number of "0" stand until generateGuest runs.
	 */
	public UserStatus() {
		initialized = false;
		settings = new UserInfo();
		userId = "0";
		guestNumber = "0";
	}




	public final void generateGuest() {
		// The remainder lies in -8999999..8999999, so the result is 1000000..9999999; for example
		// a remainder of -123 gives 1000123, user id "1001000123" and guest name "游客1000123".
		String gustNumber = String.valueOf(Math.abs(new Random().nextInt()%9000000)+1000000);
		this.userId = ("100" + gustNumber);
		this.guestNumber = gustNumber;
		guestName = ("游客" + gustNumber);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		UserStatus.channelCode = DeviceUtil.getChannelCode(this);
		ConfigManager.getInstance().init(getApplicationContext());
		TCAgent.init(this);
		try {
			// Flag 128 asks for the manifest meta-data from which TD_CHANNEL_ID is read.
			TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID",
					getPackageManager().getApplicationInfo(getPackageName(), 128).metaData.getString("TD_CHANNEL_ID"));
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package only prints the trace, and CPA tracking is not started.
			e.printStackTrace();
		}
	}
}
