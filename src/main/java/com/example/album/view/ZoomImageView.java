/*
 * Shows a drawable through an image matrix that supports pinch zoom, panning, flinging and an
 * animated return to bounds. After attach, the first global layout fits the drawable into the view
 * and centers it, and so does the first layout after each setImage call. That layout's scale,
 * offset and size are kept as the baseline for later clamping and zoom pivots. Touch events feed a
 * ScaleGestureDetector and a GestureDetector whose listeners get this view. AnimationRunner then
 * changes the one shared matrix frame by frame, posting itself until its scrollers finish.
 */
package com.example.album.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

public class ZoomImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * initScale is the fit-to-view scale from the last fit layout; maxScale is set to three times
     * it.
     */
    float initScale, maxScale;
    /**
     * Left/top offset and on-screen size of the image in the initial fitted layout; clampPivot and
     * clampCenter measure against them, and they change only when the layout is redone.
     */
    private float offsetX, offsetY, scaledWidth, scaledHeight;

    int viewWidth, viewHeight;

    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;

    /**
     * Overscroll room in pixels allowed past an edge during a fling, converted from 30dp at
     * construction (for example 90px at density 3).
     */
    private int boundaryThreshold;

    /**
     * False until the fit layout has run for the current drawable; each setImage override clears
     * it so the next global layout refits.
     */
    private boolean initialized;

    /**
     * The single transform for the drawable, shared by layout, gesture code and AnimationRunner;
     * changes show only after setImageMatrix.
     */
    Matrix matrix;

    private GestureDetector gestureDetector;

    private ScaleGestureDetector scaleDetector;


    OnClickListener clickListener;
    OnLongClickListener longClickListener;

    AnimationRunner animator;

    int status;

    PointF pivot;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boundaryThreshold = dp2px(context, 30);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        pivot = new PointF();
        animator = new AnimationRunner();
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach and removed on detach, so the fit runs once the view has been
        // laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // Fits the drawable into the view and centers it.
    private void initImageLayout() {
        // Reset first so an earlier zoom or pan does not carry into the new fit.
        matrix.reset();
        viewWidth = getWidth();
        viewHeight = getHeight();
        Drawable drawable = getDrawable();
        // Without a drawable the matrix stays identity and no baseline is recorded.
        if (drawable == null) return;
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        // Scale stays 1 when a side exactly matches the view, since none of the branches below
        // then match. Example: a 400x800 drawable in a 1080x1920 view is smaller on both axes, so
        // scale = min(2.7, 2.4) = 2.4, giving 960x1920 with dx = 60 and dy = 0.
        float scale = 1;
        if (width < viewWidth && height > viewHeight) {
            scale = viewHeight * 1.0f / height;
        }
        if (width > viewWidth && height < viewHeight) {
            scale = viewWidth * 1.0f / width;
        }
        if ((width < viewWidth && height < viewHeight)
                || (width > viewWidth && height > viewHeight)) {
            scale = Math.min(viewWidth * 1.0f / width, viewHeight * 1.0f / height);
        }
        final float dx = (viewWidth - width * scale) / 2;
        final float dy = (viewHeight - height * scale) / 2;

        initScale = scale;
        maxScale = 3 * initScale;

        offsetX = dx;
        offsetY = dy;


        // Scale is applied before translation so dx and dy stay in view pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);

        scaledWidth = width * initScale;
        scaledHeight = height * initScale;

        setImageMatrix(matrix);
    }

    @Override
    public void onGlobalLayout() {
        if (!initialized) {
            initImageLayout();
            initialized = true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the scale detector first; returning true keeps the
        // gesture stream coming without View's own touch handling.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Clears initialized so the next global layout refits the new image.
        initialized = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initialized = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initialized = false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Kept here rather than passed to super, so View does not perform these clicks itself.
        this.clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
    }

    /**
     * Picks the point a zoom should scale around: for STATUS_ZOOM_IN the fixed point relative to
     * the initial layout, for STATUS_ZOOM_OUT the touch point with each axis snapped to the view
     * center where the image is smaller than the view, otherwise the touch point as given.
     */
    final PointF computeFocusPoint(float x, float y) {
        PointF pivot = new PointF(x, y);
        RectF rect = getCurrentScaleRectF();
        if (status == STATUS_ZOOM_IN) {
            pivot.set(clampCenter());
        } else if (status == STATUS_ZOOM_OUT) {
            if (rect.width() < viewWidth) {
                pivot.x = viewWidth / 2;
            }
            if (rect.height() < viewHeight) {
                pivot.y = viewHeight / 2;
            }
        }
        return pivot;
    }

    /**
     * Changes only the matrix, so callers must call setImageMatrix. Each axis is clamped so an
     * edge never moves inside the view, and an axis where the image fits does not move. Example:
     * left = -50 and dx = 80 would leave a 30px gap, so dx becomes 50 and the left edge stops at
     * 0.
     */
    final void translateWithinBounds(float dx, float dy) {

        RectF rect = getCurrentScaleRectF();
        if (rect.width() <= viewWidth && rect.height() <= viewHeight) return;
        if (rect.width() > viewWidth) {
            if (rect.left + dx > 0) dx = -rect.left;
            if (rect.right + dx < viewWidth) dx = viewWidth - rect.right;
        } else dx = 0;
        if (rect.height() > viewHeight) {
            if (rect.top + dy > 0) dy = -rect.top;
            if (rect.bottom + dy < viewHeight) dy = viewHeight - rect.bottom;
        } else dy = 0;
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    /**
     * Reads only the X scale, which equals Y as long as the matrix is scaled uniformly.
     */
    final float getCurrentScale() {
        float[] f = new float[9];
        matrix.getValues(f);
        return f[Matrix.MSCALE_X];
    }

    /**
     * Drawable bounds mapped through the matrix, giving where the image sits on screen; an empty
     * rect at the origin when no drawable is set.
     */
    final RectF getCurrentScaleRectF() {
        RectF rect = new RectF();
        Matrix m = matrix;
        Drawable d = getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
            m.mapRect(rect);
        }
        return rect;
    }

    /**
     * When the image overflows the view on either axis, a ViewPager parent is told not to
     * intercept, so the drag keeps reaching this view; the int casts mean a sub-pixel overflow
     * does not count.
     */
    final void updateParentIntercept(RectF rect) {
        boolean canIntercept = (int) rect.width() > viewWidth || (int) rect.height() > viewHeight;
        if (canIntercept && getParent() instanceof ViewPager) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    // Animates the image back so it is centered or fills the view edges.
    final void keepInBounds(){
        // dx and dy hold how far the image sits past its target, so they are negated when the
        // bounce starts. Example: a 2000px-wide image with left = 40 gives dx = 40 and animates by
        // -40, bringing the left edge to 0. The int casts drop offsets under one pixel.
        RectF rect = getCurrentScaleRectF();
        int dx = 0, dy = 0;
        if (rect.width() <= viewWidth) {
            if (!isHorizontallyCentered(rect))
                dx = -(int) ((viewWidth - rect.width()) / 2 - rect.left);
        } else {
            if (rect.left > 0) {
                dx = (int) rect.left;
            } else if (rect.right < viewWidth) {
                dx = (int) (rect.right - viewWidth);
            }
        }
        if (rect.height() <= viewHeight) {
            if (!isVerticallyCentered(rect))
                dy = -(int) ((viewHeight - rect.height()) / 2 - rect.top);
        } else {
            if (rect.top > 0) {
                dy = (int) (rect.top);
            } else if (rect.bottom < viewHeight) {
                dy = (int) (rect.bottom - viewHeight);
            }
        }
        if (dx != 0 || dy != 0) {
            // A running fling is stopped so it does not keep pushing against the bounce-back.
            if (!animator.flinger.isFinished()) {
                animator.flinger.abortAnimation();
            }
            animator.startOverScroll(-dx, -dy);
            animator.start();

        }
    }
    /**
     * True within one pixel of the centered position, after rounding left to whole pixels.
     */
    private boolean isHorizontallyCentered(RectF rect) {
        return Math.abs(Math.round(rect.left) -
                (viewWidth - rect.width()) / 2) < 1;
    }

    private boolean isVerticallyCentered(RectF rect) {
        return Math.abs(Math.round(rect.top) -
                (viewHeight - rect.height()) / 2) < 1;
    }
    /**
     * Keeps a zoom pivot away from the image border using the initial layout: each axis is clamped
     * to [offset + offset/2, view size - offset - offset/2], the same inset measured from both
     * fitted edges. An axis whose current image size is under a third of the view uses the view
     * center. Example: offsetX = 60 in a 1080px view clamps x to [90, 990].
     */
    private PointF clampPivot(float x, float y) {
        PointF pivot = new PointF();
        RectF rect = getCurrentScaleRectF();
        if (rect.width()*3 < viewWidth) {
            pivot.x = viewWidth / 2;
        } else {
            float threshold = offsetX / 2;
            if (x < offsetX + threshold) {
                pivot.x = offsetX + threshold;
            } else if (x > offsetX + scaledWidth - threshold) {
                pivot.x = viewWidth - offsetX - threshold;
            } else {
                pivot.x = x;
            }
        }
        if (rect.height()*3 < viewHeight) {
            pivot.y = viewHeight / 2;
        } else {
            float threshold = offsetY / 2;
            if (y < offsetY + threshold) {
                pivot.y = offsetY + threshold;
            } else if (y > scaledHeight + offsetY - threshold) {
                pivot.y = viewHeight - offsetY - threshold;
            } else pivot.y = y;
        }
        return pivot;
    }
    // Fixed point of the transform between the initial layout and the current one.
    private PointF clampCenter() {
        PointF point = new PointF();
        // Example: offsetX = 60, current scale twice initScale and left = -420 give cx = (120 +
        // 420) / 1 = 540, and scaling 60 by 2 about 540 does land at -420. The divisor scale - 1
        // makes the result meaningful only when the current scale differs from initScale.
        float scale = getCurrentScale() / initScale;
        RectF rect = getCurrentScaleRectF();
        float cx = (offsetX * scale - rect.left) / (scale - 1);
        float cy = (scale * offsetY - rect.top) / (scale - 1);
        point.x = cx;
        point.y = cy;
        return point;
    }

    /**
     * Converts density-independent pixels to pixels, dropping the fraction.
     */
    public static int dp2px(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Frame loop that merges three animations on the shared matrix: flinger moves by fling,
     * overScroller moves back into bounds and scroller animates the scale. Each scroller reports
     * absolute positions, and only the change since the last frame is applied.
     */
    class AnimationRunner implements Runnable {
        private Scroller scroller;

        private OverScroller flinger;
        private OverScroller overScroller;

        /**
         * Zoom pivot, separate from the outer pivot field; it must be set through setPivot before
         * scrollHorizontal zooms in.
         */
        private PointF pivot;

        int lastOverY;
        int lastOverX;

        int lastFlingX, lastFlingY;
        boolean running;

        public AnimationRunner() {
            Context context = getContext();
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            scroller = new Scroller(context, interpolator);
            flinger = new OverScroller(context, interpolator);
            overScroller = new OverScroller(context, interpolator);
        }

        @Override
        public void run() {
            boolean finished = true;
            if (flinger.computeScrollOffset()) {
                finished = false;
                // Only the change since the previous frame is applied, because the matrix already
                // holds the earlier steps.
                int dx = flinger.getCurrX() - lastFlingX;
                int dy = flinger.getCurrY() - lastFlingY;
                lastFlingX = flinger.getCurrX();
                lastFlingY = flinger.getCurrY();
                matrix.postTranslate(dx, dy);
            }
            if (overScroller.computeScrollOffset()) {
                finished = false;
                int dx = overScroller.getCurrX() - lastOverX;
                int dy = overScroller.getCurrY() - lastOverY;
                lastOverX = overScroller.getCurrX();
                lastOverY = overScroller.getCurrY();
                matrix.postTranslate(dx, dy);
            }
            if (scroller.computeScrollOffset()) {
                finished = false;
                // The scroller position holds the target scale multiplied by 1e7.
                final float scale = ((float) scroller.getCurrX() / 10000000) / getCurrentScale();
                matrix.postScale(scale, scale, pivot.x, pivot.y);
            }
            // Reposts itself while any scroller is active; bounds are not checked per frame.
            if (!finished) {
                setImageMatrix(matrix);
                post(this);
            } else running = false;
        }

        public void startOverScroll(int dx, int dy) {
            // Reset because the scroll starts at 0,0, so the first delta is measured from there.
            lastOverX = 0;
            lastOverY = 0;
            overScroller.startScroll(0, 0, dx, dy);
        }


        /**
         * Animates the scale from minScale to maxScale in either direction, encoding both times
         * 1e7 in the scroller X, which fits an int for scales up to about 214. Zooming out pivots
         * on clampCenter, which lands on the initial layout when the target is initScale; zooming
         * in clamps the stored pivot. The pivot stays fixed for the whole animation, and start()
         * must run to apply it.
         */
        public void scrollHorizontal(float minScale, float maxScale) {

            if (minScale > maxScale) {
                pivot = clampCenter();
            } else {
                pivot = clampPivot(pivot.x, pivot.y);
            }

            scroller.startScroll((int) (minScale * 10000000), 0, (int) ((maxScale - minScale) * 10000000), 0);
        }


        public void setPivot(PointF pivot) {
            this.pivot = pivot;
        }

        /**
         * Leaves overScroller running, so a bounce-back still finishes.
         */
        public void stopAnimations() {
            scroller.abortAnimation();
            flinger.abortAnimation();
        }

        /**
         * An axis where the image fits gets zero velocity and a zero range. A negative velocity
         * starts at Integer.MAX_VALUE and may fall by the distance, a positive one starts at 0 and
         * may rise by it. Example: left = -300, right = 1500 in a 1080px view allows 300px
         * flinging right and 420px flinging left.
         */
        public void fling(float velocityX, float velocityY) {
            RectF rect = getCurrentScaleRectF();
            if (rect.width() <= viewWidth) velocityX = 0;
            if (rect.height() <= viewHeight) velocityY = 0;
            int lastX = velocityX < 0 ? Integer.MAX_VALUE : 0;
            // Distance the image may still travel towards the fling direction.
            int distanceX = (int) (velocityX > 0 ? Math.abs(rect.left) : rect.right - viewWidth);
            int maxX = velocityX < 0 ? Integer.MAX_VALUE : distanceX;
            int minX = velocityX < 0 ? Integer.MAX_VALUE - distanceX : 0;
            int lastY = velocityY < 0 ? Integer.MAX_VALUE : 0;

            int distanceY = (int) (velocityY > 0 ? Math.abs(rect.top) : rect.bottom - viewHeight);
            int maxY = velocityY < 0 ? Integer.MAX_VALUE : distanceY;
            int minY = velocityY < 0 ? Integer.MAX_VALUE - distanceY : 0;

            if (velocityX == 0) {
                minX = 0;
                maxX = 0;
            }
            if (velocityY == 0) {
                minY = 0;
                maxY = 0;
            }
            // Seeding the last positions with the start values makes the first frame's delta start
            // from the fling's origin.
            lastFlingX = lastX;
            lastFlingY = lastY;
            // Overscroll room is allowed only when the remaining distance is at least twice
            // boundaryThreshold; with 90px, 420px of travel allows 90px past the edge and 100px
            // allows none.
            int overX = Math.abs(distanceX) < 2 * boundaryThreshold ? 0 : boundaryThreshold;
            int overY = Math.abs(distanceY) < 2 * boundaryThreshold ? 0 : boundaryThreshold;
            // Only configures the fling; start() must run to apply it.
            flinger.fling(lastX, lastY, (int) velocityX, (int) velocityY,
                    minX, maxX, minY, maxY, overX, overY);
        }

        void start() {
            running = true;
            // Schedules the first frame on the view's message queue rather than running it at
            // once.
            post(this);
        }
    }


}
