/*
 * Keeps the current sign-in task for the user in one shared instance. loadSignTasks fetches the
 * task, only when isWxLoginUser holds, and posts it on the EventBus when its state is 0.
 * requestSign reports a sign-in; on the response it marks the held task with success 1 and state
 * "1" and posts it again. Per-day sign records are kept in the local cache through signIn,
 * getSignData and clearSignData.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.AppHolder;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.SignTask;
import com.tg.live.net.LiveApi;
import com.tg.live.util.DateUtils;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class SignManager {

    private static SignManager instance;
    private SignTask signTask;
    private int signDays;

    public static SignManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SignManager();
                }
            }
        }
        return instance;
    }

    public void signIn(Context context, int index, int type) {
        // Stores type plus one as text, together with today's date. For example, type 0 is saved
        // as "1".
        LocalCache.getInstance(context).saveDayTask(index, (type + 1) + "", DateUtils.getCurrentDateSpaced());
    }

    public Map<String, String> getSignData(Context context) {
        return LocalCache.getInstance(context).getDayTask();
    }

    public void clearSignData(Context context) {
        LocalCache.getInstance(context).deleteDayTask();
    }

    public void setSignTask(SignTask signTask) {
        this.signTask = signTask;
    }

    public SignTask getSignTask() {
        return signTask;
    }

    public void loadSignTasks(int userIdx) {
        if (!AppHolder.getInstance().isWxLoginUser()) {
            return;
        }
        RxHttp.postForm("v2_5_7/sign/sign_list.aspx?useridx=" + userIdx)
                .setDomainToMobileIfAbsent()
                .asClass(SignTask.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(task -> onSignTaskLoaded(task), Throwable::printStackTrace);
    }

    private void onSignTaskLoaded(SignTask task) throws Exception {
        setSignTask(task);
        // The state arrives as text. A non-numeric value makes parseInt throw inside the
        // subscriber, which routes the error to the printStackTrace handler.
        if (Integer.parseInt(task.getsState()) == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(task);
        }
    }

    public void requestSign(int useridx) {
        LiveApi.getSignStatus(useridx)
                .subscribe(s -> onSignResponse(s));
    }

    private void onSignResponse(String s) throws Exception {
        // Needs a task already set by loadSignTasks or setSignTask. The response text itself is
        // not read.
        signTask.setSuccess(1);
        signTask.setsState("1");
        org.greenrobot.eventbus.EventBus.getDefault().post(signTask);
    }


}
