/*
 * Shows a chat room with one broadcaster: it loads up to one page of stored messages from the
 * local database into a list, lets the user type text with inline emoticon images, and sends it.
 * send() stores a new message locally with id -2, relabels it -1, then passes it to
 * ChatSDKManager. Send results and incoming messages come back through the handler registered with
 * that manager, which marks or appends entries in chatMessageList and refreshes the adapter. Each
 * database use opens and closes the connection, mostly inside a block synchronized on the
 * application's SQL lock. onStart and onStop must be called by the host to report whether the user
 * is in this view.
 */
package com.daldero.chatlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daldero.chatlib.adapter.GridAdapter;
import com.daldero.chatlib.adapter.RoomMsgViewAdapter;
import com.daldero.chatlib.application.ChatSDKApplication;
import com.daldero.chatlib.db.ChatSDKDataBase;
import com.daldero.chatlib.entity.ChatMessageEntity;
import com.daldero.chatlib.entity.Face;
import com.daldero.chatlib.pb.eRS_USER_AT;
import com.daldero.chatlib.util.ContainsEmojiEditText;
import com.daldero.chatlib.util.DebugLog;
import com.daldero.chatlib.util.EmojiFilter;
import com.daldero.chatlib.util.MyXml;
import com.daldero.chatlib.util.StringFunction;
import com.daldero.chatlib.view.XListView.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the XListView listener, so the list calls back into onRefresh and onchick.
 */
