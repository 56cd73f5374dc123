package com.example.album.view;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps, long presses, double taps, drags and flings on a ZoomImageView: a tap or long press goes to
 * the listeners set on the view; a double tap zooms between the fitted scale and the maximum about
 * the tapped point; a drag moves a zoomed image within its bounds; a fling keeps it moving.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView view;

	GestureListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		view.animator.stopAnimations();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.clickListener != null) {
			view.clickListener.onClick(view);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (view.longClickListener != null) {
			view.longClickListener.onLongClick(view);
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = view.getCurrentScale();
		boolean zoomIn = scale < view.maxScale;
		view.status = zoomIn ? ZoomImageView.STATUS_ZOOM_IN : ZoomImageView.STATUS_ZOOM_OUT;
		view.animator.setPivot(new PointF(e.getX(), e.getY()));
		view.animator.scrollHorizontal(scale, zoomIn ? view.maxScale : view.initScale);
		view.animator.start();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		view.status = ZoomImageView.STATUS_MOVE;
		view.translateWithinBounds(-distanceX, -distanceY);
		view.setImageMatrix(view.matrix);
		view.updateParentIntercept(view.getCurrentScaleRectF());
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		RectF rect = view.getCurrentScaleRectF();
		if (rect.width() > view.viewWidth || rect.height() > view.viewHeight) {
			view.animator.fling(velocityX, velocityY);
			view.animator.start();
		}
		return true;
	}
}
