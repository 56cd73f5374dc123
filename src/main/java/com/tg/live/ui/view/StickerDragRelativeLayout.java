/*
 * Lets the sticker child with id cl_sticker be dragged through ViewDragHelper between vertical
 * limits, and keeps its position across layout passes. lastLeft and lastTop hold that position:
 * onLayout places the sticker there, and seeds them from the sticker's on-screen location while
 * both are -1. Drag moves update the stored position, and on release the sticker view reports its
 * position through sendPositionDelayed. setStickerPosition turns a fractional position from
 * RoomStickerInfo into pixels and requests a new layout.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.util.DensityUtil;

/**
 * Layout in which the sticker view can be dragged.
 */

public class StickerDragRelativeLayout extends RelativeLayout {

    private int stickerViewId = R.id.cl_sticker;
    /**
     * -1 in both fields means no position is known yet.
     */
    private int lastTop = -1;
    private int lastLeft = -1;

    private ViewDragHelper dragHelper;

    private int topLimit = DensityUtil.dp2px(70); // lowest top position of the sticker, px
    private int bottomLimit = DensityUtil.dp2px(290); // space kept free at the bottom, px
    private int screenHeight;
    private int screenWidth;

    public StickerDragRelativeLayout(Context context) {
        this(context, null);
    }

    public StickerDragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerDragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this, new DragCallback());

        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth((getContext()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag helper decides whether a gesture is taken from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        performClick();
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances any settle animation and keeps redrawing until it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int left;
        int top;
        View sticker = findViewById(stickerViewId);
        // Without the sticker child the normal RelativeLayout placement is left as it is.
        if (sticker != null) {
            if (lastLeft == -1 && lastTop == -1) {
                int[] xy = new int[2];
                sticker.getLocationOnScreen(xy);
                top = xy[1];
                left = xy[0];
                lastTop = top;
                lastLeft = left;
            } else {
                left = lastLeft;
                top = lastTop;
            }
            // Overrides the RelativeLayout placement on every pass, so requestLayout does not undo
            // a drag.
            sticker.layout(left, top, left + sticker.getMeasuredWidth(), top + sticker.getMeasuredHeight());
        }
    }

    public void setStickerPosition(RoomStickerInfo info) {
        float xPx = (float) (info.getX() * 1.0);
        float yPx = (float) (info.getY() * 1.0);
        // Scales the fraction to pixels, e.g. x 0.25 on a 1080 px screen gives 270.
        int windowWidth = (int) (xPx * screenWidth);
        int windowHeight = (int) (yPx * screenHeight);
        if (windowHeight < topLimit) {
            windowHeight = topLimit;
        }
        // Here bottomLimit caps the top coordinate directly, e.g. y 0.5 on a 2000 px screen gives
        // 1000, which is cut to dp2px(290).
        if (windowHeight > bottomLimit) {
            windowHeight = bottomLimit;
        }
        lastLeft = windowWidth;
        lastTop = windowHeight;
        requestLayout();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child.getId() == stickerViewId) {
                // Stops ancestors from intercepting while the sticker is held.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            return (child.getId() == stickerViewId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper treat horizontal moves as drags.
            return (getMeasuredWidth() - child.getMeasuredWidth());
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (getMeasuredHeight() - child.getMeasuredHeight());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the sticker inside the width, e.g. a 1080 px layout and a 300 px sticker allow
            // left from 0 to 780.
            if (left > getMeasuredWidth() - child.getMeasuredWidth()) {
                left = getMeasuredWidth() - child.getMeasuredWidth();
            } else if (left < 0) {
                left = 0;

            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top at least topLimit and leaves bottomLimit pixels free below the
            // sticker.
            if (top > getMeasuredHeight() - child.getMeasuredHeight() - bottomLimit) {
                top = getMeasuredHeight() - child.getMeasuredHeight() - bottomLimit;
            } else if (top < topLimit) {
                top = topLimit;
            }

            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild.getId() == stickerViewId) {
                // Gives interception back to ancestors once the drag ends.
                getParent().requestDisallowInterceptTouchEvent(false);

                StickerConstrainLayout stickerView = findViewById(stickerViewId);
                if (stickerView != null)
                    stickerView.sendPositionDelayed(1, false);
            }
            super.onViewReleased(releasedChild, xvel, yvel);

        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // getX and getY are recorded so that the next onLayout puts the sticker where it was
            // dropped.
            lastLeft = (int) changedView.getX();
            lastTop = (int) changedView.getY();
        }
    }
}
