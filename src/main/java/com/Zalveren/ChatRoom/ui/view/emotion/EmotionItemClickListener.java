/*
 * Forwards item clicks from one emotion page's GridView to the owning EmotionView's
 * faceClickListener. The position is within that page's grid, so it restarts at 0 on each page.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.view.View;
import android.widget.AdapterView;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {
    final EmotionView emotionView;

    EmotionItemClickListener(EmotionView emotionView) {
        this.emotionView = emotionView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        emotionView.faceClickListener.onFaceClick(parent, view, position, id);
    }
}
