package com.tg.live.third.banner;

import android.content.Context;
import android.view.View;

/** One banner page: makes its view, then shows the data of its position in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
