/*
 * Implements the chat client's room connection on top of SocketBase. work() receives each framed
 * packet, requires header main command 2, copies the body past the fixed header and dispatches on
 * the sub command to a handler that decodes a Wire protobuf message. Outgoing requests (login,
 * greet, chat, history, heartbeat) are serialized with Wire builders and passed to buildSockPack
 * with 2 and a sub command. Every database access here runs inside the application's
 * CHAT_SDK_SQL_LOCK, and results reach the UI through sendHandelMessage, the registered room and
 * list Handlers and an unread-count broadcast. SetLoginInfo must supply credentials before the
 * server's welcome triggers sendUserLogin, and a successful login reply fills
 * CHAT_SDK_loginedParm, which the greet, chat and history paths read.
 */
package com.daldero.chatlib.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.squareup.wire.Wire;
import com.daldero.chatlib.adapter.RoomMsgViewAdapter;
import com.daldero.chatlib.application.ChatSDKApplication;
import com.daldero.chatlib.db.ChatSDKDataBase;
import com.daldero.chatlib.entity.ChatMessageEntity;
import com.daldero.chatlib.entity.UserInfo;
import com.daldero.chatlib.pb.PB_CHAT_RET;
import com.daldero.chatlib.pb.PB_LOGIN_RET;
import com.daldero.chatlib.pb.PB_MESSAGE;
import com.daldero.chatlib.pb.PB_RS_CHAT_RECORD;
import com.daldero.chatlib.pb.PB_RS_NEW_PERSONALMSG;
import com.daldero.chatlib.pb.PB_RS_USER_HELLO;
import com.daldero.chatlib.pb.PB_USER;
import com.daldero.chatlib.pb.PB_USER_CHAT;
import com.daldero.chatlib.pb.PB_USER_CHAT_RECORD;
import com.daldero.chatlib.pb.PB_USER_HELLO;
import com.daldero.chatlib.pb.PB_USER_LOGIN;
import com.daldero.chatlib.pb.eChat_Result;
import com.daldero.chatlib.pb.eLOGIN_Ret;
import com.daldero.chatlib.pb.eRS_USER_AT;
import com.daldero.chatlib.util.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one session's credentials, the UI Handlers to notify and the last greet and chat text
 * seen; m_Context, m_isRuning, m_heartFrequency, m_bOpenHeartCheck and iscloseByClient are not
 * declared here and are inherited from SocketBase.
 */
@SuppressLint("NewApi")
public class ChatSDKRoomSocket extends SocketBase{
	private String TAG = ChatSDKRoomSocket.class.getSimpleName();
	private ChatSDKApplication mApplication;
	/**
	 * sendUserLogin refuses with -3 while this is 0, and reset() returns it to 0.
	 */
	public int m_appid = 0;
    /**
     * Only negative values are rejected by sendUserLogin (-4); it is logged but not placed in the
     * login packet.
     */
    private int m_appsvrid = 0;
    /**
     * Sent as the userid of the login packet; 0 makes sendUserLogin return -5.
     */
    private long m_appaccount = 0;
    /**
     * Must be non-empty for sendUserLogin (else -2), but the login packet carries m_userToken, not
     * this value.
     */
    private String m_appToken = "";
    private String m_userToken = "";

    private int m_curSvrTime = 0;
    private int m_talkStamp = 0;
    
    /** UI消息句柄 */
	private Handler mRoomSDKHandler;
	/**
	 * Set through getChatListHandler; doUserChat posts 1274 to it when it is non-null.
	 */
	private Handler mListSDKHandler;
	/**
	 * Starts true and reset() sets it back to true; no other method in this class reads or writes
	 * it.
	 */
	public boolean m_fristEnterRoomFlag = true;
	
	/**
	 * Replaced by a fresh ChatSDKDataBase at each database access while holding CHAT_SDK_SQL_LOCK,
	 * so it refers to the most recently created instance.
	 */
	private ChatSDKDataBase chatDB;
	
	
	/**
	 * userContent comes from a greet reply's question, broadcasterContent from incoming chat text,
	 * and the broadcaster fields from sendGreet's arguments; of these, only broadcasterAvatar is
	 * read again here, in a log line.
	 */
	private String userContent;
	private String broadcasterContent;
	private String broadcasterAvatar;
	private String broadcasternickName;
	private String broadcasterIdx;
    
	/**
	 * Stores the values that sendUserLogin validates and sends; it must run before the welcome
	 * packet arrives, because doWelcome logs in at once. It also turns on SocketBase's heartbeat
	 * check flag.
	 */
	public void SetLoginInfo(int appid, int appsvrid, long appaccount,
			String appToken, String userToken) {
		m_appid = appid;
        m_appsvrid = appsvrid;
        m_appaccount = appaccount;
        m_appToken = appToken;
        m_userToken = userToken;

        m_bOpenHeartCheck = true;		
	}	
	
