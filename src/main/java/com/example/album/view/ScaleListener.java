package com.example.album.view;

import android.view.ScaleGestureDetector;

/** Pinch zoom on a ZoomImageView, kept between the fitted scale and the maximum; at the end the image settles back into bounds. */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView view;

	ScaleListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = view.getCurrentScale();
		float factor = detector.getScaleFactor();
		float target = Math.max(view.initScale, Math.min(view.maxScale, scale * factor));
		factor = target / scale;
		view.status = factor > 1 ? ZoomImageView.STATUS_ZOOM_IN : ZoomImageView.STATUS_ZOOM_OUT;
		view.pivot.set(detector.getFocusX(), detector.getFocusY());
		view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		view.setImageMatrix(view.matrix);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		view.keepInBounds();
	}
}
