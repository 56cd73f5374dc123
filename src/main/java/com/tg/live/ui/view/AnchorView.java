/*
 * A draggable floating panel that plays one anchor's audio/video stream and shows it in a circular
 * window. play opens an AV session and, at the same time, loads the anchor's avatar with Glide on
 * an IO thread. Once the avatar arrives, it is handed to the AV module and a circular output view
 * is inserted into the anchor layout. Touches that move past the paging slop are intercepted and
 * fed to a GestureDetector whose listener gets this view; translateBy and fling are the
 * package-visible hooks for moving it. computeScroll steps the OverScroller each frame, and when a
 * fling ends with the view entirely off screen, the stream is stopped, the view hidden and the
 * ViewOutListener notified.
 */
package com.tg.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.NordaTra.AVModule;
import com.NordaTra.VideoPlay;
import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.AudioInfo;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VideoInfo;
import com.tg.live.util.DeviceInfoUtil;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

public class AnchorView extends FrameLayout {

    /**
     * downX/downY hold the ACTION_DOWN point for the slop test. lastX/lastY hold the last touch
     * point, and during a fling the last scroller position.
     */
    float downX;
    float downY;
    float lastX;
    float lastY;
    OverScroller scroller;
    Disposable mDisposable;
    VelocityTracker velocityTracker;
    int maxFlingVelocity;
    ViewOutListener viewOutListener;

    private int touchSlop;
    private int minFlingVelocity;
    private boolean outScreen;
    private boolean flinging;
    /**
     * screenMinX/screenMinY hold this view's own width and height, set in onSizeChanged. They mark
     * how far left or up the view may travel before it counts as off screen.
     */
    private int screenMinX;
    private int screenMinY;
    private int screenWidth;
    private int screenHeight;
    private GestureDetector gestureDetector;
    private LinearLayout anchorLayout;
    private RelativeLayout publicLayout;
    private AVModule avModule;

    public AnchorView(@NonNull Context context) {
        this(context, null);
    }