	/**
	 * After this, sendUserLogin fails validation until SetLoginInfo runs again: the empty app
	 * token is checked before the app id, so a running socket gets -2.
	 */
	public void reset()
	{
		m_appid = 0;
        m_appsvrid = 0;
        m_appaccount = 0;
        m_appToken = "";
        m_fristEnterRoomFlag=true;
		
	}
	
	/**
	 * Both init overloads delegate to SocketBase and then cache the ChatSDKApplication, which
	 * every handler here dereferences.
	 */
	@Override
	public void init(Context context, Handler handler) {

		super.init(context, handler);
		
		this.mApplication = getApplicationInstance();
	}
	
	public void init(Context context, int height) {

		super.init(context,height);
		
		this.mApplication = getApplicationInstance();
		
	}

	 //超过一次心跳回复未收到时,通知服务器没有回应
	@Override
	public int Notice_ServerNoReply()
	{
		// The base class handles the missed heartbeat first; the UI then gets 1128 with argument
		// 5, the same message a server-side close produces.
		super.Notice_ServerNoReply();
		DebugLog.i(TAG, "Notice_ServerNoReply,服务器无响应!");	
		sendHandelMessage(1128, 5, 0, null);
		
		return 0;
	}
	
	public int Notice_ServerCloseSocket()
	{
		// The application is marked logged out whichever side closed; only a close not started by
		// the client notifies the UI.
		super.Notice_ServerCloseSocket();
		
		mApplication.setChatSDKLogined(false);
		
		if (!this.iscloseByClient)
		{
			DebugLog.i(TAG, "Notice_ServerCloseSocket, 服务器断开连接!");	
			sendHandelMessage(1128, 5, 0, null);			
		}
		else
		{
			DebugLog.i(TAG, "Notice_ServerCloseSocket, 客户端断开连接!");	
		}
			
		
		
		return 0;
	}
	
	//工作函数，执行服务器发送过来的数据操作以及其它操作
	@Override
	public int work(CBuffer recvBuf)
	{
		// Returns -1 if the base class rejects the buffer or the main command is not 2; an unknown
		// sub command returns 0.
		int nRet = -1;
		
		if (super.work(recvBuf) != 0)
			return nRet;
		
		DebugLog.i(TAG, "进入work函数");

		NetdataStruct.NetHeader hdr = new NetdataStruct.NetHeader();
		hdr.SetBuffer(recvBuf.m_buffer);
		if (hdr.nMainCmd != 2)
		{
			DebugLog.w(TAG,"uncorrect client_room_server logic!\n");
		}
		else
		{
			DebugLog.i(TAG,"nMainCmd:"+hdr.nMainCmd+",nSubCmd:"+hdr.nSubCmd+",bufferLength:"+recvBuf.m_nBufferLen);
			// The body is everything after the fixed-size header. A header-only packet gives 0, so
			// abyBodyBuf stays null and the handler receives null with length 0.
			int nBodyLen = recvBuf.GetBufferLen() - NetdataStruct.NetHeader.nBufferLen;
			byte abyBodyBuf[] = null;
			if (nBodyLen > 0)
			{
				abyBodyBuf = new byte[nBodyLen];
				System.arraycopy(recvBuf.m_buffer, NetdataStruct.NetHeader.nBufferLen, abyBodyBuf, 0, nBodyLen);
			}

			// Sub command 1 triggers login and 12 closes the socket; 11, 20, 31, 41 and 101 are
			// decoded by the handlers for the login, greet, chat-send, history and heartbeat
			// traffic sent with 10, 20, 30, 41 and 100; 30 is an incoming chat.
			switch (hdr.nSubCmd)
			{
			case 1:
				 nRet = doWelcome(abyBodyBuf, nBodyLen);
				break;
			case 11:
				 nRet = doLoginRep(abyBodyBuf, nBodyLen);
				break;
			case 12:
				 nRet = doOtherPlaceLogin(abyBodyBuf, nBodyLen);
				 break;
			case 20:
				 nRet = sendGreetRep(abyBodyBuf, nBodyLen);
				break;
			case 30:
				nRet = doUserChat(abyBodyBuf, nBodyLen);
				 break;
			case 31:
				 nRet = sendChatRep(abyBodyBuf, nBodyLen);
				break;
			case 40:
				DebugLog.i(TAG, "CMD_RS_NEW_PERSONALMSG_SEND_AND_REP");
				nRet= doChatListRep(abyBodyBuf, nBodyLen);
				break;
				
				
			case 41:
				nRet= doChatHistoryRep(abyBodyBuf, nBodyLen);
				break;
				
			case 42:
				DebugLog.i(TAG, "CMD_RS_USER_STATUS_SEND get");
				// Sub command 42 is only logged and returns -1.
				nRet= -1;
				break;
				
			case 101:
				nRet = doHeartBeatRep(abyBodyBuf, nBodyLen);
				break;
			default:
				 DebugLog.w(TAG,"rev unknown cmd msg! cmd:"+hdr.nSubCmd );
				nRet = 0;
				break;
			}
		}
		
		
		return nRet;
    }
	
