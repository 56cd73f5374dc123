/*
 * Lets the user drag the room content up or down to switch to the previous or next entry of a
 * wrapping list. Touches are intercepted once vertical movement reaches the paging slop and no
 * child under the finger can scroll that way. Each move then shifts the content's translationY,
 * while a cover view slides in from the opposite edge showing a blurred image of the neighbouring
 * entry. On release, settleDrag picks a resting offset of 0 or ±height and a ValueAnimator plays
 * the rest through translateBy. Returning to idle at full height commits the new index, notifies
 * the listener and resets the content 500 ms later.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.live.AppHolder;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.util.BitmapUtils;
import com.tg.live.util.DensityUtil;

import net.qiujuer.genius.blur.StackBlur;

import java.util.List;

public class VoiceRoomSlideLayout extends RelativeLayout {
    /**
     * Converted to pixels in the constructor as flingDistanceThreshold; the total drag must exceed
     * that before a fast release is treated as a fling.
     */
    private static final int MIN_FLING_DISTANCE_DP = 25;// 最小滑动距离

    private View contentView;
    private PhotoView nextAnchorCover;

    /**
     * Drives every settle; each frame yields an absolute offset, which applyAnimatedOffset turns
     * into a delta for translateBy.
     */
    private ValueAnimator offsetAnimator;
    /**
     * Reset to the start offset in animateTo, so the first frame's delta is measured from the
     * content's current translation.
     */
    private float lastAnimatedValue;
    /**
     * Holds one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING; it is changed only through
     * setDragState, which runs the side effects of each transition.
     */
    private int dragState;
    /**
     * The pointer whose coordinates drive the drag; it is replaced when a second pointer goes down
     * and when the tracked pointer lifts.
     */
    private int activePointerId;
    /**
     * Set by settleBack while its return animation is pending; while it is true, onTouchEvent
     * ignores events. It is cleared on the next ACTION_DOWN seen in onInterceptTouchEvent.
     */
    private boolean settling;
    private int viewWidth, viewHeight;
    private float initialTouchY, initialTouchX;
    private float lastTouchY;
    private float lastTouchX;
    private int touchSlop;
    private int minFlingVelocity; // 识别滑动所需要的最小滑动速率
    private int maxFlingVelocity; //  识别滑动所需要的最大滑动速率
    private int flingDistanceThreshold; // 识别滑动所需要的最小滑动距离
    private VelocityTracker velocityTracker;

    /**
     * Position in anchors of the entry shown now; it wraps at both ends of the list.
     */
    private int anchorIndex;
    private List<VoiceOnline> anchors;
    private SlideListener slideListener;

    /**
     * Quintic ease-out: an input of 0.5 becomes -0.5, and -0.03125 + 1 gives 0.96875, so most of
     * the distance is covered early and the motion slows near the end.
     */
    private static final Interpolator EASE_OUT_QUINT = v -> {
        --v;
        return v * v * v * v * v + 1.0f;
    };

    /**
     * Returns the content to rest after an anchor switch; setDragState posts it with a delay and
     * onDetachedFromWindow removes it.
     */
    private Runnable resetTranslationRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentView == null) {
                return;
            }
            contentView.setTranslationY(0f);
        }
    };


    public VoiceRoomSlideLayout(Context context) {
        this(context, null);
    }

    public VoiceRoomSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRoomSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float viewDensity = context.getResources().getDisplayMetrics().density;
        final ViewConfiguration vc = ViewConfiguration.get(context);

        touchSlop = vc.getScaledPagingTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        // The fling threshold is the scaled system minimum times density times four, so only fast
        // flicks count as flings.
        minFlingVelocity = (int) (vc.getScaledMinimumFlingVelocity() * viewDensity * 4);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        flingDistanceThreshold = (int) (MIN_FLING_DISTANCE_DP * viewDensity);

        // contentView and nextAnchorCover come from the inflated layout, so they are looked up
        // after the first layout pass; the listener then removes itself so the lookup runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView = findViewById(R.id.container);
                nextAnchorCover = findViewById(R.id.sd_next_anchor_cover);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        offsetAnimator = new ValueAnimator();
        offsetAnimator.setInterpolator(EASE_OUT_QUINT);
        offsetAnimator.addUpdateListener(
                animation -> applyAnimatedOffset(animation));


        // Starting an animation marks the layout as settling. Its end returns to idle only if no
        // new drag has taken over, and that idle transition is where an anchor switch is
        // committed.
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setDragState(STATE_SETTLING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dragState == STATE_SETTLING) {
                    setDragState(STATE_IDLE);
                }
            }
        });
    }

    /**
     * The animator gives absolute offsets but translateBy adds a delta, so only the change since
     * the last frame is passed; e.g. animating from 0 toward 1000, frames at 120 and 300 pass 120
     * and then 180.
     */
    private void applyAnimatedOffset(ValueAnimator animator) {
        final float animatedValue = (float) animator.getAnimatedValue();
        final float dy = animatedValue - lastAnimatedValue;
        lastAnimatedValue = animatedValue;

        translateBy(dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Bailing out here leaves all events to the children when there are fewer than two
        // anchors, when muted, or when the content is parked at full height while idle.
        if (!canSlide()) {
            return false;
        }
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(ev.getActionIndex());
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();

                initialTouchX = lastTouchX;
                initialTouchY = lastTouchY;
                // A touch during a settle animation catches the content: entering dragging cancels
                // the animator, and the rest of the gesture is intercepted from the current
                // offset.
                if (dragState == STATE_SETTLING) {
                    setDragState(STATE_DRAGGING);
                }
                settling = false;
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                onPointerDown(ev);
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                // 这一步很重要,因为支持多点触摸
                onPointerUp(ev);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The tracked pointer may be gone from this event; interception is declined rather
                // than reading an invalid index.
                final int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }

                final float newY = ev.getY(index);
                final float newX = ev.getX(index);
                float dy = (newY - lastTouchY);
                float absDy = Math.abs(dy);

                //如果子控件可以沿该方向滑动则不进行拦截
                if (canChildScroll(this, false, (int) dy, (int) newX, (int) newY)) {
                    lastTouchX = newX;
                    lastTouchY = newY;
                    return false;
                }

                // This delta is from the previous event, not from the initial touch. Once it
                // reaches the slop, the parent is barred from intercepting, and the drag origin
                // moves here so the content does not jump by the slop.
                if (absDy >= touchSlop) {

                    getParent().requestDisallowInterceptTouchEvent(true);
                    setDragState(STATE_DRAGGING);
                    lastTouchX = newX;
                    lastTouchY = newY;
                    initialTouchY = newY;
                    initialTouchX = newX;
                }
            }
            break;
        }
        // Intercepting only while dragging sends the rest of the gesture to onTouchEvent.
        return dragState == STATE_DRAGGING;
    }

    /**
     * Walks the views under the point, topmost child first. It returns true if the point lies on
     * the public chat list, or if any descendant can scroll vertically against the drag. checkV is
     * false for the root call, so this layout's own scroll ability is ignored. Coordinates are
     * shifted into each child's space, including scroll and translation, as the walk descends.
     */
    private boolean canChildScroll(View view, boolean checkV, int direction, int x, int y) {
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int scrollX = view.getScrollX();
            final int scrollY = view.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                //如果为聊天列表且触摸位置在该区域,则禁止滑动
                if (child instanceof RecyclerView) {
                    // Any touch inside the public chat list blocks the slide, even when the list
                    // cannot scroll any further in that direction.
                    View rv = group.findViewById(R.id.rv_public_chat);
                    if (rv != null && child == rv) {
                        if (x > child.getLeft() && x < child.getRight()
                                && y > child.getTop() && y < child.getBottom()) {
                            return true;
                        }
                    }
                }
                if (x + scrollX >= child.getX()//坐标按照横着的为x轴方向，竖着为y轴方向；
                        && x + scrollX < child.getRight() + child.getTranslationX()
                        && y + scrollY >= child.getY()
                        && y + scrollY < child.getBottom() + child.getTranslationY()
                        && canChildScroll(child, true, direction,
                        x + scrollX - (int) child.getX(),
                        y + scrollY - (int) child.getY())) {
                    return true;
                }
            }
        }
        // Uses -direction: a downward drag (positive dy) asks whether the view can still scroll
        // toward its top, which is what a finger moving down would reveal.
        return checkV && view.canScrollVertically(-direction);
    }

    public void setAnchorIndex(int index) {
        anchorIndex = index;
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setAnchors(List<VoiceOnline> anchors) {
        this.anchors = anchors;
    }

    public static final int STATE_IDLE = 0; // 空闲状态
    public static final int STATE_DRAGGING = 1; // 拖拽的状态
    public static final int STATE_SETTLING = 2; // 在拖拽中释放之后的动画状态


    /**
     * Every state change passes through here. Reaching idle with the content at exactly
     * ±viewHeight commits a switch: a positive offset (content pushed down) selects the previous
     * entry, a negative one the next. For example, with 5 anchors at index 0, a downward settle
     * gives 4.
     */
    void setDragState(int state) {
        if (dragState == state) {
            return;
        }
        dragState = state;
        if (state == STATE_IDLE) {
            float translationY = contentView.getTranslationY();
            // Exact equality holds because translateBy clamps to ±viewHeight and the animator
            // finishes on its exact target value.
            if (Math.abs(translationY) == viewHeight) {
                anchorIndex = anchorIndex + (translationY > 0 ? -1 : 1);
                if (anchorIndex < 0) {
                    anchorIndex = anchors.size() - 1;
                } else if (anchorIndex >= anchors.size()) {
                    anchorIndex = 0;
                }
                if (slideListener != null) {
                    slideListener.onAnchorChanged(anchorIndex);
                }
                // 延迟将内容视图复位
                postDelayed(resetTranslationRunnable, 500);

            }
        } else if (state == STATE_DRAGGING) {
            // The cover is shown on every drag start, and any running settle is stopped so the
            // finger controls the offset.
            nextAnchorCover.setVisibility(View.VISIBLE);
            cancelAnimation();
        }
    }

    /**
     * When idle, the content must not already sit at full height; this blocks new slides during
     * the 500 ms before resetTranslationRunnable returns it to 0.
     */
    public boolean canSlide() {
        return anchors != null
                && anchors.size() > 1
                && !AppHolder.getInstance().isMuted()
                && (Math.abs(contentView.getTranslationY()) < viewHeight
                || dragState != STATE_IDLE);
    }

    /**
     * Animates an active drag back to 0 over 200 ms and does nothing when idle or already
     * returning. The settling flag then blocks onTouchEvent until the next down event passes
     * through onInterceptTouchEvent.
     */
    public void settleBack() {
        if (settling) {
            return;
        }
        if (dragState == STATE_IDLE) {
            return;
        }
        cancelAnimation();
        settling = true;
        animateTo(contentView.getTranslationY(), 0, 200);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (settling) {
            return false;
        }
        if (!canSlide()) {
            return false;
        }

        boolean needAddTracker = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {

                final int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }

                final float newX = ev.getX(index);
                final float newY = ev.getY(index);
                // Measured from the initial touch, so slow movement adds up toward the slop; this
                // path starts a drag when events arrive here without having been intercepted.
                float dy = (newY - initialTouchY);

                if (dragState == STATE_DRAGGING) {

                    // While dragging, the content follows the finger by the change since the
                    // previous event.
                    float dragOffsetY = newY - lastTouchY;
                    translateBy(dragOffsetY);

                } else if (Math.abs(dy) > touchSlop) {

                    getParent().requestDisallowInterceptTouchEvent(true);
                    setDragState(STATE_DRAGGING);
                    lastTouchX = newX;
                    lastTouchY = newY;
                    initialTouchX = newX;
                    initialTouchY = newY;
                }

                lastTouchX = newX;
                lastTouchY = newY;
            }
            break;

            case MotionEvent.ACTION_DOWN: {

                activePointerId = ev.getPointerId(ev.getActionIndex());

                lastTouchX = initialTouchX = ev.getX();
                lastTouchY = initialTouchY = ev.getY();
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {

                onPointerUp(ev);
            }
            break;

            case MotionEvent.ACTION_UP: {
                velocityTracker.addMovement(ev);
                needAddTracker = false;

                // Velocity is in pixels per second, capped at maxFlingVelocity, and is read before
                // the tracker is cleared for the next gesture.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity(activePointerId);
                velocityTracker.clear();

                int i = ev.findPointerIndex(activePointerId);
                if (i < 0) {
                    return false;
                }

                // Total distance is taken from the drag origin, which was reset when the drag
                // began or when the tracked pointer changed.
                float totalDy = ev.getY(i) - initialTouchY;
                settleDrag(totalDy, velocityY);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                onPointerDown(ev);
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                needAddTracker = false;
                velocityTracker.clear();
                // A cancelled gesture sends the content back to 0 over 200 ms.
                animateTo(contentView.getTranslationY(), 0, 200);
            }
            break;
        }

        if (needAddTracker) {
            velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * A fling completes a switch only if the content already leans the same way as the velocity;
     * otherwise it returns to 0. Without a fling, the position decides, with thresholds biased by
     * the drag direction.
     */
    private void settleDrag(float totalDy, float velocityY) {
        final float posY = contentView.getTranslationY();

        int tY;
        int duration;
        if (Math.abs(velocityY) > minFlingVelocity && Math.abs(totalDy) > flingDistanceThreshold) {
            if (velocityY > 0) {
                tY = posY > 0 ? viewHeight : 0;
            } else {
                tY = posY < 0 ? -viewHeight : 0;
            }
            // Faster flings are shorter: at half of maxFlingVelocity, 600 - 150 gives 450 ms, and
            // at the cap the duration is 300 ms.
            duration = 600 - (int) ((Math.abs(velocityY) / maxFlingVelocity) * 300);
        } else {
            // With viewHeight 1000, integer division gives 600 and 400. After an upward drag, an
            // offset below -400 goes to -1000 and one at or above 600 goes to 1000; a downward
            // drag mirrors this.
            if (totalDy < 0) {
                tY = posY >= viewHeight / 5 * 3 ? viewHeight :
                        posY < -viewHeight / 5 * 2 ? -viewHeight : 0;
            } else {
                tY = posY >= viewHeight / 5 * 2 ? viewHeight :
                        posY < -viewHeight / 5 * 3 ? -viewHeight : 0;
            }
            // Scales with the distance left; e.g. from -450 to -1000 on a 1000 px view, 550/1000 ×
            // 200 adds 110 for 410 ms.
            duration = 300 + (int) (Math.abs(tY - posY) / viewHeight * 200);
        }
        animateTo(posY, tY, duration);
    }

    private void animateTo(float startOffset, float offset, int duration) {
        // With no distance to cover, the state goes straight to idle, so a switch at ±viewHeight
        // or a return to 0 is still processed.
        if (startOffset == offset) {
            setDragState(STATE_IDLE);
            return;
        }

        lastAnimatedValue = startOffset;
        offsetAnimator.setFloatValues(startOffset, offset);
        offsetAnimator.setDuration(duration);
        offsetAnimator.start();
    }

    private void cancelAnimation() {
        if (offsetAnimator != null && offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
    }

    /**
     * Adds dy to the current translation and clamps the result to ±viewHeight. The cover is placed
     * one cover height beyond the edge it is revealed from. The neighbour in the direction of
     * travel is picked with wraparound, or the current entry at zero offset.
     */
    private void translateBy(float dy) {

        float translationY = contentView.getTranslationY();
        dy += translationY;            //修改移动的坐标
        if (dy > viewHeight) {
            dy = viewHeight;
        } else if (dy < -viewHeight) {
            dy = -viewHeight;
        }
        PhotoView coverView = nextAnchorCover;

        int index = anchorIndex;
        if (dy > 0) {
            coverView.setTranslationY(dy - coverView.getHeight());
            index = index - 1;
            if (index < 0) {
                index = anchors.size() - 1;
            }
        } else if (dy < 0) {
            coverView.setTranslationY(dy + coverView.getHeight());
            index = index + 1;
            if (index >= anchors.size()) {
                index = 0;
            }
        }
        String roomphoto = anchors.get(index).getRoomphoto();
        // The cover's contentDescription holds the last requested photo URL, so the blurred
        // background is fetched only when the neighbour changes.
        if (!TextUtils.equals(roomphoto, coverView.getContentDescription())) {
            coverView.setContentDescription(roomphoto);
            loadBlurredBackground(roomphoto);
        }

        //当前translation为viewHeight时不再对其赋值
        if (Math.abs(translationY) != viewHeight) {
            // Once parked at full height, the content stays there until resetTranslationRunnable
            // runs, even if further deltas arrive.
            contentView.setTranslationY(dy);
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to the other of the first two pointers, and
     * the drag origin moves to its position so the content does not jump.
     */
    private void onPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {

            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);

            lastTouchX = initialTouchX = ev.getX(newPointerIndex);
            lastTouchY = initialTouchY = ev.getY(newPointerIndex);
        }
    }

    /**
     * The newest pointer takes over, and its position becomes the drag origin.
     */
    private void onPointerDown(MotionEvent ev) {
        final int index = MotionEventCompat.getActionIndex(ev);
        activePointerId = ev.getPointerId(index);

        lastTouchX = initialTouchX = ev.getX(index);
        lastTouchY = initialTouchY = ev.getY(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator and the pending reset so neither acts on the view after it leaves the
        // window.
        cancelAnimation();
        removeCallbacks(resetTranslationRunnable);
        super.onDetachedFromWindow();
    }

    public interface SlideListener {
        /**
         * Receives the committed index after setDragState has already wrapped it into range.
         */
        void onAnchorChanged(int index);
    }

    /**
     * Loads at screen size, scales down to a 30 dp square and blurs it. The result becomes the
     * cover background. The load is asynchronous; a result is applied only if url is still current.
     */
    private void loadBlurredBackground(String url) {
        if (getContext() == null) return;
        int w = DensityUtil.getScreenWidth(getContext());
        int h = DensityUtil.getScreenHeight(getContext());
        int radius = DensityUtil.dp2px(30.0F);
        Glide.with(getContext()).asBitmap().load(url).apply(RequestOptions.overrideOf(w, h).centerCrop())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!TextUtils.equals(url, nextAnchorCover.getContentDescription())) {
                            return;
                        }
                        // The small bitmap is stretched by the BitmapDrawable to fill the cover's
                        // bounds.
                        resource = BitmapUtils.scale(resource, radius, radius);
                        resource = StackBlur.a(resource, 10, true);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        nextAnchorCover.setBackground(drawable);
                    }
                });
    }
}
