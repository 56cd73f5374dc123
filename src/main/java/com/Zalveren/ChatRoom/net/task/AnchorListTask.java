/*
 * Fetches one page of anchors from the room domain's list endpoint on the background thread. Each
 * room becomes an AnchorInfo with its id, decoded nickname, head image and anchor level. The
 * handler always gets message 22, carrying either the list, which may be empty, or null after any
 * exception, so the receiver has to check for null.
 */
package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.entity.AnchorInfo;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/** Loads a page of the recommended anchors (type 0: the day's) and hands the list to the handler as message 22 (null on failure). */
public class AnchorListTask extends AsyncTask<Void, Void, List<AnchorInfo>> {
	private final Handler handler;
	private final int type;
	private final int page;

	public AnchorListTask(Handler handler, int type, int page) {
		this.handler = handler;
		this.type = type;
		this.page = page;
	}

	@Override
	protected List<AnchorInfo> doInBackground(Void... params) {
		try {
			// The path is trimmed first, so whitespace around the stored path never reaches the
			// request.
			PageList<RoomHome> rooms = RxHttp.get(ApiUrls.talentAnchorListPath.trim()).setDomainToRoomIfAbsent()
					.add("type", type).add("page", page)
					.asResponsePageList(RoomHome.class).blockingFirst();
			List<AnchorInfo> anchors = new ArrayList<>();
			for (RoomHome room : rooms.getList()) {
				AnchorInfo anchor = new AnchorInfo(room.getUserIdx());
				anchor.setNickname(StringUtils.decode(room.getNickname()));
				anchor.setAvatarUrl(room.getHeadImg());
				anchor.setLevel(room.getAnchorLevel());
				anchors.add(anchor);
			}
			return anchors;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<AnchorInfo> anchors) {
		handler.sendMessage(handler.obtainMessage(22, anchors));
	}
}
