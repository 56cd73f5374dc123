package com.Zalveren.ChatRoom.net.socket;

import android.os.Handler;

import com.Zalveren.ChatRoom.entity.DayTaskInfo;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.UserTaskInfo;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The older app's day tasks over the program's room socket (BaseSocket): the task list it pushes
 * (code 1243) goes to the client's taskHandler as message 1243, as DayTaskInfo; the last list the
 * socket gave stays in dayTaskData.
 */
public class SocketManager {
	private static SocketManager instance;
	private final Client client = new Client();

	public static synchronized SocketManager getInstance() {
		if (instance == null) {
			instance = new SocketManager();
		}
		return instance;
	}

	public Client getClient() {
		return client;
	}

	static List<DayTaskInfo> toDayTasks(List<UserTaskInfo> tasks) {
		if (tasks == null) {
			return null;
		}
		List<DayTaskInfo> list = new ArrayList<>();
		for (UserTaskInfo task : tasks) {
			DayTaskInfo info = new DayTaskInfo();
			info.setId(task.id);
			info.setCompletion(task.completion);
			info.setAllCpt(task.allCpt);
			info.setTaskStatus(task.taskStatus);
			info.setDwStartTime(task.startTime);
			info.setSzContent(task.content);
			info.setSzName(task.name);
			info.setSzPicUrl(task.picUrl);
			info.setSzTitle(task.title);
			info.setType(task.type);
			info.setNextCash(task.nextCash);
			list.add(info);
		}
		return list;
	}

	public static class Client {
		public Handler taskHandler;
		public final DayTaskData dayTaskData = new DayTaskData();

		Client() {
			EventBus.getDefault().register(this);
		}

		public void requestDayTasks(int userIdx) {
			BaseSocket.getInstance().getTaskInfo();
		}

		/** Reports a finished task (type 1: the day's sign-in) with its count. */
		public void sendSignIn(int userIdx, int type, int count) {
			BaseSocket.getInstance().sendTaskComplete(type, count);
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEvent(RoomMessageDeliver deliver) {
			if (deliver.getCode() == 1243 && taskHandler != null) {
				taskHandler.sendMessage(taskHandler.obtainMessage(1243, toDayTasks((List<UserTaskInfo>) deliver.getArg1())));
			}
		}
	}

	/** The day tasks the room server last sent. */
	public static class DayTaskData {
		public List<DayTaskInfo> getTaskInfoList() {
			return toDayTasks(RoomManager.getUserInfo().getTaskInfoList());
		}
	}
}
