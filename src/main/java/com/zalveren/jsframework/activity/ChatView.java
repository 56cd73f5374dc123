/*
 * Shows a chat panel that sends typed messages and displays received ones. Outgoing text is
 * wrapped by getHead and sendGameData into a JSON array describing a packet and handed to
 * gameJavaScriptInterface. Incoming socket events arrive through exEvent. Packets are queued in
 * list, then drained on webView's thread, where each command either appends text to tv, alerts and
 * reconnects, or replies. The public fields webView and gameJavaScriptInterface must be assigned
 * before any send or event, since both are dereferenced without checks.
 */
package com.zalveren.jsframework.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import b.e;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.jsframework.data.Global;
import com.zalveren.jsframework.events.Event;
import com.zalveren.jsframework.events.ExEvent;
import com.zalveren.jsframework.events.PacketEvent;
import com.zalveren.jsframework.events.SocketEvent;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class ChatView extends LinearLayout implements ExEvent
{
	EditText edit;
	Context context;
	TextView tv;
	/**
	 * Raw Vector of received packets, filled by exEvent and emptied by the runnable it posts to
	 * webView.
	 */
	Vector list=new Vector();
	public WebView webView;
	private ImageButton sendBtn;
	private ImageButton closeBtn;
	ScrollView scrollView;
	public Html5WebView.GameJavaScriptInterface gameJavaScriptInterface;
	public ChatView(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	public ChatView(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
		initView();
	}
	public ChatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}
	private void initView()
	{
		// Layout and view ids are resolved by name at runtime, so the layout must define tv, edit,
		// close_btn, send_btn and scroll_tv. A missing name resolves to 0 and leaves the field
		// null.
		inflate(context, getResources().getIdentifier("h5_chat_layout", "layout", context.getPackageName()), this);
		tv=(TextView)this.findViewById(getResources().getIdentifier("tv", "id", context.getPackageName()));
		tv.setMovementMethod(ScrollingMovementMethod.getInstance()); 
		edit=(EditText)this.findViewById(getResources().getIdentifier("edit", "id", context.getPackageName()));
		closeBtn=(ImageButton)findViewById(getResources().getIdentifier("close_btn", "id", context.getPackageName()));
		sendBtn=(ImageButton)findViewById(getResources().getIdentifier("send_btn", "id", context.getPackageName()));
		scrollView=(ScrollView)this.findViewById(getResources().getIdentifier("scroll_tv", "id", context.getPackageName()));
		initEvent();
	}
	public void initEvent()
	{
		closeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((RelativeLayout)getParent()).removeView(ChatView.this);
			}
		});
		sendBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String msg=edit.getText().toString();
				if(TextUtils.isEmpty(msg))
				{
					Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// For example, uname "Ann" and text "hi" become "Ann:hi", sent with command
					// 0x80.
					msg=String.format("%s:%s", Global.uname,msg);
					sendGameData(Global.uid,0x80,msg);
					hideSoftKeyboard();
				}
			}
		});
	}
	/**
	 * Returns the first five entries of a JSON array, left open with a trailing comma, so
	 * sendGameData can append the body and close it. The result and info fields are always "0".
	 */
	public String getHead(int uid,int command,int contentlength)
	{
		String value="[{\"type\":\"int\",\"content\":\"uid\",\"value\":\""+uid+"\"},{\"type\":\"int\",\"content\":\"command\",\"value\":\""+command+"\"},{\"type\":\"int\",\"content\":\"result\",\"value\":\"0\"},{\"type\":\"int\",\"content\":\"contentlength\",\"value\":\""+contentlength+"\"},{\"type\":\"int\",\"content\":\"info\",\"value\":\"0\"},";
		return value;
	}
	public void sendGameData(int uid,int command,String resultinfo)
	{
		String value;
		byte []b;
		int length;
		// The length is counted in UTF-8 bytes, not characters. "你好" gives 6 while its length() is
		// 2.
		b=resultinfo.getBytes(Charset.forName("utf-8"));
		length=b.length;
		// JSONObject.quote escapes quotes and backslashes, so message text cannot break the array.
		value=getHead(uid,command,length)+"{\"type\":\"string\",\"content\":\"key\",\"code\":\"utf-8\",\"length\":\""+length+"\",\"value\":"+JSONObject.quote(resultinfo)+"}]";
		gameJavaScriptInterface.sendChatData(value);
	}
	/**
	 * Posts to a Handler on the calling thread's looper, which must exist. It scrolls by the inner
	 * height minus the outer height, clamped at 0. For example, 900 and 400 give scrollTo(0, 500).
	 */
	public static void scroll2Bottom(final ScrollView scroll, final View inner) {
		  Handler mHandler = new Handler();
		   mHandler.post(new Runnable() {
		    public void run() {
		     if (scroll == null || inner == null) {
		      return;
		     }
		        // 内层高度超过外层
		     int offset = inner.getMeasuredHeight()
		       - scroll.getMeasuredHeight();
		     if (offset < 0) {
		      System.out.println("定位...");
		      offset = 0;
		     }
		     scroll.scrollTo(0, offset);
		    }
		   });
	}
	public void exEvent(Event event) {
		// Each branch posts its work to webView, so UI and interface calls run on that view's
		// thread.
		if ( event.type == SocketEvent.SOCKET_ONCONNECT ) {
			webView.post(new Runnable() {
				
				@Override
				public void run() {
					String value;
					value=Global.uid+"|"+Global.uname;
					// Announces the user on connect with command 0x64 and "uid|uname", for example
					// "42|Ann".
					sendGameData(Global.uid,0x64,value);
					gameJavaScriptInterface.gameAlert("聊天已连接");
				}
			});
		}
		if ( event.type == SocketEvent.SOCKET_ONCLOSEBYSERVER ) {
			webView.post(new Runnable() {
				
				@Override
				public void run() {
					webView.loadUrl("javascript:connectSocketClosed();");
				}
			});
		}
		if ( event.type == SocketEvent.SOCKET_ONCLOSEBYERROR ) {
			webView.post(new Runnable() {
				
				@Override
				public void run() {
					gameJavaScriptInterface.gameAlert("socket连接错误！");
					
				}
			});
		}
		    
        if ( event.type == "GET_SOCKET_PACKET" ) {
        	PacketEvent packetEvent=(PacketEvent)event;
        	// The packet is queued before posting, and each runnable drains every queued packet.
        	// One runnable may handle several packets, while a later one finds the list empty.
        	list.add(packetEvent.packet);
        	webView.post(new Runnable() {
				
				@Override
				public void run() {
					while (list.size()>0) {
						e packet=(e)list.remove(0);
						HashMap head=packet.j();
						HashMap content=packet.k();
						Log.d("html5gameSocket", head+"_______"+content);
						// The command is parsed from the head map's string. A non-numeric value
						// throws NumberFormatException.
						switch (Integer.parseInt((String)head.get("command"))) {
						case 0x81:
							scroll2Bottom(scrollView,tv);
							tv.append((String)content.get("resultInfo")+"\n");
							edit.setText("");
							break;
						case 0x82:
							// Same as 0x81, but the line is shown in red.
							scroll2Bottom(scrollView,tv);
							String msg=(String)content.get("resultInfo")+"\n";
							SpannableString spannableString = new SpannableString(msg);
							ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
							// The span covers the whole message, including its newline.
							spannableString.setSpan(colorSpan, 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							tv.append(spannableString);
							edit.setText("");
							break;
						// Alerts the player and reconnects using Global.host and Global.port.
						case 0xfe:
							gameJavaScriptInterface.gameAlert("聊天已断开");
							gameJavaScriptInterface.connectChatSocket(Global.host,Global.port);
							break;
						case 0xff:
							// Answers a 0xff packet with a 0xff packet carrying the local time
							// string.
							sendGameData(Global.uid,0xff,getLocalTime());
							break;

						default:
							break;
						}
					}
				}
			});
			
        }

	}
	/**
	 * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and
	 * locale.
	 */
	public String getLocalTime()
	{
		Date date =new Date(); 
        System.out.println(date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(date);
	}
	public void hideSoftKeyboard() {    
        // The context must be an Activity, or the cast throws. If no decor view exists yet, the
        // keyboard is left alone.
        View view = ((Activity)context).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

	

	public void addEventListener(String type, ExEvent event) {
		
	}


	public void dispatchEvent(Event event) {
		
	}


	public void removeEventListener(String type, ExEvent event) {
		
	}
	
	
}
