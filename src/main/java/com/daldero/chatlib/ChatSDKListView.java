/*
 * Shows the logged-in account's conversation list from the local chat database as a swipeable
 * list, with a placeholder when the list is empty and a "wife" banner that appears when neither
 * Wi-Fi nor mobile data is connected. init inflates the layout, hands mHandler to the
 * ChatSDKManager singleton, registers a connectivity receiver, then runs initData followed by
 * initList. The receiver records the network state in IsWiFi and posts 1272 so mHandler can toggle
 * the banner, while messages 1228 and 1274 reload and rebuild the list. Tapping a row opens the
 * activity named by the supplied Intent, and swiping a row offers a delete that removes the
 * conversation's database rows. onStart and onStop report to the application and the manager
 * whether the user is on the message list or elsewhere.
 */
package com.daldero.chatlib;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldero.chatlib.adapter.ChatListAdapter;
import com.daldero.chatlib.application.ChatSDKApplication;
import com.daldero.chatlib.db.ChatSDKDataBase;
import com.daldero.chatlib.entity.ChatMessageEntity;
import com.daldero.chatlib.pb.eRS_USER_AT;
import com.daldero.chatlib.view.SwipeMenuListView.SwipeMenu;
import com.daldero.chatlib.view.SwipeMenuListView.SwipeMenuCreator;
import com.daldero.chatlib.view.SwipeMenuListView.SwipeMenuItem;
import com.daldero.chatlib.view.SwipeMenuListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * gameim 聊天 ui view 
 * ChatSDKListView.java
 */
@SuppressLint("NewApi")
public class ChatSDKListView extends LinearLayout {

    private static String TAG = ChatSDKRoomView.class.getSimpleName();
    
    /**
     * Raw list of ChatMessageEntity rows that initData replaces as a whole; the adapter and the
     * click and swipe listeners index it by list position, so any change must reach the adapter
     * too.
     */
    List chatMessageList = new ArrayList();
    SwipeMenuListView listview;
    LinearLayout ly_img_default;
    public LinearLayout ly_btn_wife;
    ChatListAdapter mChatAdapter;
    Context mContext;
    Intent intent;
    private RelativeLayout qipao;
    private TextView tv_sum;
    private ChatSDKManager chatSdkManager;
    private ChatSDKApplication mApplication;
    
    /**
     * IsWiFi holds one of these three codes; the receiver writes it and mHandler reads it when
     * handling 1272.
     */
    public final int NETWORN_NONE = 0; 
    public final int NETWORN_WIFI = 1;
    public final int NETWORN_MOBILE = 2;
    public int IsWiFi;
    
    public ChatSDKListView(Context context) {
        super(context);
        init();
    }

    public ChatSDKListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatSDKListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    
    /**
     * Only this constructor sets mContext, mApplication and intent, which initData, the click
     * handlers and onStart/onStop all dereference.
     */
    public ChatSDKListView(Context context,Intent intent1) {
        super(context);
        mContext = context;
        mApplication = getApplicationInstance();
        this.intent = intent1;
        
        init();
    }
    
