package com.tg.live.ui.view.danmu;

import android.content.Context;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tg.live.entity.HotTag;

import java.util.List;

/**
 * Holds the lines of text (danmu) floating across it; busy while any is shown.
 */
public class SimpleDanMuView extends FrameLayout {

    public interface DanMuEndListener {
        void onDanmuEnd();
    }

    private DanMuEndListener endListener;

    public SimpleDanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndListener(DanMuEndListener endListener) {
        this.endListener = endListener;
    }

    public DanMuEndListener getEndListener() {
        return endListener;
    }

    public boolean isBusy() {
        return getChildCount() > 0;
    }

    public void stop() {
        removeAllViews();
    }

    /**
     * Floats each tag's text from the right edge to the left, one line after another, in
     * rows from the top; the end listener hears when the last one has left.
     */
    public void showDanmu(List<HotTag> tags) {
        stop();
        int width = getWidth();
        for (int i = 0; i < tags.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(tags.get(i).getContent());
            line.setTextColor(Color.WHITE);
            line.setSingleLine();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            addView(line, lp);
            line.setTranslationX(width);
            line.setTranslationY((i % 3) * line.getTextSize() * 1.5f);
            line.animate().translationX(-width).setStartDelay(i * 800L).setDuration(4000L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A line that stop() took away has ended already.
                            if (line.getParent() != SimpleDanMuView.this) {
                                return;
                            }
                            removeView(line);
                            if (!isBusy() && endListener != null) {
                                endListener.onDanmuEnd();
                            }
                        }
                    });
        }
    }
}
