package com.tg.live.base;

import android.view.View;

/** Told of a click on a list item: the clicked view and the item's position. */
public interface AdInfo2 {
    void onClick(View view, int position);
}
