/*
 * Horizontally scrolling row that reveals a delete button at its end and settles either fully open
 * or fully closed. The delete view is looked up once on the first measure, and its width is read
 * on each layout change. When a touch is released or cancelled, the row snaps to the nearer edge.
 * The listener set through setSlidingButtonListener is told when a drag starts and when the menu
 * opens. It must be set before any touch or openMenu call, because it is used without a null
 * check.
 */
package com.tg.live.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class SlidingButtonView extends HorizontalScrollView {

  private SlidingButtonListener listener;
  private TextView deleteView;
  private int deleteWidth;
  /**
   * Tracks the snapped state so that openMenu and closeMenu skip scrolls that would change
   * nothing.
   */
  private Boolean isOpen = false;
  private Boolean viewFound = false;
  private boolean canTouch = true;

  public SlidingButtonView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  public SlidingButtonView(Context context) {
    this(context, null);
  }

  public SlidingButtonView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The layout must contain a view with id tv_delete. It is found here, after the first measure,
    // so onLayout can read its width.
    if (!viewFound) {
      deleteView = findViewById(R.id.tv_delete);
      viewFound = true;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (changed) {
      // A changed layout resets the row to the closed position. When touch is disabled, the width
      // is set to zero, so no delete area is counted.
      this.scrollTo(0, 0);
      if (getCanTouch()) {
        deleteWidth = this.deleteView.getWidth();
      } else {
        deleteWidth = 0;
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false leaves the event unconsumed, so a disabled row neither scrolls nor notifies
    // the listener.
    if (!canTouch) return false;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        listener.onSlidingStart(this);
        break;
      case MotionEvent.ACTION_UP:
        snapToEdge();
        return true;
      case MotionEvent.ACTION_MOVE:
        listener.onSlidingStart(this);
        break;
      case MotionEvent.ACTION_CANCEL:
        snapToEdge();
        return true;
    }
    return super.onTouchEvent(ev);
  }

  public void snapToEdge() {
    // The menu opens once the row is scrolled at least half the delete width. With deleteWidth
    // 200, scrollX 100 opens it and 99 closes it. Only opening notifies the listener.
    if (getScrollX() >= deleteWidth / 2) {
      smoothScrollTo(deleteWidth, 0);
      isOpen = true;
      listener.onMenuOpened(this);
    } else {
      smoothScrollTo(0, 0);
      isOpen = false;
    }
  }

  public void openMenu() {
    if (isOpen) {
      return;
    }
    smoothScrollTo(deleteWidth, 0);
    isOpen = true;
    listener.onMenuOpened(this);
  }

  public void closeMenu() {
    if (!isOpen) {
      return;
    }
    smoothScrollTo(0, 0);
    isOpen = false;
  }

  public void setSlidingButtonListener(SlidingButtonListener listener) {
    this.listener = listener;
  }

  public boolean getCanTouch() {
    return canTouch;
  }

  public void setCanTouch(boolean canTouch) {
    this.canTouch = canTouch;
  }

  public interface SlidingButtonListener {
    void onMenuOpened(View slidingButtonView);
    void onSlidingStart(SlidingButtonView slidingButtonView);
  }
}
