package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of a drawn gift: a finger drawing on it leaves a copy of the gift's image every
 * image width along the stroke; the number of copies goes to the count callback.
 */
public class CustomView extends View {

    public interface DrawNumberCallBack {
        void onDrawNumber(int count);
    }

    private final List<PointF> points = new ArrayList<>();
    private Bitmap giftBitmap;
    private boolean drawEnabled;
    private DrawNumberCallBack drawNumberCallBack;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawNumberCallBack(DrawNumberCallBack callBack) {
        this.drawNumberCallBack = callBack;
    }

    /** The image left along the stroke; drawing is possible while enabled. */
    public void setGiftBitmap(Bitmap bitmap, boolean enabled) {
        this.giftBitmap = bitmap;
        this.drawEnabled = enabled;
        invalidate();
    }

    /** The centres of the drawn copies, in this view's pixels. */
    public List<PointF> getGiftPointF() {
        return points;
    }

    public void clearDrawing() {
        points.clear();
        invalidate();
        notifyCount();
    }

    public void refresh() {
        invalidate();
    }

    public void release() {
        points.clear();
        giftBitmap = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled || giftBitmap == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            PointF last = points.isEmpty() ? null : points.get(points.size() - 1);
            if (action == MotionEvent.ACTION_DOWN || last == null
                    || Math.hypot(x - last.x, y - last.y) >= giftBitmap.getWidth()) {
                points.add(new PointF(x, y));
                invalidate();
                notifyCount();
            }
        }
        return true;
    }

    private void notifyCount() {
        if (drawNumberCallBack != null) {
            drawNumberCallBack.onDrawNumber(points.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (giftBitmap == null) {
            return;
        }
        for (PointF point : points) {
            canvas.drawBitmap(giftBitmap, point.x - giftBitmap.getWidth() / 2f,
                    point.y - giftBitmap.getHeight() / 2f, null);
        }
    }
}