    public AnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnchorGestureListener anchorGestureListener = new AnchorGestureListener(this);
        gestureDetector = new GestureDetector(context, anchorGestureListener);
        velocityTracker = VelocityTracker.obtain();
        // Velocities below the minimum are ignored by fling. The maximum is package-visible for
        // use with the velocity tracker.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        scroller = new OverScroller(context, decelerateInterpolator);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelLoad();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        publicLayout = findViewById(R.id.rl_public);
        anchorLayout = findViewById(R.id.ll_anchor);
        PhotoView iv_pai = findViewById(R.id.iv_pai);
        iv_pai.setwebpAnim(R.drawable.pai);
    }

    /**
     * Does nothing unless at least one axis reaches the system minimum fling speed. The fling
     * starts from the view's current screen position and is bounded so the view can end fully past
     * any edge. For example, a 200px-wide view on a 1080px screen may be flung to any x from -200
     * to 1080.
     */
    final void fling(float vx, float vy) {
        if (Math.abs(vx) < minFlingVelocity && Math.abs(vy) < minFlingVelocity) return;
        int[] location = new int[2];
        getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Seeding lastX/lastY with the start point makes the first computeScroll step translate
        // only by the scroller's movement since the start.
        lastX = x;
        lastY = y;
        int minX = -screenMinX;
        int maxX = screenWidth;
        int minY = -screenMinY;
        int maxY = screenHeight;
        flinging = true;
        scroller.fling(x, y, (int) vx, (int) vy, minX, maxX, minY, maxY);
        // The redraw calls computeScroll, which drives the fling frame by frame.
        postInvalidate();
    }

    /**
     * On down, the parent is told not to intercept, so the drag stays with this view. A move
     * farther than touchSlop on either axis from the down point takes the gesture away from the
     * children, while smaller movements such as taps still reach them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Records this view's width and height, not the screen size, for the off-screen bounds.
        screenMinX = w;
        screenMinY = h;
    }

    /**
     * Always consumes the event, so the gesture detector sees the whole stream. The velocity
     * tracker is cleared on an up event only when the detector did not handle it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean upEvent = event.getAction() == MotionEvent.ACTION_UP;
        if (!gestureDetector.onTouchEvent(event)) {
            if (upEvent) {
                velocityTracker.clear();
            }
        }
        return true;
    }

    /**
     * The video session and the avatar load start together. The avatar is applied only if
     * startVideo left an open avModule.
     */
    public void play(Activity activity, RoomUser user, MobileRoom room) {
        startVideo(activity, user.getIdx(), user.getPhoto(), room);
        loadAvatar(activity, user.getPhoto(), user, room);
    }

    /**
     * Clears the off-screen flag and moves the view back to its layout position. Visibility is not
     * restored here.
     */
    public void resetLocation() {
        outScreen = false;
        setTranslationX(0);
        setTranslationY(0);
    }

    public void setViewOutListener(ViewOutListener viewOutListener) {
        this.viewOutListener = viewOutListener;
    }

    /**
     * Hiding or showing this view also applies to publicLayout, which is looked up in
     * onFinishInflate.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        publicLayout.setVisibility(visibility);
    }


    public void setVisibilityAnchor(int visibility) {
        publicLayout.setVisibility(visibility);
    }

    /**
     * Closes and drops the AV session if there is one, then hides the public layout. Calling it
     * again with no session only hides the layout again.
     */
    public void stop() {
        if (avModule != null) {
            avModule.Close();
            avModule = null;
        }
        publicLayout.setVisibility(GONE);
    }

    public boolean isOutScreen() {
        return outScreen;
    }

    /**
     * Adds to the current translation, so repeated calls accumulate.
     */
    final void translateBy(float dx, float dy) {
        setTranslationX(getTranslationX() + dx);
        setTranslationY(getTranslationY() + dy);
    }

    /**
     * Any previous session is closed first, so at most one is open. TransIP must have the form
     * host:port: the host and the parsed port go to Init along with both user ids and the room's
     * codec settings. If Init returns false, the module is closed and avModule stays null, which
     * turns the avatar callback into a no-op.
     */
    private void startVideo(Activity activity, int userIdx, String avatarUrl, MobileRoom room) {
        if (avModule != null) {
            avModule.Close();
            avModule = null;
        }
        avModule = new AVModule(activity);
        VideoInfo videoInfo = room.getVideoInfo();
        AudioInfo audioInfo = room.getAudioInfo();
        String[] ip = room.getTransIP().split(":");
        avModule.setRoomInfo(ip[0], null, 2, DeviceInfoUtil.getDeviceInfo(), true);
        if (!avModule.Init(ip[0], Integer.valueOf(ip[1]), userIdx, AppHolder.getInstance().getUserIdx(), 2000,
                videoInfo.nCodecType, 176, 176, videoInfo.nCapFrame, 5, 0,
                audioInfo.nCodecType, audioInfo.nSample, audioInfo.nChannels, audioInfo.nBitRate, audioInfo.nBitSample, 0, 4)) {
            avModule.Close();
            avModule = null;
        }

    }

    /**
     * Any earlier avatar load is disposed first. Glide's blocking submit().get() runs on the IO
     * scheduler at a 100dp square, and the result is applied on the main thread. hashId is the
     * user idx plus the room id and keys both the inserted output and its video status; for
     * example, user 10 in room 5 gives 15.
     */
    private void loadAvatar(Context context, String avatarUrl, RoomUser user, MobileRoom room) {
        int size = ScreenUtil.dp2px(100.0F);
        cancelLoad();
        mDisposable = Flowable.fromCallable(() -> {
            RequestBuilder<Bitmap> load = Glide.with(context).asBitmap();
            load.load(avatarUrl);
            return load.submit(size, size).get();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            if (avModule == null) return;
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            avModule.SetBitmap(BitmapUtils.drawableToBitmap(drawable, Bitmap.Config.RGB_565));
            int hashId = user.getIdx() + room.getRoom().getRoomId();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            avModule.InsertOutput(hashId, anchorLayout, params, VideoPlay.WindowState.CIRCLE);
            avModule.SetVideoStatus(hashId, 1);
            // The first child of anchorLayout is taken to be the inserted output. If it is a
            // VideoPlay, its window is also set to circle mode.
            View view = anchorLayout.getChildAt(0);
            if (view instanceof VideoPlay) {
                ((VideoPlay) view).setWindowState(VideoPlay.WindowState.CIRCLE);
            }
        }, throwable -> {
            // The avatar could not be loaded, so no bitmap is set.
        });
    }

    /**
     * Only disposes an active subscription. The mDisposable reference itself is kept.
     */
    private void cancelLoad() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Runs each frame while flinging. computeScrollOffset returns true while the fling is still
     * moving: each step then translates by the distance since the last scroller position and
     * requests another frame. Once it returns false, the fling is over and the final screen
     * position decides whether the view has left the screen.
     */
    @Override
    public void computeScroll() {
        if (!flinging) return;
        boolean finish = scroller.computeScrollOffset();
        if (finish) {
            int currentX = scroller.getCurrX();
            int currentY = scroller.getCurrY();
            translateBy(currentX - lastX, currentY - lastY);
            lastX = currentX;
            lastY = currentY;
            postInvalidate();
        } else {
            flinging = false;
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Off screen means fully past an edge: the left edge at or beyond minus the view's
            // width, at or past the screen width, or the same vertically. For example, with a
            // width of 200, x = -200 counts as off screen.
            if (location[0] <= -screenMinX || location[0] >= screenWidth || location[1] <= -screenMinY || location[1] >= screenHeight) {
                outScreen = true;
                stop();
                // Through the override, this also hides publicLayout.
                setVisibility(INVISIBLE);
                if (viewOutListener != null) {
                    viewOutListener.onViewOut();
                }
            }
        }
    }


    public interface ViewOutListener {
        void onViewOut();
    }
}
