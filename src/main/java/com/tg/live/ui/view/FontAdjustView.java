/*
 * Draws a horizontal font-size scale of evenly spaced ticks, with a small and a large sample
 * letter at the two ends, a label above the starting tick, and a bitmap thumb that the user drags
 * or taps to pick a step. Sizes and the tick count come from XML attributes in the constructor,
 * and onLayout fixes the tick geometry and the thumb's start position once, from currentStep.
 * Touches go through a GestureDetector: a drag moves the thumb freely, and a tap or a drag release
 * animates it to the nearest tick. Whenever the thumb's step index changes outside a compact move,
 * the listener receives that step's text size converted to sp.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ViewIds;

public class FontAdjustView extends View {

    private int tickCount;                  //刻度数
    private int initialStep;                //初始偏移步数
    private int currentStep;                //当前已偏移步数
    private int viewWidth;                  //view宽高
    private int viewHeight;
    private int lineColor;                  //刻度颜色
    private int strokeWidth;                //刻度线宽
    private int trackWidth;

    private Tick[] ticks;
    private Thumb thumb;
    private Bitmap thumbBitmap;

    private int tickSpacing;
    /**
     * Set on each press by the thumb hit test; it gates moving the thumb in onScroll and the snap
     * on ACTION_UP.
     */
    boolean isDragging;

    /**
     * Makes onLayout position the ticks and thumb only on the first layout; later size changes do
     * not move them.
     */
    private boolean laidOut;
    private OnFontChangeListener listener;

    public FontAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        standardLabel = context.getString(R.string.app_standard);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.Styleables.FontAdjustView);
        smallTextSize = typedArray.getDimension(R.styleable.FontAdjustView_fav4_smallTextSize, dpToPx(context, 15));
        largeTextSize = typedArray.getDimension(R.styleable.FontAdjustView_fav3_largeTextSize, dpToPx(context, 25));
        tickCount = typedArray.getInt(R.styleable.FontAdjustView_fav6_tickCount, 6);
        initialStep = typedArray.getInt(R.styleable.FontAdjustView_fav5_initialStep, 1);
        // An out-of-range start step falls back to the first tick. Steps are 1-based here, while
        // thumb indices are 0-based.
        if (initialStep < 1 || initialStep > tickCount) {
            initialStep = 1;
        }
        currentStep = initialStep;

        trackWidth = typedArray.getDimensionPixelOffset(R.styleable.FontAdjustView_fav2_trackWidth, dpToPx(context, 295));
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.FontAdjustView_fav1_lineWidth, dpToPx(context, 1));
        lineColor = typedArray.getColor(R.styleable.FontAdjustView_fav0_lineColor, defaultColor);

        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);

        // The default size is the screen width by 140dp, which onMeasure then narrows to the
        // parent's spec.
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = dpToPx(getContext(), 140);
        // Integer pixel distance between ticks: a 296px track with 6 ticks gives 59px, and the
        // leftover pixel is dropped.
        tickSpacing = trackWidth / (tickCount - 1);
        // The label's text size is interpolated linearly between the two end sizes at the start
        // step. With 30px and 50px ends and 6 ticks, each step adds 4px, so step 3 gives 38px.
        middleTextSize = smallTextSize + (largeTextSize - smallTextSize) / (tickCount - 1) * (initialStep - 1);

        ticks = new Tick[tickCount];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = new Tick();
        }
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.font_sliding_block);
        // The thumb radius is half the bitmap width; it is used both to centre the drawn bitmap
        // and for hit testing.
        thumb = new Thumb(thumbBitmap.getWidth() / 2);

        gestureDetector = new GestureDetector(context, gestureListener);
    }


    public FontAdjustView(Context context) {
        this(context, null);
    }

    public FontAdjustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GestureDetector gestureDetector;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A press starts a drag only if it lands within the thumb radius plus 20dp of the
            // thumb centre.
            isDragging = thumb.hitTest(e.getX(), e.getY());
            // Keeps a scrolling parent from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            float mPosition = e.getX();
            // Taps outside the span from the first to the last tick are ignored. Inside it the
            // thumb animates to the nearest tick with compact updates, so only the final position
            // reports a change.
            if (mPosition >= ticks[0].startX
                    && mPosition <= ticks[tickCount - 1].startX) {
                animateThumbTo(mPosition - ticks[0].startX, true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (isDragging) {
                // distanceX is the previous x minus the current x, so subtracting it makes the
                // thumb follow the finger. Non-compact positioning reports each step change while
                // dragging.
                float mPosition = thumb.getThumbX();
                setThumbPosition(mPosition - distanceX, false);
                postInvalidate();
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // viewWidth is overwritten here, so a later AT_MOST pass keeps the smaller of the previous
        // value and the spec. UNSPECIFIED keeps the screen-width default.
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                viewWidth = Math.min(viewWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                viewWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }

        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                viewHeight = Math.min(viewHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                viewHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (laidOut) {
            return;
        }
        laidOut = true;
        super.onLayout(changed, left, top, right, bottom);

        // Ticks are centred horizontally on the track, start at 60% of the view height and extend
        // 8dp downward.
        int mTickStartX = (viewWidth - trackWidth) / 2;
        int mTickStartY = (int) (viewHeight * 0.6);
        float mTickBodySpacing = trackWidth / (tickCount - 1);
        for (int i = 0; i < ticks.length; i++) {
            float stepStart = mTickStartX + i * mTickBodySpacing;
            ticks[i].setStartX(stepStart);
            ticks[i].setStartY(mTickStartY);
            ticks[i].setEndX(stepStart);
            ticks[i].setEndY(mTickStartY + dpToPx(getContext(), 8));
        }
        // currentStep is 1-based and the thumb index 0-based. Positioning is compact, so layout
        // never fires the listener.
        thumb.setIndex(currentStep - 1);
        setThumbPosition(ticks[currentStep - 1].startX, true);
        // The thumb centre sits on the horizontal track line, halfway down the ticks.
        thumb.setThumbY(ticks[currentStep - 1].startY + ticks[currentStep - 1].getHeight() / 2);
    }


    private static String standardLabel;
    private static final String sampleText = "A";
    private static final int defaultColor = Color.parseColor("#66000000");

    private static final int labelColor = Color.parseColor("#4d000000");

    private Paint paint;
    private float smallTextSize;
    private float largeTextSize;
    private float middleTextSize;

    @Override
    protected void onDraw(Canvas canvas) {
        Tick firstTick = ticks[0];
        Tick lastTick = ticks[tickCount - 1];
        paint.setColor(lineColor);
        for (Tick body : ticks) {
            canvas.drawLine(body.startX, body.startY, body.endX, body.endY, paint);
        }
        // The horizontal track runs through the middle of the ticks, from the first tick to the
        // last.
        canvas.drawLine(firstTick.startX, firstTick.startY + firstTick.getHeight() / 2,
                lastTick.startX, firstTick.startY + firstTick.getHeight() / 2, paint);

        paint.setColor(Color.BLACK);

        paint.setTextSize(smallTextSize);
        float textWitdh = paint.measureText(sampleText);

        // Both sample letters share one baseline 15dp above the tick tops, and each is centred on
        // its end tick by its measured width.
        float textBaseY = firstTick.startY - dpToPx(getContext(), 15);
        canvas.drawText(sampleText, firstTick.startX - textWitdh / 2, textBaseY, paint);

        paint.setTextSize(largeTextSize);
        textWitdh = paint.measureText(sampleText);
        canvas.drawText(sampleText, lastTick.startX - textWitdh / 2, textBaseY, paint);


        paint.setColor(labelColor);
        paint.setTextSize(middleTextSize);
        textWitdh = paint.measureText(standardLabel);
        float middleX = ticks[initialStep - 1].startX - textWitdh / 2;
        float middleY = textBaseY;
        // When the start step is an end tick, the label would overlap that end's sample letter, so
        // it is lifted by its own text size plus 7dp.
        if (initialStep == 1 || initialStep == tickCount) {
            middleY -= middleTextSize + dpToPx(getContext(), 7);
        }

        canvas.drawText(standardLabel, middleX , middleY, paint);

        float radius = thumb.getRadius();
        // The bitmap's top-left corner is offset by the radius so that its centre lands on the
        // thumb coordinates.
        canvas.drawBitmap(thumbBitmap, thumb.getThumbX() - radius, thumb.getThumbY() - radius, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes stop here. When the detector leaves ACTION_UP unhandled, a
        // drag's release snaps the thumb to the nearest tick.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    animateThumbTo(thumb.getThumbX() - ticks[0].startX, false);
                }
        }
        return true;
    }

    /**
     * dest is a pixel offset from the first tick. With isAnimCompact true, intermediate frames
     * only move the thumb and the index and listener update once at the end; with false, every
     * frame can report a step change.
     */
    public void animateThumbTo(float dest, boolean isAnimCompact) {
        // The cast truncates dest before the integer division, and a remainder above half a
        // spacing rounds up. With 59px spacing, dest 90 gives 90 / 59 = 1 and 90 % 59 = 31 > 29,
        // so the result is step 2.
        int stepIndex = (int) dest / tickSpacing;
        if (dest % tickSpacing > tickSpacing / 2) {
            stepIndex++;
        }

        // A tap onto the current step does nothing. A released drag still animates for one step's
        // duration so the thumb settles exactly on its tick.
        int scrollStep = Math.abs(thumb.getIndex() - stepIndex);
        if (scrollStep == 0) {
            if (isAnimCompact) {
                return;
            } else {
                scrollStep = 1;
            }
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(thumb.getThumbX(), ticks[stepIndex].startX);
        // The duration grows with distance, 100ms plus 30ms per step, so three steps take 190ms.
        valueAnimator.setDuration(100 + 30 * scrollStep);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> onThumbAnimationUpdate(isAnimCompact, animation));
        final int targetIndex = stepIndex;
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final non-compact placement lands exactly on the target tick and updates the
                // index and listener if the step changed.
                setThumbPosition(ticks[targetIndex].startX, false);
            }
        });
        valueAnimator.start();
    }

    private void onThumbAnimationUpdate(boolean isAnimCompact, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        setThumbPosition(value, isAnimCompact);
        postInvalidate();
    }

    public void setThumbPosition(float position, boolean isAnimCompact) {
        float startX = ticks[0].startX;
        float endX = ticks[tickCount - 1].startX;
        // Clamps x to the track so the thumb never leaves the first-to-last tick span.
        if (position < startX) {
            position = startX;
        } else if (position > endX) {
            position = endX;
        }
        thumb.setThumbX(position);
        if (isAnimCompact) {
            return;
        }
        int preStep = thumb.getIndex();
        // This truncates rather than rounds, so the step changes exactly at each tick and a thumb
        // between two ticks counts as the left one.
        int step = (int) (position - ticks[0].startX) / tickSpacing;
        if (preStep == step) {
            return;
        }
        thumb.setIndex(step);
        if (listener != null) {
            // The reported size is the step's pixel size divided by scaledDensity and truncated:
            // 38px at scaledDensity 2 reports 19.
            int wantSize = (int) ((smallTextSize + (largeTextSize - smallTextSize) / (tickCount - 1) * step)
                    / getResources().getDisplayMetrics().scaledDensity);
            listener.onFontSizeChanged(wantSize);
        }
    }

    /**
     * Converts an sp size to the 1-based currentStep. currentStep is read only in the first
     * onLayout, so this must be called before the view is first laid out for it to move the thumb.
     */
    public void setFontSize(float wantSize){
        wantSize = wantSize * getResources().getDisplayMetrics().scaledDensity ;
        // Floors the offset divided by the per-step size, then clamps. With 30px and 50px ends and
        // 6 ticks, 19sp at scaledDensity 2 is 38px, which gives (38 - 30) / 4 + 1 = step 3.
        currentStep = (int)((wantSize - smallTextSize) / ((largeTextSize - smallTextSize) / (tickCount - 1))) + 1;
        if(currentStep < 1 ){
            currentStep = 1;
        }
        if(currentStep > tickCount){
            currentStep = tickCount;
        }
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

    }

    /**
     * Start and end share an x, so each tick is a vertical segment; getHeight gives its length,
     * which is used to centre the track and the thumb.
     */
    class Tick {
        float startX;
        float startY;
        float endX;
        float endY;

        public void setStartX(float startX) {
            this.startX = startX;
        }

        public void setStartY(float startY) {
            this.startY = startY;
        }

        public void setEndX(float endX) {
            this.endX = endX;
        }

        public void setEndY(float endY) {
            this.endY = endY;
        }

        public float getHeight() {
            return Math.abs(endY - startY);
        }

        public float getWidth() {
            return Math.abs(endX - startX);
        }
    }

    /**
     * Holds the thumb's drawn centre and the 0-based index of the tick it last reported.
     */
    class Thumb {
        float thumbX;
        float thumbY;
        float radius;
        int index;

        public Thumb(float radius) {
            this.radius = radius;
        }

        public float getThumbX() {
            return thumbX;
        }

        public void setThumbX(float mThumbX) {
            this.thumbX = mThumbX;
        }

        public float getThumbY() {
            return thumbY;
        }

        public void setThumbY(float mThumbY) {
            this.thumbY = mThumbY;
        }

        public float getRadius() {
            return radius;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean hitTest(float x, float y) {
            // The hit area is a circle of the radius plus 20dp around the centre.
            return Math.sqrt((thumbX - x) * (thumbX - x) + (thumbY - y) * (thumbY - y)) < radius + dpToPx(getContext(), 20);

        }
    }

    public interface OnFontChangeListener {

        /**
         * size is in sp, truncated to an int.
         */
        void onFontSizeChanged(int size);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

}