	/**
	 * The heartbeat body is the current Unix time in seconds as a 4-byte int, and doHeartBeatRep
	 * handles the server's answer.
	 */
	public int sendHeartBeatMSg() 
	{
		int nRet = -1;
		
		DebugLog.i(TAG, "sendHeartBeatMSg...");
		// A nonzero result from SocketBase vetoes the heartbeat: nothing is sent and -1 is
		// returned.
		if (super.sendHeartBeatMSg() != 0)
		{
			return nRet;
		}
			
		
		// Milliseconds become whole seconds before the int cast; for example, 1234567890123 ms
		// gives 1234567890.
		int nDateTime = (int)(System.currentTimeMillis() / 1000);
		byte[] temp = new byte[4];
		NetdataStruct.CopyByteFromInt(nDateTime, temp, 0);
		
		boolean bRet = buildSockPack(temp, 2, 100);
		DebugLog.i(TAG, "sendHeartBeatMSg,"+(bRet?"OK":"Fail")+"!");

		nRet = bRet ? 0 : -1;
		return nRet;
	}
	
	
	/**
	 * Returns 0 when the packet is built and -1 when it is not or nobody is logged in.
	 * broadcasterIdx must parse as a long, since Long.valueOf throws NumberFormatException
	 * otherwise. The broadcaster fields are stored even when it returns -1 early.
	 */
	public int sendGreet(Context context,String broadcasterIdx,String broadcasternickName,String broadcasterAvatar,String location,int age,String bt){
		DebugLog.i(TAG, "sendGreet:"+broadcasterIdx+","+broadcasternickName+","+broadcasterAvatar+","+location+","+age+","+bt);
		this.broadcasterAvatar = broadcasterAvatar;
		this.broadcasterIdx = broadcasterIdx;
		this.broadcasternickName=broadcasternickName;
		// Nothing is written or sent when nobody is logged in, since the packet built below
		// reads the account from CHAT_SDK_loginedParm.
		if(this.mApplication.CHAT_SDK_loginedParm == null){
			return -1;
		}
		if(this.mApplication.CHAT_SDK_loginedParm != null){
		      // The broadcaster and greet rows are written before the packet is built, so they
		      // stay recorded even when buildSockPack fails.
		      synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
			          chatDB = new ChatSDKDataBase(m_Context);
			          chatDB.open();
			          chatDB.insertBroadcaterInfo(Long.valueOf(broadcasterIdx) ,broadcasternickName,broadcasterAvatar,location,age,bt);
			          chatDB.insertGreetInfo(this.mApplication.CHAT_SDK_loginedParm.acccount, Long.valueOf(broadcasterIdx));
			          chatDB.close();
		      }
		}

		DebugLog.i(TAG, "地区 ："+location);
		// The hello packet carries the broadcaster's profile as ac_user and the logged-in account
		// as userid.
		PB_USER_HELLO.Builder _builder = new PB_USER_HELLO.Builder();
		PB_USER.Builder userbuilder = new PB_USER.Builder();
		userbuilder.userid(Long.valueOf(broadcasterIdx));
		userbuilder.headicon(broadcasterAvatar);
		userbuilder.nickname(broadcasternickName);
		userbuilder.family(bt);
		userbuilder.age(age);
		userbuilder.location(location);
		_builder.ac_user(userbuilder.build());
		
		_builder.userid(this.mApplication.CHAT_SDK_loginedParm.acccount);
		byte[] temp = _builder.build().toByteArray();
		boolean bRet = buildSockPack(temp, 2, 20);
		DebugLog.i(TAG, "sendGreet,"+(bRet?"OK":"Fail")+"!");
		
