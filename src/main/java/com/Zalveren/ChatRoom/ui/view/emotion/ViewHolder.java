package com.Zalveren.ChatRoom.ui.view.emotion;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one emotion_view_item, kept in the item view's tag.
 */
class ViewHolder {
    // Label
    TextView label;

    // Icon of the emotion
    ImageView icon;

    // Badge
    TextView badge;
}
