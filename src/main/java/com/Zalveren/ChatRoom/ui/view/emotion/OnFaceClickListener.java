package com.Zalveren.ChatRoom.ui.view.emotion;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for clicks on an emotion item.
 */
public interface OnFaceClickListener {
    /**
     * position and id are relative to the clicked page's grid, not the whole emotion list.
     */
    public void onFaceClick(AdapterView<?> parent, View view, int position, long id);
}
