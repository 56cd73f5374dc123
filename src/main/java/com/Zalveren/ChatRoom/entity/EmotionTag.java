package com.Zalveren.ChatRoom.entity;

import com.Zalveren.ChatRoom.ui.view.emotion.Emotion;

/** A colour bar of the room's colour grid: its path is "color_" and the drawable id; its label is the text sent. */
public class EmotionTag extends Emotion {
    public EmotionTag(int drawableId, String text) {
        setPath("color_" + drawableId);
        setLabel(text);
    }
}