		int nRet = bRet ? 0 : -1;
		return nRet;
	}
    /**
     * Handles sub command 20 and returns 1 on success, where most other handlers return 0. The
     * reply question is stored only while someone is logged in, but the parsed reply is posted
     * with 1231 in either case.
     */
    public int sendGreetRep(byte[] buf, int len){
    	DebugLog.i(TAG, "sendGreetRep,start");
    	int ret = -1;
        
        Wire wire = new Wire();
        PB_RS_USER_HELLO pb_rs_user_hello;
		try {
			pb_rs_user_hello = wire.parseFrom(buf, PB_RS_USER_HELLO.class);
	        if (pb_rs_user_hello == null)
	         {
	             DebugLog.e(TAG,"sendGreetRep,parse data from buffer fail!!");
	             ret = -1;
	         }else
	         {
	        	 userContent = pb_rs_user_hello.ac_question;
	        	 long msgIndex = pb_rs_user_hello.ac_userid;
		        	 if(mApplication.CHAT_SDK_loginedParm != null){
				          synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
				        	  chatDB = new ChatSDKDataBase(m_Context);
				        	  chatDB.open();
					          // Stored as sent by the logged-in account to ac_userid, with flag 1
					          // where doUserChat passes 0. sendtime is widened to long before the
					          // multiply by 1000, so 2,000,000,000 s does not overflow int.
					          chatDB.insertMessage(mApplication.CHAT_SDK_loginedParm.acccount, msgIndex, mApplication.CHAT_SDK_loginedParm.acccount, 0, pb_rs_user_hello.ac_question, 1, ((long)pb_rs_user_hello.sendtime)*1000);
					          chatDB.close();
				          }
		        	 }
	        	
	        	 userContent = pb_rs_user_hello.ac_question;
	        	 DebugLog.i(TAG, "sendGreetRep22222"+pb_rs_user_hello.ac_question+"---"+broadcasterAvatar);
	        	 sendHandelMessage(1231, 0, 0, pb_rs_user_hello);
			
			         ret = 1;
	         }
	        
	        
		} catch (IOException e) {
			e.printStackTrace();
			ret = -1;
		}
        return ret;

    }
	
	/**
	 * Requires CHAT_SDK_loginedParm to be set, since from_user is filled from it directly. toid
	 * must parse as a long. to_user is completed from the broadcaster row saved by sendGreet, and
	 * msg_index is always 0.
	 */
	public int sendChat(String toid,String content) {
		PB_USER_CHAT.Builder build = new PB_USER_CHAT.Builder();
		build.msg_index(0L);
		PB_USER.Builder user1 = new PB_USER.Builder();
		PB_USER.Builder user2 = new PB_USER.Builder();
		user1.userid(this.mApplication.CHAT_SDK_loginedParm.acccount);
		user1.level(this.mApplication.CHAT_SDK_loginedParm.level);
		user1.location(this.mApplication.CHAT_SDK_loginedParm.userLocation);
		user1.headicon(this.mApplication.CHAT_SDK_loginedParm.headicon);
		user1.nickname(this.mApplication.CHAT_SDK_loginedParm.nickname);
		user1.vip(this.mApplication.CHAT_SDK_loginedParm.userLevel);
		// Raised before sending, whether or not buildSockPack succeeds.
		ChatSDKApplication.CHAT_SDK_NEW_FLUSH = true;
		UserInfo userInfo = new UserInfo();

	    synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
	    	chatDB = new ChatSDKDataBase(this.m_Context);
            chatDB.open();
            userInfo = chatDB.getBroadcaster(Long.valueOf(toid));

            chatDB.close();
	    }

		// If the broadcaster is not in the local database, to_user is sent with only userid set.
		user2.userid(Long.valueOf(toid));
		if(userInfo != null){
			user2.age(userInfo.getAge());
			user2.family(userInfo.getFamily());
			user2.headicon(userInfo.getAvatarurl());
			user2.nickname(userInfo.getNickname());
			user2.location(userInfo.getLocaltion());
			
		}
		build.from_user(user1.build());
		build.to_user(user2.build());
		build.content(content);
		byte[] temp = build.build().toByteArray();
		boolean bRet = buildSockPack(temp, 2, 30);
		DebugLog.i(TAG, "sendChat,"+(bRet?"OK":"Fail")+"!");
		
		int nRet = bRet ? 0 : -1;
		return nRet;
	} 
	
	/**
	 * Handles sub command 31. The database update and all three notifications run for any result
	 * code; only the log line depends on CHAT_SUCC.
	 */
	public int sendChatRep(byte[] buf, int len){
		DebugLog.i(TAG, "sendChatRep...");
		int ret = -1;
		
		 Wire wire = new Wire();
	        PB_CHAT_RET chat_ret;
			try {
				chat_ret = wire.parseFrom(buf, PB_CHAT_RET.class);
				if (chat_ret == null)
				{
					DebugLog.e(TAG,"sendChatRep,parse data from buffer fail!!");
					ret = -1;
				}else
				{
					if(chat_ret.ret == eChat_Result.CHAT_SUCC){
						DebugLog.i(TAG, "Send Chat result, ret:" + chat_ret.ret + ", msgIndex:" + chat_ret.msg_index);
					}
					
					 synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
						  ChatSDKDataBase base = new ChatSDKDataBase(this.m_Context);
				          base.open();
				          // updMessageId2 receives the account, recipient, -1, the server msg_id
				          // and the send time in milliseconds.
				          base.updMessageId2(this.mApplication.CHAT_SDK_loginedParm.acccount,chat_ret.to_userid, -1, chat_ret.msg_id,chat_ret.sendtime*1000L);
				          base.close();
					  }
					

					if(mRoomSDKHandler != null){
						
						Message handlerMessage = mRoomSDKHandler.obtainMessage();
						// The cast applies to sendtime before the multiply, so the product is
						// computed as a long.
						handlerMessage.obj = (long)chat_ret.sendtime*1000;
						handlerMessage.what = 1278;
						
						mRoomSDKHandler.sendMessage(handlerMessage);
					}
					
					RoomMsgViewAdapter.mHandler.sendEmptyMessage(1277);

					// The room Handler gets 1278 with the time, the adapter's static Handler gets
					// 1277, and this posts 1242 with the parsed reply.
					sendHandelMessage(1242, 0, 0, chat_ret);
					ret = 0;
				}
				
				
			} catch (IOException e) {
				e.printStackTrace();
				ret = -1;
			}
		    return ret;
	}
	/**
	 * The first failing check wins: -1 when the socket is not running, -2 for an empty app token,
	 * -3 for app id 0, -4 for a negative server id, -5 for account 0 and -7 without an
	 * application. Otherwise it returns 0 whatever buildSockPack reports.
	 */
	public int sendUserLogin()
	{
		    
		int nRet = 0;
		
		if (!m_isRuning)
		{
			nRet = -1;
		}
		else if (m_appToken.length() == 0)
		{
			nRet = -2;
			DebugLog.w(TAG,"Please set the Logining appToken parameter! \n");			
		}
		else if (m_appid == 0)
		{
			nRet = -3;
			DebugLog.w(TAG,"Please set the Logining appid parameter!\n");		
		}
		else if (m_appsvrid < 0)
		{
			nRet = -4;
			DebugLog.w(TAG,"Please set the Logining appsvrid parameter!\n");		
		}
		else if (m_appaccount == 0)
		{
			nRet = -5;
			DebugLog.w(TAG,"Please set the Logining appaccount parameter!\n");		
		}
		else if (mApplication ==  null)
		{
		    nRet = -7;
			DebugLog.e(TAG, "null==mApplication");		
		}
		else
		{
			
			// The login packet carries the app id, the account as userid, the user token and an
			// empty demotext.
			PB_USER_LOGIN.Builder _build = new PB_USER_LOGIN.Builder();
			_build.appid(m_appid);
			_build.userid(m_appaccount);
			_build.token(m_userToken);
			_build.demotext("");
			byte[] temp = _build.build().toByteArray();
			System.out.println("The result length is "+_build.build().getSerializedSize());
			buildSockPack(temp, 2, 10);
			
			
			
		}
		
		return nRet;
	}
	
	
	public int sendUserStatus(long uid, long anthorid, eRS_USER_AT atStatus) {
		return 0;
	}

	public int doWelcome(byte[] buf, int len)
	{
		// Sub command 1 ignores its body and logs in at once if the socket is running;
		// sendUserLogin's result is dropped and 0 is returned.
		DebugLog.i(TAG, "doWelcome! \n");
		
		if (m_isRuning)
		{
			sendUserLogin();
		}

		return 0;	
	}
	public int doHeartBeatRep(byte[] buf, int len)
	{
		DebugLog.i(TAG, "doHeartBeatRep...\n");
		
		// Each heartbeat reply clears the SocketBase counter m_heartFrequency; the body is not
		// read.
		m_heartFrequency = 0;
		
		return 0;
	}
	//处理用户登录后的应答消息
	public int doLoginRep(byte[] buf,int len){
		// Handles sub command 11 and returns 0 for any parsed reply, success or failure, and -1
		// when parsing fails or throws.
		DebugLog.i(TAG, "doLoginRep...\n");
		// Set before parsing, so it is raised even when the reply cannot be decoded.
		ChatSDKApplication.CHAT_SDK_NEW_FLUSH = true;
		PB_LOGIN_RET pb_login_ret;
        int nRet = -1;
        
        Wire wire = new Wire();
        try {
			pb_login_ret = wire.parseFrom(buf, PB_LOGIN_RET.class);
	        if (pb_login_ret == null)
	         {
	             DebugLog.e(TAG,"doLoginRep,parse data from buffer fail!!");
	             mApplication.setChatSDKLogined(false);
	             
	             nRet = -1;
	         }else
	         {
	        	 // On success the profile from the reply is copied into CHAT_SDK_initParam and
	        	 // CHAT_SDK_loginedParm is pointed at that same object, which unlocks the greet,
	        	 // chat and history paths.
	        	 if (pb_login_ret.ret == eLOGIN_Ret.LOGIN_SUCC){
	        		 mApplication.setChatSDKLogined(true);
	        		 DebugLog.i(TAG, "游戏ID"+"appId=" + m_appid+",游戏服ID"+ "appsvrid=" + m_appsvrid  //服务器ID
	        					+ ",游戏账号" + "appaccount="+ m_appaccount);                              //用户账号
        				 DebugLog.i(TAG, "doLoginRep,Login Success!"
        				 		+pb_login_ret.user.headicon
        				 		+","+pb_login_ret.user.nickname
        				 		+","+pb_login_ret.user.level
        				 		+","+pb_login_ret.user.location);
        				 // level is a boxed value here; a null is mapped to 0 because unboxing
        				 // null in the ternary would throw NullPointerException. Null strings
        				 // become "".
        				 int level = (pb_login_ret.user.level == null)? 0 : pb_login_ret.user.level;
        				 String location = (pb_login_ret.user.location == null)? "":pb_login_ret.user.location;
        				 String nickname = (pb_login_ret.user.nickname == null)? "":pb_login_ret.user.nickname;
        				 DebugLog.i("aaa", "headicon ="+pb_login_ret.user.headicon);
        				 String headicon = (pb_login_ret.user.headicon == null)? "":pb_login_ret.user.headicon;
        				 this.mApplication.CHAT_SDK_initParam.headicon = headicon;
        				 this.mApplication.CHAT_SDK_initParam.nickname = nickname;
        				 this.mApplication.CHAT_SDK_initParam.level = level;
        				 this.mApplication.CHAT_SDK_initParam.userLocation = location;
        				 this.mApplication.CHAT_SDK_loginedParm = this.mApplication.CHAT_SDK_initParam;
        				 this.mApplication.setChatSDKAtView(eRS_USER_AT.USER_AT_APP);
        			          
        				 synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
	     	        		chatDB = new ChatSDKDataBase(m_Context);
	     	                chatDB.open();
	     	                // The raw nickname and headicon from the reply are stored, not the
	     	                // null-defaulted copies above, so a missing field reaches the database
	     	                // as null.
	     	                chatDB.insertUserInfo(this.mApplication.CHAT_SDK_initParam.acccount, 
	     	                		this.mApplication.CHAT_SDK_initParam.userToken, 
	     	                		pb_login_ret.user.nickname, 
	     	                		pb_login_ret.user.headicon,
	     	                		this.mApplication.CHAT_SDK_loginedParm.userLevel,
	     	                		this.mApplication.CHAT_SDK_loginedParm.level,
	     	                		this.mApplication.CHAT_SDK_loginedParm.userLocation);
	                        chatDB.close();
        				 }

	        			 
	        			 nRet = 0;
	        	 }

	        	 else if (  pb_login_ret.ret      == eLOGIN_Ret.LOGIN_FAIL_UNKNOWN){
	        		 
        			 // Each failure branch marks the application logged out and returns 0. An
        			 // unknown failure reuses 1128 with argument 0, while no-user, token and
        			 // parameter errors post 1130 with 401, 402 and 403.
        			 DebugLog.i(TAG, "doLoginRep,LOGIN_FAIL_UNKNOWN!");            				
        			 mApplication.setChatSDKLogined(false);
        			 
	        		 sendHandelMessage(1128, 0, 0, null);
	        		 nRet = 0;
	        	 }
	        		 
	        	 else if 	(pb_login_ret.ret      == eLOGIN_Ret.LOGIN_FAIL_NOUSER){ 
        			 DebugLog.i(TAG, "doLoginRep,LOGIN_FAIL_NOUSER!");
        			 mApplication.setChatSDKLogined(false);
	         
	        		 sendHandelMessage(1130, 401, 0, null);
	        		 nRet = 0;
	        	 }
		        	 
	        	 else if 	(pb_login_ret.ret      == eLOGIN_Ret.LOGIN_FAIL_TOKENERROR){
        			 DebugLog.i(TAG, "doLoginRep,LOGIN_FAIL_TOKENERROR!");
        			 mApplication.setChatSDKLogined(false);
	    		
	        		 sendHandelMessage(1130, 402, 0, null);
	        		 nRet = 0;
	        	 }
        		
	    		
	        	 else if 	(pb_login_ret.ret      == eLOGIN_Ret.LOGIN_FAIL_PARAMERROR){ 
        			 DebugLog.i(TAG, "doLoginRep,LOGIN_FAIL_PARAMERROR!");
        			 mApplication.setChatSDKLogined(false);
	         
	        		 sendHandelMessage(1130, 403, 0, null);
	        		 nRet = 0;
	        	 }       			           			

	        	 else
	        	 { 
	        		 // Any other result code only shows the server's reason text; reason is
	        		 // concatenated with "" so a null prints as "null".
	        		 Toast.makeText(m_Context, pb_login_ret.reason+"", 200).show();
	        		 DebugLog.i(TAG, "doLoginRep,login fail!");
	        		 mApplication.setChatSDKLogined(false);
	        		 
	        		 nRet = 0;
	        	 }
	        		 
	         }
	        
	        
		} catch (IOException e) {
			// An IOException leaves nRet at -1 and the logged-in flag untouched.
			e.printStackTrace();
		}
        
      
        return nRet;	
	}
	
	public int doOtherPlaceLogin(byte[] buf, int len)
	{
		DebugLog.i(TAG, "doOtherPlaceLogin...");
		
		 // The socket is closed before the UI hears 1228; the body is ignored.
		 closeSocket();
		 
		 sendHandelMessage(1228, 0, 0, null);

		return 0;
	}
	/**
	 * Handles sub command 30, an incoming chat. It stores the message, then notifies the list
	 * Handler (1274), the room Handler (1273 with a ChatMessageEntity), the unread-count broadcast
	 * and sendHandelMessage (1241), in that order.
	 */
	public int doUserChat(byte[] buf,int len){
		DebugLog.i(TAG, "doUserChat...");
		PB_USER_CHAT pb_user_chat;
        int nRet = -1;
        
        Wire wire = new Wire();
        try {
			pb_user_chat = wire.parseFrom(buf, PB_USER_CHAT.class);
	        if (pb_user_chat == null)
	         {
	             DebugLog.e(TAG,"doUserChat,parse data from buffer fail!!");
	             nRet = -1;
	         }else
	         {
	        	 long msgIndex = pb_user_chat.msg_id;
	        	 // Server time is in seconds; for example, 1500000000 becomes 1500000000000 ms for
	        	 // storage and display.
	        	 long sendTime = ((long)pb_user_chat.sendtime)*1000;
	        	 DebugLog.i(TAG, "time2="+pb_user_chat.sendtime);
	        	 broadcasterContent = pb_user_chat.content;
	        	
	        	 // Requires CHAT_SDK_loginedParm to be set, since the receiving account is read
	        	 // from it directly.
	        	 long loginUser = this.mApplication.CHAT_SDK_loginedParm.acccount;
	        	 long otherUser = pb_user_chat.from_user.userid;
	        	 DebugLog.e(TAG, "doUserChat:"+pb_user_chat.content+",msgid:"+pb_user_chat.msg_id+":,hostIDX:"+pb_user_chat.from_user.userid);

		        	synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
		        		chatDB = new ChatSDKDataBase(this.m_Context);
		        		chatDB.open();
		        		// The sender's id is passed both as the conversation partner and as the
		        		// sender, with flag 0.
		        		chatDB.insertMessage(mApplication.CHAT_SDK_loginedParm.acccount, Long.valueOf(pb_user_chat.from_user.userid), Long.valueOf(pb_user_chat.from_user.userid), msgIndex, pb_user_chat.content, 0, sendTime);
		        		chatDB.close();
		        	}

			      if(mListSDKHandler != null){
		        	 Message msg = new Message();
			         msg.what = 1274;
			         mListSDKHandler.sendMessage(msg);
				      
			      }
	        	 //通知聊天界面显示收到的消息
			      if(mRoomSDKHandler != null){
			          ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
			          chatMessageEntity.getLoginUser().setIdx(loginUser);
			          chatMessageEntity.getBroadcaster().setIdx(otherUser);
			          chatMessageEntity.setMessage_content(pb_user_chat.content);
			          chatMessageEntity.setMessage_id(msgIndex);
			          chatMessageEntity.setMessage_time(sendTime);
			  		  Message handlerMessage = mRoomSDKHandler.obtainMessage();
					  handlerMessage.obj = chatMessageEntity;
					  handlerMessage.what = 1273;
					  mRoomSDKHandler.sendMessage(handlerMessage);
					  // The new-message flag is raised here only when a room Handler is
					  // registered.
					  ChatSDKApplication.CHAT_SDK_NEW_FLUSH = true;
			
			      }
	        	 //广播未读消息数
	      		Intent intent = new Intent();  
	    		intent.setAction("com.daldero.broadcast");  
	    		// -9 is broadcast as the count when the application is not logged in.
	    		int numbers = -9;
	    		if(mApplication.isChatSDKLogined()){
	    			synchronized (mApplication.CHAT_SDK_SQL_LOCK) {
	    	    		// Reopens the same ChatSDKDataBase instance created above, again under the
	    	    		// lock.
	    	    		chatDB.open();
	    	    		numbers =  chatDB.getUnReadedMessageCount(getApplicationInstance().CHAT_SDK_loginedParm.acccount);
	    	    		chatDB.close();
	    			}
	    		}
	    		intent.putExtra("name", numbers);  
	    		m_Context.sendBroadcast(intent);    
			    
			    sendHandelMessage(1241, 0, 0, pb_user_chat);
		        nRet = 0;
			         
	         
	         }
	 
		} catch (IOException e) {
			e.printStackTrace();
		}
        return nRet;	
	}
	
	
	private int getChatList()
	{
		// Sends sub command 40 with no body; doChatListRep handles packets with that sub command.
		boolean bRet = buildSockPack(2, 40);
		DebugLog.i(TAG, "getChatList,"+(bRet?"OK":"Fail")+"!");
		
		int nRet = bRet ? 0 : -1;
		return nRet;
	}
	private int doChatListRep(byte[] buf, int len)
	{	
		DebugLog.i(TAG, "doChatListRep...");
	
        
        Wire wire = new Wire();
        PB_RS_NEW_PERSONALMSG pb_new_chat;
        try
        {
        	// Only the count is logged; any exception, including a null body, makes this return
        	// -1.
        	pb_new_chat = wire.parseFrom(buf, PB_RS_NEW_PERSONALMSG.class);
        	
    		DebugLog.i(TAG, "doChatListRep MSG Count:" + pb_new_chat.count);        	
        	
        	return 0;
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	return -1;
        }
	}


	
	//请求与指定用户的聊天记录
	public int getChatHistory( long toid, long maxMsgId, int reqCount)
	{
		// Asks for up to reqCount messages with toid, starting from message id maxMsgId;
		// doChatHistoryRep handles the reply under sub command 41.
		PB_USER_CHAT_RECORD.Builder builder = new PB_USER_CHAT_RECORD.Builder();
		builder.userid(this.mApplication.CHAT_SDK_loginedParm.acccount);
		builder.toid(toid);
		builder.start_msgid(maxMsgId);
		builder.maxnum(reqCount);
		
		boolean bRet = buildSockPack(builder.build().toByteArray(), 2, 41);
		DebugLog.i(TAG, "getChatHistory,"+(bRet?"OK":"Fail")+"!");
		
		int nRet = bRet ? 0 : -1;
		return nRet;
	}
	//获取聊天记录回调
	public int doChatHistoryRep(byte[] buf, int len){
			DebugLog.i(TAG, "doChatHistoryRep...");
			PB_RS_CHAT_RECORD pb_chat_record;
	        int nRet = -1;
	        
	        Wire wire = new Wire();
	        try {
	        	pb_chat_record = wire.parseFrom(buf, PB_RS_CHAT_RECORD.class);
	        	
	        	// The server's msg_cnt picks the branch, but the loop walks msg_items, so the list
	        	// built has as many entries as msg_items.
	        	if (pb_chat_record.msg_cnt > 0){
	        		//获取聊天记录
		        	List<PB_MESSAGE> historyChatItems = pb_chat_record.msg_items;
		        	
		        	List<ChatMessageEntity> list = new ArrayList<ChatMessageEntity>();
		       	    long hostId = pb_chat_record.userid;
					   long broadcasterId = pb_chat_record.toid;
		        	for (int i = 0 ; i < historyChatItems.size();i++)
		        	{
		        		
		        		PB_MESSAGE historyItem = historyChatItems.get(i);
		        		
		        		ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
		        		// Every entry takes the record's userid as the login user and its toid as
		        		// the broadcaster, while fromidx keeps each message's real sender;
		        		// message_index is always 1.
		        		chatMessageEntity.getLoginUser().setIdx(hostId);
		        		chatMessageEntity.getBroadcaster().setIdx(broadcasterId);
		        		chatMessageEntity.setMessage_id(historyItem.msg_id);
		        		chatMessageEntity.setFromidx(historyItem.from_user.userid);
		        		chatMessageEntity.setMessage_content(historyItem.content);
		        		chatMessageEntity.setMessage_time((long)historyItem.sendtime*1000);
		        		DebugLog.i(TAG, "time="+historyItem.sendtime);
		        		chatMessageEntity.setMessage_index(1L);
		        		
		        		list.add(chatMessageEntity);
		        	
		        	}
		        	
					// With a room Handler the list goes out as 1279; an empty record posts 1280
					// instead. Without one nothing is posted, but 0 is still returned.
					if(mRoomSDKHandler != null){
						Message handlerMessage = mRoomSDKHandler.obtainMessage();
						handlerMessage.what = 1279;
						handlerMessage.obj = list;
						mRoomSDKHandler.sendMessage(handlerMessage);
						
					}
					
					
		        	
		        	DebugLog.i(TAG, "list.size()==" + (historyChatItems.size()));
		        	
	        	}else 
	        	{
	        		if(mRoomSDKHandler != null){
		        		Message handlerMessage = mRoomSDKHandler.obtainMessage();
						handlerMessage.what = 1280;
						mRoomSDKHandler.sendMessage(handlerMessage);
						
						DebugLog.i(TAG, "list.size()==" + (0));
		        	}
	        	}

		        DebugLog.i(TAG, "chatHistoryMsg:" + pb_chat_record.msg_cnt);
	        	
	        	nRet = 0;
		        
	        } catch (IOException e) {
				e.printStackTrace();
				nRet = -1;
			} 
			
		return nRet;
	}
	
	/**
	 * Registers the Handler that doUserChat notifies with 1274.
	 */
	public void getChatListHandler(Handler handler){
		 this.mListSDKHandler = handler;
		 
	 }
	
	/**
	 * Registers the Handler that receives chat, send-confirmation and history results.
	 */
	public void getChatRoomHandler(Handler handler){
		 this.mRoomSDKHandler = handler;
		 
	 }
	
	/**
	 * Clears only the room Handler; the list Handler stays registered.
	 */
	public void closeHandler(){
		 mRoomSDKHandler = null;
		
	}

}
