package com.Zalveren.ChatRoom.entity;

import com.Zalveren.ChatRoom.ui.view.emotion.Emotion;

/** A face of the room's emotion grid: its code "/xx/" goes into the text. Position -1 is the delete key. */
public class EmotionCode extends Emotion {
    private final int position;

    public EmotionCode(int position, String code, String path) {
        this.position = position;
        setLabel(code);
        setPath(path);
    }

    public int getPosition() {
        return position;
    }
}