    /**
     * Views must be inflated before findViewById can find them; the handler is passed to the
     * manager before the first load so the manager can ask this view to refresh.
     */
    private void init() {
    	View.inflate(getContext(), R.layout.chat_sdk_greet, this);
    	listview = (SwipeMenuListView) findViewById(R.id.chat_sdk_greet_listview);
        ly_img_default = (LinearLayout) findViewById(R.id.chat_sdk_ly_img_default);
        ly_btn_wife = (LinearLayout) findViewById(R.id.chat_sdk_ly_btn_wife);
        
         chatSdkManager = ChatSDKManager.getInstance();
        chatSdkManager.sendListHandler(mHandler);
        
        IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
        getContext().registerReceiver(wifi, intentFilter);
         
        // initData must run first: initList builds the adapter from the chatMessageList that
        // initData fills.
        initData();
        initList();
    }
    /**
     * Checks Wi-Fi first, and counts CONNECTED or CONNECTING as usable; otherwise it tries mobile.
     * For example, Wi-Fi DISCONNECTED with mobile CONNECTING sets IsWiFi to 2 and the banner is
     * hidden. Every branch posts 1272 instead of touching views, so the visibility change runs on
     * the handler's thread.
     */
    public BroadcastReceiver wifi = new BroadcastReceiver() {
    	@Override  
    	public void onReceive(Context context, Intent intent) { 
            //判断WIFI连接状态  
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo.State wifi = connectivityManager.getNetworkInfo(  
                    ConnectivityManager.TYPE_WIFI).getState();  
            if (wifi == NetworkInfo.State.CONNECTED  
                    || wifi == NetworkInfo.State.CONNECTING) {  
            	IsWiFi=NETWORN_WIFI;
            	Log.i("wifi", "网络是WIFI");
            	mHandler.sendEmptyMessage(1272);
            }else{  
            	//判断MOBILE连接状态  
                if (connectivityManager.getNetworkInfo(  
                        ConnectivityManager.TYPE_MOBILE) != null) {
                    NetworkInfo.State mobile = connectivityManager  
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)  
                            .getState(); 
                    if (mobile == NetworkInfo.State.CONNECTED  
                            || mobile == NetworkInfo.State.CONNECTING) {
                    	IsWiFi=NETWORN_MOBILE;
                    	Log.i("wifi", "3g");
                    	mHandler.sendEmptyMessage(1272);
                    }else{  
                        //如果WIFI和MOBILE都没连接，则进行相应的处理  
                    	IsWiFi=NETWORN_NONE;
                    	Log.i("wifi", "没网");
                    	mHandler.sendEmptyMessage(1272);
                    }  
                }else{
                	IsWiFi=NETWORN_NONE;
                	Log.i("wifi", "没网");
                	mHandler.sendEmptyMessage(1272);
                }  
            }
		}  
    };
    
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds this
     * view.
     */
    public Handler mHandler = new Handler() {

        @SuppressLint("ShowToast") 
		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);   
            switch (msg.what) {
            // Both codes reload from the database and rebuild the adapter and its listeners from
            // scratch.
            case 1228:
            case 1274:
                
                initData();
                initList();
                break;
            case 1272:
            	// The banner is shown only for NETWORN_NONE; both connected states hide it.
            	switch (IsWiFi) {
                case NETWORN_NONE:
                	ly_btn_wife.setVisibility(VISIBLE);
                	break;
                case NETWORN_WIFI:
                	ly_btn_wife.setVisibility(GONE);
                	break;
                case NETWORN_MOBILE:
                	ly_btn_wife.setVisibility(GONE);
                	break;

            	}
            	 
            	 break;
            default:
                break;
            }
        }
    };

    
    /**
     * With rows, this builds a new adapter and attaches row-click, swipe-menu and delete handling;
     * with none, it shows the placeholder. In both cases it also makes the banner open system
     * wireless settings.
     */
    final void initList() {
    	   if (chatMessageList.size() > 0) {
               
               this.mChatAdapter = new ChatListAdapter(this.mContext, this.chatMessageList, listview);
               listview.setAdapter(this.mChatAdapter);
                
               listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                           
                           ((ChatMessageEntity) chatMessageList.get(position)).setUnReadCount(0);
                           ChatSDKDataBase db = new ChatSDKDataBase(mContext);
                           db.open();
                           db.getMessagesHistory(((ChatMessageEntity) chatMessageList.get(position)).getLoginUser().getIdx(), ((ChatMessageEntity) chatMessageList.get(position)).getBroadcaster().getIdx(), 0, 10);
                           db.close();
                           // userid is sent as a String and broadcasterid as a long, so the
                           // receiving activity must read them with matching types; the same
                           // Intent is reused, so each tap overwrites the previous extras.
                           intent.putExtra("userid", ((ChatMessageEntity) chatMessageList.get(position)).getLoginUser().getIdx()+"");
                           intent.putExtra("broadcasterid", ((ChatMessageEntity) chatMessageList.get(position)).getBroadcaster().getIdx());
                           intent.putExtra("nickname", ((ChatMessageEntity) chatMessageList.get(position)).getBroadcaster().getNickname());
                           mContext.startActivity(intent);
                           mChatAdapter.notifyDataSetChanged();

                       }
                   });
                   
                   // Builds a single delete item 20% of the display width wide, for example 216 px
                   // on a 1080 px screen, with white 18-size text on a red-orange background.
                   SwipeMenuCreator creator = new SwipeMenuCreator() {
                       //SwipeMenu listview 左滑删除按钮
                       @Override
                       public void create(SwipeMenu menu) {
                               SwipeMenuItem deleteItem = new SwipeMenuItem(mContext.getApplicationContext());
                               deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                               deleteItem.setWidth((int) (((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.2));
                               deleteItem.setTitle("删除");
                               deleteItem.setTitleSize(18);
                               deleteItem.setTitleColor(Color.WHITE);
                               menu.addMenuItem(deleteItem);
                       }
                        
                   };
                   listview.setMenuCreator(creator);
                    
                   listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                       @Override
                       public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                           ChatMessageEntity chatEntity = (ChatMessageEntity) chatMessageList.get(position);
                           long b_id = chatEntity.getLoginUser().getIdx();
                           long b_bid = chatEntity.getBroadcaster().getIdx();
                           // Index 0 is the only item the creator adds, so it is the only case
                           // handled.
                           switch (index) {
                           case 0:
                               // The row is removed from the list first, then the broadcaster,
                               // greet, contact and message rows for this user/broadcaster pair
                               // are deleted. A fresh adapter is then built on the same list, and
                               // the placeholder appears once the last row is gone.
                               chatMessageList.remove(position);
                               ChatSDKDataBase  db = new ChatSDKDataBase(mContext);
                               db.open();
                               db.delBroadcaster(b_bid);
                               db.delGreet(b_id, b_bid);
                               db.delContact(b_id, b_bid);
                               db.delMessage(b_id, b_bid);
                               db.close();
                               mChatAdapter = new ChatListAdapter (mContext, chatMessageList, listview);
                               listview.setAdapter(mChatAdapter);
                               if(chatMessageList.size() == 0){
                            	      ly_img_default.setVisibility(View.VISIBLE);
                               }
                           break;
                           }
                       }
                   });
                   ly_btn_wife.setOnClickListener( new OnClickListener() 
                   {
                       @Override
                       public void onClick( View v )
                       {
                           Intent i = new Intent( Settings.ACTION_WIRELESS_SETTINGS );
                           mContext.startActivity( i );
                       }
                   } );
               }else{
               //还没有好友列表，显示没有好友提示
                 ly_img_default.setVisibility(View.VISIBLE);
                 ly_btn_wife.setOnClickListener( new OnClickListener() 
                 {
                     @Override
                     public void onClick( View v )
                     {
                         Intent i = new Intent( Settings.ACTION_WIRELESS_SETTINGS );
                         mContext.startActivity( i );
                     }
                 } );
             }

    }
    /**
     * Runs only once login parameters exist; otherwise it shows a toast and leaves chatMessageList
     * unchanged. The application's SQL lock is held from open to close so other holders of that
     * lock cannot interleave. Any contact whose broadcaster URL is null or empty loses its contact
     * and message rows, and the list is then re-read. For example, three contacts with one empty
     * URL come back as two.
     */
    final void initData() {
        //获取好友列表信息
        if(this.mApplication.CHAT_SDK_loginedParm != null){
        synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
             ChatSDKDataBase db = new ChatSDKDataBase(mContext);
             db.open();
             chatMessageList = db.getContactList(this.mApplication.CHAT_SDK_loginedParm.acccount);;
             if(chatMessageList.size() != 0){
             for (int i = 0; i < chatMessageList.size(); i++) {
                 long bid = ((ChatMessageEntity) chatMessageList.get(i)).mBroadcaster.getIdx();
                 long uid = ((ChatMessageEntity) chatMessageList.get(i)).mLoginUser.getIdx();
                 String BroadcasteridUrl = db.getBroadcasteridUrl(bid);
                 if(BroadcasteridUrl == null||BroadcasteridUrl .equals("")){
                     db.delContact(uid,bid);
                     db.delMessage(uid,bid);
                  }
            }
            chatMessageList = db.getContactList(this.mApplication.CHAT_SDK_loginedParm.acccount);;
            }
            db.close();
          }
        }else{
            Toast.makeText(mContext.getApplicationContext(), "数据正在初始化，请稍后再试！", Toast.LENGTH_LONG).show();
            
        }
       
    }
    
    //获取gameim Application 
    public ChatSDKApplication getApplicationInstance(){  
        
        // Casts the application object, so it throws ClassCastException unless the app's
        // Application class is a ChatSDKApplication.
        return (ChatSDKApplication) mContext.getApplicationContext();  
    }
    
    /**
     *  UI 生命周期 
     */
    public void onStart()
    {
            if(mApplication != null){
                mApplication.setChatSDKAtView(eRS_USER_AT.USER_AT_MSGLIST);
            }
            
            if(chatSdkManager != null){
                chatSdkManager.sendUserStatus(Long.valueOf(mApplication.CHAT_SDK_loginedParm.acccount),
                        0L, eRS_USER_AT.USER_AT_MSGLIST);
            }

    }
    /**
     * Reverses onStart by reporting USER_AT_APP, so the two calls should be paired with the host's
     * lifecycle.
     */
    public void onStop()
    {
        if(mApplication != null){
            mApplication.setChatSDKAtView(eRS_USER_AT.USER_AT_APP);
        }
        
        if(chatSdkManager != null){
            chatSdkManager.sendUserStatus(Long.valueOf(mApplication.CHAT_SDK_loginedParm.acccount), 
                    0L, eRS_USER_AT.USER_AT_APP);
       }

    }
}
