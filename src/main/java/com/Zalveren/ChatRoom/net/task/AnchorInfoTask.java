/*
 * Searches the main API domain's user search for the anchor id on the given page, blocking on the
 * background thread. When a result's useridx equals that id, it posts an AnchorInfo with that
 * user's nickname and head image as message 24. No match, an empty result list or any exception
 * posts nothing, and exceptions are only logged.
 */
package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.entity.AnchorInfo;
import com.Zalveren.ChatRoom.util.Logger;
import com.tg.live.entity.SearchUser;
import com.tg.live.entity.SearchUserList;
import com.tg.live.util.ApiUrls;

import rxhttp.wrapper.param.RxHttp;

/** Fetches an anchor from the app's HTTP API (the user search by id) and hands it to the handler (24). */
public class AnchorInfoTask extends AsyncTask<Void, Void, AnchorInfo> {
    private final Handler handler;
    private final int anchorId;
    private final int page;

    public AnchorInfoTask(Handler handler, int anchorId, int page) {
        this.handler = handler;
        this.anchorId = anchorId;
        this.page = page;
    }

    @Override
    protected AnchorInfo doInBackground(Void... params) {
        try {
            SearchUserList list = RxHttp.postForm(ApiUrls.accurateSearchUserPath).setDomainToMainIfAbsent()
                    .add("searchvalue", anchorId).add("page", page)
                    .asResponse(SearchUserList.class).blockingFirst();
            // The search returns a list, so only an exact id match is taken; for example, anchor
            // 1234 skips a result whose useridx is 12345.
            for (SearchUser user : list.getResults()) {
                if (user.getUseridx() == anchorId) {
                    AnchorInfo info = new AnchorInfo(anchorId);
                    info.setNickname(user.getNickname());
                    info.setAvatarUrl(user.getHeadimg());
                    return info;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(AnchorInfo info) {
        if (info != null) {
            handler.sendMessage(handler.obtainMessage(24, info));
        }
    }
}
