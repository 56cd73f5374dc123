package com.tg.live.third.banner;

/** A click on the banner page at position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
