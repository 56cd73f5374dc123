/*
 * The list and current index come from setAnchors and setAnchorIndex, and sliding needs at least
 * two anchors. onInterceptTouchEvent lets touches through to children until a move is mostly
 * vertical and beyond the touch slop, then claims the gesture. onTouchEvent drags the layout at a
 * third of the finger's distance. On a release past a fifth of the height, it steps the index and
 * reports it to the listener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tg.live.entity.RoomHome;

import java.util.List;

/**
 * The room's root: a vertical swipe moves to the previous or next anchor of the home list (up =
 * next, down = previous, wrapping round). With no list set, swipes do nothing.
 */
public class RoomSlideLayout extends FrameLayout {
    private List<RoomHome> anchors;
    private int anchorIndex;
    private OnSlideListener listener;
    private final int touchSlop;
    private float downX, downY;
    /**
     * True while this layout owns the current vertical gesture; it is cleared by each down in
     * onInterceptTouchEvent and by resetSlide.
     */
    private boolean sliding;

    public RoomSlideLayout(Context context) {
        this(context, null);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnchors(List<RoomHome> anchors) {
        this.anchors = anchors;
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /** Drops a swipe in progress and puts the content back in place. */
    public void resetSlide() {
        sliding = false;
        setTranslationY(0);
    }

    private boolean canSlide() {
        return anchors != null && anchors.size() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A diagonal move counts only if its vertical part is larger, so horizontal swipes
                // still reach the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    sliding = true;
                }
                break;
            default:
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a down no child took (the video): the swipe that follows is this layout's
        if (canSlide() && event.getActionMasked() == MotionEvent.ACTION_DOWN) sliding = true;
        if (!canSlide() || !sliding) return super.onTouchEvent(event);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dividing by 3 makes the content trail the finger: a 300 px drag moves it 100 px.
                setTranslationY(dy / 3);
                break;
            case MotionEvent.ACTION_UP:
                resetSlide();
                // With a height of 1000 px the swipe must exceed 200 px; shorter swipes only
                // spring back.
                if (Math.abs(dy) > getHeight() / 5f) {
                    int size = anchors.size();
                    // With 5 anchors at index 0, a swipe down gives (0 - 1 + 5) % 5 = 4, and a
                    // swipe up from 4 gives (4 + 1) % 5 = 0.
                    anchorIndex = dy < 0 ? (anchorIndex + 1) % size : (anchorIndex - 1 + size) % size;
                    if (listener != null) listener.onSlide(anchorIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetSlide();
                break;
            default:
                break;
        }
        // Consuming every event of the swipe keeps the following move and up events arriving here.
        return true;
    }

    public interface OnSlideListener {
        void onSlide(int position);
    }
}
