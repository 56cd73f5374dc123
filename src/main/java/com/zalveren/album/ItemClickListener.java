package com.zalveren.album;

import android.view.View;
import android.view.ViewGroup;

/** A tap on an item of a list: the list, the item's view, its data and its position. */
public interface ItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);
}
