/*
 * Renders feature tags as LabelTextView children of this LinearLayout, one per non-null tag, in
 * list order. Each addImpression call clears the old children and rebuilds them, keeping at most
 * maxChildSize tags; the setters only affect later rebuilds, so call them before addImpression.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tg.live.entity.FeatureTag;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ImpressionLayout extends LinearLayout {


    private List<FeatureTag> tags = new ArrayList<>();
    /**
     * Static, so all instances share it; each constructor resets it to 8dp in pixels.
     */
    private static int itemSpacing;
    private int maxChildSize = 3;
    private int labelTextSize = 13;


    public ImpressionLayout(Context context) {
        this(context, null);
    }

    public ImpressionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemSpacing = DensityUtil.dp2px(8f);
    }

    /**
     * Returns null for a null tag so the caller skips it.
     */
    private LabelTextView createLabel(int i) {
        LabelTextView textView = null;
        if (tags.get(i) != null) {
            String featureName = tags.get(i).getName();
            LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView = new LabelTextView(getContext(), featureName, tags.get(i).getColor());
            textView.setTextSize(labelTextSize);
            // every label after the first is spaced from its predecessor
            if (getChildCount() > 0){
                // The check counts views already added, so skipped null tags do not shift spacing:
                // for [A, null, B], A gets no margin and B gets itemSpacing.
                layoutParam.setMargins(itemSpacing, 0, 0, 0);
            }
            textView.setLayoutParams(layoutParam);
        }
        return textView;
    }

    private void setImpressions(@NonNull List<FeatureTag> featureTag) {
        // With 5 tags and the default limit of 3, only indices 0 to 2 are kept; subList is a view
        // backed by the caller's list.
        tags = featureTag.size() > maxChildSize ? featureTag.subList(0, maxChildSize) : featureTag;
        // Clearing first makes getChildCount zero for the first label, so it gets no left margin.
        removeAllViews();
        int count = tags.size();
        for (int i = 0; i < count; i++) {
            LabelTextView label = createLabel(i);
            if (label != null) {
                addView(label);
            }
        }
    }

    public void addImpression(List<FeatureTag> featureTag) {
        setImpressions(featureTag);
    }
    public ImpressionLayout setLabelTextSize(int labelTextSize){
        this.labelTextSize = labelTextSize;
        return this;
    }
    public ImpressionLayout setMaxChildSize(int maxChildSize){
        this.maxChildSize = maxChildSize;
        return this;
    }
    /**
     * Parses the string into tags through ConfigManager, then rebuilds the same way.
     */
    public void addImpression(String featureTag) {
        setImpressions(ConfigManager.getInstance().parseTags(featureTag));
    }

}
