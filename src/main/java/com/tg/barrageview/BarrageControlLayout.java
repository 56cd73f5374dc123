/*
 * Keeps a queue of barrages and a list of lanes: either the lanes declared as children in the
 * layout or four it makes itself. A new barrage goes to the end of the queue, and dispatch offers
 * the queue to each visible free lane. When a lane finishes, onRoadFree refills it. Lanes beyond
 * the number of 65dp rows that the height fits are made invisible and get nothing.
 */
package com.tg.barrageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The barrage area: a few lanes, as many shown as 65dp-high rows fit; barrages wait in arrival
 * order until a shown lane is free.
 */
public class BarrageControlLayout extends LinearLayout implements BarrageRoadLayout.OnRoadFreeListener {

    /**
     * Used only when the inflated layout holds no lane.
     */
    private static final int ROADS = 4;

    private final List<BarrageRoadLayout> roads = new ArrayList<>();
    private final LinkedList<Barrage2> pending = new LinkedList<>();
    private BarrageViewFactory factory;

    public BarrageControlLayout(Context context) {
        this(context, null);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BarrageRoadLayout) addRoad((BarrageRoadLayout) child);
        }
        if (roads.isEmpty()) {
            int height = dp(65);
            for (int i = 0; i < ROADS; i++) {
                BarrageRoadLayout road = new BarrageRoadLayout(getContext());
                addView(road, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                addRoad(road);
            }
        }
    }

    private void addRoad(BarrageRoadLayout road) {
        // The factory may still be null here; setBarrageViewFactory passes it on later.
        road.setOnRoadFreeListener(this);
        road.setBarrageViewFactory(factory);
        roads.add(road);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBarrageViewFactory(BarrageViewFactory factory) {
        this.factory = factory;
        for (BarrageRoadLayout road : roads) road.setBarrageViewFactory(factory);
        // Queued barrages are offered again as soon as a factory is set.
        dispatch();
    }

    public List<BarrageRoadLayout> getBarrageRoadLayoutList() {
        return roads;
    }

    public void addBarrage(Barrage2 barrage) {
        enqueueBarrage(barrage);
    }

    public void enqueueBarrage(Barrage2 barrage) {
        if (barrage == null) return;
        pending.add(barrage);
        dispatch();
    }

    /** Fills every shown free lane from the queue. */
    private void dispatch() {
        for (BarrageRoadLayout road : roads) {
            if (road.getVisibility() == VISIBLE) fill(road);
        }
    }

    private void fill(BarrageRoadLayout road) {
        // A barrage the lane cannot show, for want of a factory or a view, is taken off the queue
        // and dropped, and the next one is tried; the first one shown ends the loop.
        while (road.isFree() && !pending.isEmpty()) {
            if (road.show(pending.removeFirst())) return;
        }
    }

    @Override
    public void onRoadFree(BarrageRoadLayout road) {
        if (road.getVisibility() == VISIBLE) fill(road);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wide enough for the longest barrage, which starts off the right edge
        super.onMeasure(MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. at density 2 a row is 130 px, so a height of 400 px shows 3 lanes and hides the
        // fourth.
        int shown = h / dp(65);
        for (int i = 0; i < roads.size(); i++) {
            BarrageRoadLayout road = roads.get(i);
            int visibility = i < shown ? VISIBLE : INVISIBLE;
            if (road.getVisibility() != visibility) {
                // Only lanes whose visibility changes are touched, and a lane that has just become
                // visible is filled from the queue at once.
                road.setVisibility(visibility);
                if (visibility == VISIBLE) fill(road);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Barrages still waiting are dropped when the view leaves the window.
        pending.clear();
        super.onDetachedFromWindow();
    }
}
