/*
 * Queues incoming barrages and hands each one to one of four BarrageLayout lanes found at
 * inflation. A lane takes a barrage only when it is visible and has no children. startBarrage
 * enqueues a barrage and tries the lanes in order, and each lane's end callback triggers another
 * dispatch. onSizeChanged shows one lane per 65dp of height and fills any lane that becomes
 * visible, while switchAnchor cancels running lane animations tied to a given anchor or not marked
 * full-server.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.Barrage;
import com.tg.barrageview.Barrage2;
import com.tg.live.util.ListUtils;
import com.tg.live.util.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Barrage control layout
 */

public class BarrageControlLayout extends LinearLayout implements BarrageLayout.BarrageEndListener {

    /**
     * Exactly four lanes, filled in onFinishInflate. The entries are null before that.
     */
    private BarrageLayout[] barrageLayouts;
    /**
     * FIFO queue: barrages are appended at the end and taken from the front.
     */
    private List<Barrage2> pendingBarrages;


    public BarrageControlLayout(Context context) {
        this(context, null);
    }

    public BarrageControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barrageLayouts = new BarrageLayout[4];
        pendingBarrages = new LinkedList<>();
    }

    /**
     * Stops at the first lane that takes a barrage, so each call places at most one barrage.
     */
    private void dispatchBarrages() {
        for (BarrageLayout layout : barrageLayouts) {
            if (layout.getVisibility() == VISIBLE) {
                if (fillLayout(layout)) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true only when the lane was empty and a queued barrage was shown in it. An occupied
     * lane or an empty queue returns false without touching the queue.
     */
    private boolean fillLayout(BarrageLayout layout) {
        if (layout.getChildCount() == 0) {
            Barrage2 nextBarrage = getNextBarrage();
            if (nextBarrage == null) return false;
            layout.showBarrage(nextBarrage);
            return true;
        }
        return false;
    }

    private Barrage2 getNextBarrage() {
        List<Barrage2> pendingBarrages = this.pendingBarrages;
        if (ListUtils.isEmpty(pendingBarrages)) {
            return null;
        } else {
            return pendingBarrages.remove(0);
        }
    }

    @Override
    public void onBarrageEnd() {
        // While the user idx is 0, a lane ending dispatches nothing. Queued barrages then wait for
        // the next startBarrage.
        if (AppHolder.getInstance().getUserIdx() == 0) {
            return;
        }
        dispatchBarrages();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops all queued barrages when the layout leaves the window.
        pendingBarrages.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        barrageLayouts[0] = findViewById(R.id.barrage0);
        barrageLayouts[1] = findViewById(R.id.barrage1);
        barrageLayouts[2] = findViewById(R.id.barrage2);
        barrageLayouts[3] = findViewById(R.id.barrage3);
        for (BarrageLayout layout : barrageLayouts) {
            layout.setOnBarrageEndListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // always measured with an exact width of 3000
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Derives the lane count from the height. For example, h = 200px with 65dp = 130px gives
        // one visible lane, and lanes beyond that become invisible. Only lanes whose visibility
        // actually changes are touched, and a lane that becomes visible takes a queued barrage at
        // once.
        int maxLayouts = h / ScreenUtil.dp2px(65.0F);
        for (int i = 0; i < barrageLayouts.length; i++) {
            BarrageLayout layout = barrageLayouts[i];
            int visibility = i < maxLayouts ? VISIBLE : INVISIBLE;
            if (layout.getVisibility() != visibility) {
                layout.setVisibility(visibility);
                if (visibility == VISIBLE) {
                    fillLayout(layout);
                }
            }
        }
    }

    /**
     * Needs the lanes to be inflated first. Each lane stores the listener, and its child views
     * pick it up only when they are first created.
     */
    public void setOnBarrageListener(BarrageLayout.BarrageListener barrageListener) {
        for (BarrageLayout layout : barrageLayouts) {
            layout.setBarrageListener(barrageListener);
        }
    }

    public <T extends Barrage2> void startBarrage(T barrage) {
        pendingBarrages.add(barrage);
        dispatchBarrages();
    }

    /**
     * Types 2 and 4 are never cancelled. Type 3 is cancelled only when its anchor id equals
     * anchorId, and any other Barrage type is cancelled unless it is full-server. Lanes holding an
     * AdBarrage, or no barrage at all, are left alone.
     */
    public void switchAnchor(int anchorId) {
        for (BarrageLayout layout : barrageLayouts) {
            Barrage2 iBarrage = layout.getBarrage();
            if (iBarrage instanceof Barrage) {
                Barrage barrage = (Barrage) iBarrage;
                int type = barrage.getType();
                if (type == 2 || type == 4)  {
                    continue;
                }
                if (type == 3) {
                    if (barrage.getAnchorId() == anchorId) layout.cancelAnim();
                } else if (!barrage.isFullServer()) {
                    layout.cancelAnim();
                }
            }
        }
    }
}
