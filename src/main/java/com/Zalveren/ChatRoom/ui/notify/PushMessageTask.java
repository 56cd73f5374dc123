/*
 * Runs on TaskExecutor's thread. It fetches the user's push messages from NetApi and ignores an
 * empty result or one whose messages are all already stored. Otherwise it stores the list through
 * NotificationService and, after a successful insert, sends the service's broadcast. When the
 * app's process is not in the foreground, it also posts a status-bar notification for the last
 * message in the list.
 */
package com.Zalveren.ChatRoom.ui.notify;

import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.exception.NetworkException;
import com.Zalveren.ChatRoom.net.NetApi;
import com.Zalveren.ChatRoom.util.Logger;

import java.util.List;

/**
 * The Class PushMessageTask is the runnable task for local messaging.
 * 
 */
class PushMessageTask implements Runnable {

	final NotificationService service;
	final long userId;
	final boolean msgSound;
	final boolean msgVibrate;

	/**
	 * Instantiates a new push message task.
	 * 
	 */
	PushMessageTask(NotificationService service, long userId, boolean msgSound, boolean msgVibrate) {
		this.service = service;
		this.userId = userId;
		this.msgSound = msgSound;
		this.msgVibrate = msgVibrate;
	}

	/**
	 * Fetches new push messages, stores them and notifies the user.
	 */
	@Override
	public void run() {
		try {
			List<PushMessage> pushMessageList = NetApi.getInstance().getPushMessages(userId);

			if (pushMessageList != null && pushMessageList.size() > 0) {

				if (!service.allStored(pushMessageList)) {

					if (Boolean.valueOf(service.insertMessages(pushMessageList))) {

						// The foreground check's result is also kept in the service's notified
						// field.
						service.notified = service.notificationGate
								.isProcessForeground(service.packageName);
						if(service.notified){
							service.sendBroadcast(service.notifyIntent);
						}else{
							service.sendBroadcast(service.notifyIntent);
							try{
								new NotificationHelper(service).show(msgSound, msgVibrate, "notificationId",
										pushMessageList.get(pushMessageList.size()-1).getTitle(), pushMessageList.get(pushMessageList.size()-1).getContent());
								}catch(Exception e){
									// If building the notification from the last message fails, a
									// fixed fallback title and text are shown instead.
									e.printStackTrace();
									new NotificationHelper(service).show(msgSound, msgVibrate, "notificationId",
										"新消息", "您有新消息");
								}
						}
					}
				}
			}
		} catch (NetworkException nae) {
			// Only NetworkException is caught here; it is logged and the task ends.
			Logger.printVerbose("NotificationService","pushMessageList NetAPIException: "+nae.getErrorMessage());
		}
	}
}
