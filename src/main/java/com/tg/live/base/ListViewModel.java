/*
 * Abstract paging base on BaseViewModel: pageIndex starts at 1, pageCount at 0 until a subclass
 * sets it.
 */
package com.tg.live.base;

import android.app.Application;
import android.support.annotation.NonNull;

public abstract class ListViewModel extends BaseViewModel {
    protected int pageIndex = 1;
    protected int pageCount;

    public ListViewModel(@NonNull Application application) {
        super(application);
    }

}
