package com.tg.live.base;

import android.app.Application;

/**
 * A view model of a paged list of one part (category) of the home screen: pages count from 1,
 * totalPage comes with each reply. init loads the first page of a part; refresh() loads it again.
 */
public abstract class BaseListViewModel extends BaseViewModel {
    protected int page = 1;
    protected int totalPage;
    private int partId;
    private int taskId;

    public BaseListViewModel(Application application) {
        super(application);
    }

    public void init(int partId, int taskId) {
        this.partId = partId;
        this.taskId = taskId;
        refresh(partId, taskId);
    }

    public void refresh() {
        refresh(partId, taskId);
    }

    /** Asks for the next page; false when there is none. */
    public abstract boolean loadMore();

    public abstract void reload();

    public abstract void refresh(int partId, int taskId);
}