@SuppressLint("NewApi")
public class ChatSDKRoomView extends LinearLayout  implements
		XListView.IXListViewListener {
	/**
	 * Built on each toggle of the face panel; its items are raw resource ids in faceList order.
	 */
	private GridAdapter faceAdapter; // 表情Adpater
	/**
	 * True while the face panel is hidden; imgbtnoncilck flips it on each press.
	 */
	private boolean biao = true;// 控制发表情
	static String TAG = ChatSDKRoomView.class.getSimpleName();
	private ImageButton btn_send;
	private ContainsEmojiEditText edit;
	private ImageButton imgbtn;
	Context mContext;
	RoomMsgViewAdapter mAdapter;
	ChatSDKDataBase chatDB;
	public List chatMessageList;
	/**
	 * count is the number of stored messages for this account and broadcaster; userLevel decides
	 * in send() whether text is really sent (11 or more) or replaced by a level notice entry.
	 */
	int count, userLevel;
	String userImg;
	ChatSDKApplication mApplication;
	ChatSDKManager CSM;
	private int chatId;
	/**
	 * Read from the "broadcasterid" intent extra; it is 0 when the view was built without an
	 * intent.
	 */
	long broadcasterid;
	XListView listview;
	private Handler mHandler;
	/**
	 * page is the number of ROOM_COUNT-sized pages; nothing in this class changes pageIndex, so
	 * the first page is the one loaded.
	 */
	int page, pageIndex = 0;
	private final int ROOM_COUNT = 8;
	private GridView faceTable;
	private int[] imageIds = new int[107];
	private Intent chatIntent;
	RelativeLayout roomFaceLayout;

	public ChatSDKRoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mApplication = getApplicationInstance();
		init();
	}

	public ChatSDKRoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mApplication = getApplicationInstance();
		init();
	}

	public ChatSDKRoomView(Context context) {
		super(context);
		mContext = context;
		mApplication = getApplicationInstance();
		init();
	}

	/**
	 * The only constructor that keeps an intent, so it is the only one that can give a non-zero
	 * broadcasterid.
	 */
	public ChatSDKRoomView(Context context, Intent intent) {
		super(context);
		mContext = context;
		chatIntent = intent;
		mApplication = getApplicationInstance();
		init();
	}

	/**
	 * The handler field initializer runs after super() and before this body, so the handler passed
	 * to the manager here is already set. The views must be found before initData, which binds the
	 * adapter to listview.
	 */
	private void init() {
		View.inflate(mContext, R.layout.chat_sdk_room, this);
		roomFaceLayout = (RelativeLayout) findViewById(R.id.chat_sdk_roomFaceLayout);
		faceTable = (GridView) findViewById(R.id.chat_sdk_roomFaceGridView);
		btn_send = (ImageButton) findViewById(R.id.chat_sdk_btn_send);
		listview = (XListView) findViewById(R.id.chat_sdk_listview);
		edit = (ContainsEmojiEditText) findViewById(R.id.chat_sdk_et_sendmessage);
		imgbtn = (ImageButton) findViewById(R.id.chat_sdk_btn_baoqin);
		chatDB = new ChatSDKDataBase(mContext);
		CSM = ChatSDKManager.getInstance();
		CSM.sendRoomHandler(handler);
		ChatSDKApplication.CHAT_SDK_NEW_FLUSH = false;
		mHandler = new Handler();
		listview.setXListViewListener(this);
		initData();
		btn_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});

		imgbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imgbtnoncilck();

			}
		});

	}

	/**
	 * If no login data exists, only a toast is shown and mAdapter stays null; send() checks for
	 * that in the low-level branch.
	 */
	private void initData() {
		if (mApplication.CHAT_SDK_loginedParm != null) {
			broadcasterid = chatIntent == null ? 0 : Long.valueOf(chatIntent.getLongExtra(
					"broadcasterid", 0));
			DebugLog.i(TAG, "broadcasterid:" + broadcasterid);
			chatMessageList = new ArrayList();
			synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
				chatDB.open();
				count = chatDB.getMessagesCount(
						mApplication.CHAT_SDK_initParam.acccount, broadcasterid);
				// Rounds the page count up, for example 17 messages give 17 / 8 + 1 = 3 pages,
				// while 16 give exactly 2.
				if (count % ROOM_COUNT != 0) {
					page = count / ROOM_COUNT + 1;
				} else {
					page = count / ROOM_COUNT;
				}
				// Reads ROOM_COUNT rows starting at offset pageIndex * ROOM_COUNT, so offset 0 and
				// at most 8 rows here.
				chatMessageList = chatDB.getMessagesHistory(
						mApplication.CHAT_SDK_initParam.acccount,
						broadcasterid, pageIndex * ROOM_COUNT, ROOM_COUNT);
				userLevel = chatDB.getUserLevel(mApplication.CHAT_SDK_initParam.acccount);
				chatDB.close();
			}
			mAdapter = new RoomMsgViewAdapter(mContext, chatMessageList,
					mApplication.CHAT_SDK_initParam.acccount, broadcasterid,
					userLevel, handler);
			listview.setAdapter(mAdapter);

			// Scrolls to the last row so the newest loaded entry is visible.
			listview.setSelection(listview.getCount() - 1);
		} else {
			Toast.makeText(mContext.getApplicationContext(), "数据连接中断，请稍后再试！",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The typed text goes through Html.toHtml, FilterHtml and decodeHtmlCharRefs, so emoticon
	 * images become HTML markup in contString.
	 */
	@SuppressLint("NewApi")
	final void send() {
		String contString = FilterFace(StringFunction
				.decodeHtmlCharRefs(StringFunction.FilterHtml(Html.toHtml(edit
						.getText()))));
		// Until send returns every keyboard edit is refused. A non-empty insertion is replaced by
		// nothing, and a deletion (empty source) returns the range it would remove, so that text
		// stays.
		final InputFilter[] oldFilters = edit.getFilters();
		edit.setFilters(new InputFilter[] { new InputFilter() {
			@SuppressLint("NewApi")
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// 不允许修改输入内容
				return source.length() < 1 ? dest.subSequence(dstart, dend)
						: "";
			}
		} });
		// The emoji-free copy is what is checked for emptiness and shown in the list, while
		// contString is what is stored and sent.
		String contStringNoEmj=EmojiFilter.filterEmoji(contString);
		// Input that holds only emoji or whitespace falls through with no message and no toast.
		if (contStringNoEmj.trim().length() > 0) {// 发送文本不能为空
			// The 60-character limit is checked on the trimmed contString, so it counts markup and
			// emoji too.
			if(contString.trim().length()<=60){
			if (isNetworkAvailable(mContext)) {
				// Below level 11 nothing is sent; the else branch appends a notice entry instead.
				if (userLevel>=11) {
					if (mApplication.isChatSDKLogined()) {
						long messaegTime = System.currentTimeMillis();
						ChatSDKApplication.CHAT_SDK_ISCHONGZHI=false;
						ChatMessageEntity message = new ChatMessageEntity();
						message.setMessage_time(messaegTime);
						message.setMessage_content(contStringNoEmj);
						message.setFromidx(mApplication.CHAT_SDK_loginedParm.acccount);
						// -2 marks a row that has been saved locally but not yet handed to the
						// manager; it is relabelled -1 below.
						message.setMessage_id(-2);
						message.setSelfSend(1);// 是否为发送人发出来的消息
						message.getLoginUser().setAvatarurl(
								mApplication.CHAT_SDK_loginedParm.headicon);
						message.getLoginUser().setIdx(
								mApplication.CHAT_SDK_loginedParm.acccount);
						message.getBroadcaster().setIdx(broadcasterid);
						// The entry is added to the shared list before the database write, so it
						// shows even if the stored row differs.
						chatMessageList.add(message);
						DebugLog.i(TAG, "send" + contStringNoEmj + "aa");
						synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
							chatDB.open();
							chatDB.insertMessage(
									mApplication.CHAT_SDK_loginedParm.acccount,
									broadcasterid,
									mApplication.CHAT_SDK_loginedParm.acccount,
									-2, contString, 1, messaegTime);
							chatDB.close();
						}
						ChatSDKApplication.CHAT_SDK_NEW_SEND = true;
						// A new adapter over the same list is bound, and then the list is scrolled
						// to its end.
						mAdapter = new RoomMsgViewAdapter(mContext,
								chatMessageList,
								mApplication.CHAT_SDK_loginedParm.acccount,
								broadcasterid, userLevel,handler);
						listview.setAdapter(mAdapter);
						edit.setText("");
						listview.setSelection(listview.getCount() - 1);

						// The -2 row is relabelled -1 before sendChat is called, which takes the
						// broadcaster id as a string.
						if (CSM != null) {
							ChatSDKApplication.CHAT_SDK_NEW_FLUSH = true;
							chatDB.open();
							chatDB.updMessageId(
									mApplication.CHAT_SDK_loginedParm.acccount,
									broadcasterid, -2, -1);
							chatDB.close();
							CSM.sendChat(broadcasterid + "", contString);
						}
					} else {
						Toast.makeText(mContext.getApplicationContext(),
								"数据连接中断，请稍后再试！", Toast.LENGTH_LONG).show();
					}
				} else if (mAdapter == null) {
					Toast.makeText(mContext.getApplicationContext(),
							"数据连接中断，请稍后再试！", Toast.LENGTH_LONG).show();
				} else {
					// Appends an empty entity with selfSend 3, which the adapter uses to show the
					// level notice in place of the text.
					ChatSDKApplication.CHAT_SDK_ISCHONGZHI=true;
					ChatMessageEntity messages = new ChatMessageEntity();
					messages.setSelfSend(3);
					chatMessageList.add(messages);
					mAdapter.notifyDataSetChanged();
					edit.setText("");
					listview.setSelection(listview.getCount() - 1);

				}

			} else {
				Toast.makeText(mContext.getApplicationContext(), "当前没有可用网络！",
						Toast.LENGTH_LONG).show();
			}
			}else{
				Toast.makeText(mContext.getApplicationContext(), "你的字数到了极限啦！只能输入60个字符哦！",
						Toast.LENGTH_LONG).show();
			}
		}
		// Restores the saved filters on every path, including empty or rejected input, so typing
		// works again.
		edit.setFilters(oldFilters);
	}

	// 显示或隐藏表情面板
	final void imgbtnoncilck() {
		InputMethodManager m = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Replaces any click listener on the edit box with one that does nothing.
		edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		if (biao == true) {
			biao = false;
			roomFaceLayout.setVisibility(View.VISIBLE);
		} else {
			biao = true;
			roomFaceLayout.setVisibility(View.GONE);
		}
		// The face XML is parsed only the first time; later presses reuse the sorted faceList.
		if (faceList.isEmpty()) {
			loadFaceXml();
		}
		// Each path loses its last four characters to form a raw resource name; lookups that
		// return 0 are dropped, so positions in the grid may not line up with faceList.
		List imageFaceId = new ArrayList();
		for (Face face : (List<Face>) faceList) {
			int resId = getResources().getIdentifier(
					face.sFilePath.substring(0, face.sFilePath.length() - 4),
					"raw", mContext.getPackageName());

			if (resId > 0) {
				imageFaceId.add(resId);
			}
		}
		faceAdapter = new GridAdapter(mContext, imageFaceId);
		faceAdapter.setBackColor(Color.TRANSPARENT);
		faceAdapter.setImageSize(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		faceTable.setAdapter(faceAdapter);
		faceTable.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid items are raw resource ids, which onClick_InsertFace turns into an image.
				int resIdIndex = (Integer) faceAdapter.getItem(position);

				onClick_InsertFace(resIdIndex);

			}

		});
	}

	/**
	 * Both maps are filled by loadFaceXml, one keyed by hot key and one by file path, each mapping
	 * to its Face.
	 */
	public Map faceHotKeyMap = new HashMap();
	public Map facePathMap = new HashMap();
	public Map allFaceHotKeyMap = new HashMap();
	/**
	 * Reads each FC node's HK, FP and FN values into a Face, records it in the maps and the list,
	 * then sorts the list. A node that throws is logged and skipped.
	 */
	private void loadFaceXml() {
		MyXml xml = new MyXml();
		xml.SelectNodeToList("FC");
		// facesMap is replaced on each load; it maps a raw resource id to the face's hot key.
		facesMap = new HashMap();
		int resId;
		while ((xml.QueryNode(false)) != null) {
			try {
				Face face = new Face();
				face.sHotKey = xml.GetValueByName("HK");
				face.sFilePath = xml.GetValueByName("FP");
				face.sName = xml.GetValueByName("FN");
				faceHotKeyMap.put(face.sHotKey, face);
				facePathMap.put(face.sFilePath, face);
				resId = getResources().getIdentifier(
						face.sFilePath.substring(0,
								face.sFilePath.length() - 4), "raw",
						mContext.getPackageName());
				facesMap.put(resId, face.sHotKey);
				faceList.add(face);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		compareFaceList(faceList);
	}

	/**
	 * Filled once by loadFaceXml and kept in ascending order by compareFaceList.
	 */
	public List faceList = new ArrayList();

	/**
	 * Returns its argument as is, so it leaves the text passed by send() unchanged.
	 */
	private String FilterFace(String str) {
		return str;
	}

	@SuppressWarnings("rawtypes")
	public Map facesMap = null;

	/**
	 * 检查是否有可用网络
	 * 
	 * @param mContext
	 * @return 有已连接的网络返回 true，否则 false
	 */
	public boolean isNetworkAvailable(Context mContext) {

		ConnectivityManager cm = (ConnectivityManager) mContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			} else {
				return false;
			}

		}
		return false;
	}

	/**
	 * Registered with ChatSDKManager in init. What 1 reports a send result, what 4 delivers an
	 * incoming message, and any other value is ignored.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Bundle bundle;
			switch (msg.what) {
			case 1:
				bundle = new Bundle();
				bundle = msg.getData();
				ChatMessageEntity chat = (ChatMessageEntity) bundle.get("cSMEID");
				long type = bundle.getLong("type");
				DebugLog.i(TAG, "ETRS_MESSAGE_SEND:" + type);
				// Type 1 only refreshes the list; type 0 turns the entry at "position" into a
				// selfSend 3 notice and sets the CHAT_SDK_ISCHONGZHI flag.
				if (type == 1) {
					mAdapter.notifyDataSetChanged();
					DebugLog.i(TAG, "C audittime:" + ChatSDKApplication.CHAT_SDK_NEW_FLUSH+";type:"+type+";userLevel:"+userLevel);
				}else if(type==0){
					DebugLog.i(TAG, "C audittime:" + ChatSDKApplication.CHAT_SDK_NEW_FLUSH+";type:"+type+";userLevel:"+userLevel);
					ChatSDKApplication.CHAT_SDK_ISCHONGZHI=true;
					// The position is an index into chatMessageList, so it must be below its
					// current size.
					int postion=bundle.getInt("position");
					if(chatMessageList.get(postion)!=null){
					((ChatMessageEntity) chatMessageList.get(postion)).setSelfSend(3);
					mAdapter.notifyDataSetChanged();
					}
				}  
				break;
			case 4:
				bundle = new Bundle();
				bundle = msg.getData();
				 chat = (ChatMessageEntity) bundle
						.get("cSMEID");
				// Incoming messages are appended to the end, the adapter is rebuilt and the list
				// scrolls to the new last row.
				ChatSDKApplication.CHAT_SDK_NEW_FLUSH = true;
				chatMessageList.add(chat);
				DebugLog.i(TAG, "contentmessage" + chat.getMessage_content()
						+ "aa");
				mAdapter = new RoomMsgViewAdapter(mContext, chatMessageList,
						mApplication.CHAT_SDK_loginedParm.acccount,
						broadcasterid, userLevel,handler);
				listview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				listview.setSelection(listview.getCount() - 1);
				break;
			}

		};
	};

	/**
	 * Wraps the resource id in an img tag so that msgImageGetter can turn it back into a drawable
	 * inside a Spanned.
	 */
	@SuppressLint("NewApi")
	protected void onClick_InsertFace(int dEmotionID) {
		// 把表情资源 id 转成图片插入到光标位置
		Spanned span = Html.fromHtml("<img src='" + dEmotionID + "'/>",
				msgImageGetter, null);
		int index = edit.getSelectionStart();
		Editable et = edit.getText();
		int len = et.length();
		Log.i("biao", "" + len);
		// With the cursor inside the text, the content is rebuilt as prefix, image and suffix; at
		// the end the image is just appended.
		if (index < len)
		{
		CharSequence cs = et.subSequence(0, len);
		CharSequence cs1 = cs.subSequence(0, index);
		CharSequence cs2 = cs.subSequence(index, len);
		edit.setText(null);
		edit.append(cs1);
		edit.append(span);
		edit.append(cs2);
		} else
		{
		Log.i("biao", "cs1 =" + span);
		edit.append(span);
		}
		// Html.fromHtml stands for an img with one object replacement character, so the cursor
		// moves one past the old index, for example from 3 to 4.
		edit.setSelection(index + 1);
		}
	/**
	 * The source string is the decimal resource id written by onClick_InsertFace.
	 */
	private Html.ImageGetter msgImageGetter = new Html.ImageGetter() {

		@SuppressWarnings("deprecation")
		@Override
		public Drawable getDrawable(String source) {

			if (source == null) {
				return null;
			}

			int id = Integer.valueOf(source);

			Drawable drawable = getResources().getDrawable(id);

			// Draws at three times the intrinsic size, shifted 10 px right; a 20 by 20 drawable
			// gets bounds 10, 0, 70, 60.
			drawable.setBounds(10, 0, 10 + drawable.getIntrinsicWidth() * 3,
					0 + drawable.getIntrinsicHeight() * 3);
			return drawable;
		}

	};
	private boolean fasl = true;

	/**
	 * Sorts in place, ascending, by the integer between character 4 and the last four characters
	 * of each path. A 10-character path has characters 4 and 5 parsed; a non-numeric middle throws
	 * NumberFormatException.
	 */
	public void compareFaceList(List list) {
		Collections.sort(list, new Comparator() {
			public int compare(Object arg0, Object arg1) {
				Face pFace1 = (Face) arg0;
				Face pFace2 = (Face) arg1;

				float orderSeq1 = Integer.valueOf(
						pFace1.sFilePath.substring(4,
								pFace1.sFilePath.length() - 4)).intValue();
				float orderSeq2 = Integer.valueOf(
						pFace2.sFilePath.substring(4,
								pFace2.sFilePath.length() - 4)).intValue();

				if (orderSeq1 > orderSeq2) {
					return 1;
				} else if (orderSeq1 == orderSeq2) {
					return 0;
				} else {
					return -1;
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

			}
		}, 2000);
	}

	/**
	 * Stops both the pull-to-refresh and load-more indicators and sets the refresh label text.
	 */
	final void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	public ChatSDKApplication getApplicationInstance() {
		return (ChatSDKApplication) mContext.getApplicationContext();
	}


	/**
	 * Hides the soft keyboard, with the same need for a focused view in an Activity context as
	 * imgbtnoncilck.
	 */
	@Override
	public void onchick() {
		InputMethodManager m = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Not a View lifecycle override, so the host must call it, paired with onStop. It parses the
	 * account id with Long.valueOf and sends 0L as the second value.
	 */
	public void onStart() {
		/**
		 * @description 聊天view显示时调用，把当前状态设置为个人聊天状态。
		 * */
		if (mApplication != null) {
			mApplication.setChatSDKAtView(eRS_USER_AT.USER_AT_PERSONAL);
		}
		if (CSM != null) {
			CSM.sendUserStatus(
					Long.valueOf(mApplication.CHAT_SDK_loginedParm.acccount),
					0L, eRS_USER_AT.USER_AT_PERSONAL);
		}

	};

	/**
	 * Undoes onStart by reporting USER_AT_APP both to the application and through the manager.
	 */
	public void onStop() {
		/**
		 * @description 聊天view隐藏时调用，把当前状态设置回应用状态。
		 * */
		if (mApplication != null) {
			mApplication.setChatSDKAtView(eRS_USER_AT.USER_AT_APP);
		}
		if (CSM != null) {
			CSM.sendUserStatus(
					Long.valueOf(mApplication.CHAT_SDK_loginedParm.acccount),
					0L, eRS_USER_AT.USER_AT_APP);
		}
	}

}
