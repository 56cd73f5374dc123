/*
 * Scales and fades each page by its distance from the middle over one interval: at the middle
 * scale and alpha are 1, and from one interval away they stay at minScale and minAlpha. The
 * Builder sets orientation, limits and visible count on the manager before returning it.
 */
package com.tg.live.third.rvpage;

import android.content.Context;
import android.view.View;

/** Pages shrink and fade towards minScale and minAlpha as they move one page away from the middle. */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private float minScale = 0.8f;
    /**
     * 1 means pages don't fade unless setMinAlpha is called.
     */
    private float minAlpha = 1f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(itemSpace);
    }

    @Override
    protected void setItemViewProperty(View itemView, float target) {
        // E.g. interval 200 and target 100 give fraction 0.5 and scale 0.9 with the default
        // minScale; before the first layout interval is 0 and pages stay full size.
        float fraction = interval <= 0 ? 0 : Math.min(1f, Math.abs(target) / interval);
        float scale = 1f - (1f - minScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        itemView.setAlpha(1f - (1f - minAlpha) * fraction);
    }

    public static class Builder {
        private final ScaleLayoutManager layoutManager;

        public Builder(Context context, int itemSpace) {
            layoutManager = new ScaleLayoutManager(context, itemSpace);
        }

        public Builder setOrientation(int orientation) {
            // Written straight to the field without a new layout, so it takes effect at the next
            // layout.
            layoutManager.orientation = orientation;
            return this;
        }

        public Builder setMinScale(float minScale) {
            layoutManager.minScale = minScale;
            return this;
        }

        public Builder setMinAlpha(float minAlpha) {
            layoutManager.minAlpha = minAlpha;
            return this;
        }

        public Builder setMaxVisibleItemCount(int maxVisibleItemCount) {
            // Halved to each side of the current page, e.g. 3 lays out one page on each side.
            layoutManager.maxVisibleItemCount = maxVisibleItemCount;
            return this;
        }

        public ScaleLayoutManager build() {
            return layoutManager;
        }
    }
}
