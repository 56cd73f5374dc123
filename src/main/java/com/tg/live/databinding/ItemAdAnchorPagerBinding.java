/*
 * Concrete binding for the ad-anchor card: it finds the banner pager, image, texts, anchor group
 * and plain view by id under a CardView root and passes them to ItemAdAnchorBinding. Variable id
 * 11 stores the badge count, but no view is updated from it; each rebind pass only clears the
 * dirty flags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CustomBannerViewPager;
import com.tg.live.ui.view.OnlineAnchorLayout;

public class ItemAdAnchorPagerBinding extends ItemAdAnchorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludesAd = null;
    /**
     * Slots 1 to 6 come from these ids; slot 0 is the CardView root.
     */
    private static final SparseIntArray sViewsWithIdsAd = new SparseIntArray();

    static {
        sViewsWithIdsAd.put(R.id.ad_bannerViewPage, 1);
        sViewsWithIdsAd.put(R.id.view, 2);
        sViewsWithIdsAd.put(R.id.iv, 3);
        sViewsWithIdsAd.put(R.id.tv, 4);
        sViewsWithIdsAd.put(R.id.tv_num, 5);
        sViewsWithIdsAd.put(R.id.fl_group, 6);
    }

    public ItemAdAnchorPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludesAd, sViewsWithIdsAd));
    }

    private ItemAdAnchorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: flGroup is slot 6 and
        // view is slot 2.
        super(bindingComponent, root, 0,
            (CustomBannerViewPager) bindings[1],
            (CardView) bindings[0],
            (OnlineAnchorLayout) bindings[6],
            (ImageView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (View) bindings[2]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate-all bit; it stays set until the next executeBindings.
            mDirtyFlagsAd = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsAd != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 11 is the badge count; the value is cast to Integer, so any other type throws
        // ClassCastException.
        if (11 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadgeCount(Integer BadgeCount) {
        // Only stores the value for getBadgeCount; no bit is set and no rebind is requested.
        this.badgeCount = BadgeCount;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads nothing and writes no views; the pass only clears the flags.
            mDirtyFlagsAd = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsAd = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badgeCount
        flag 1 (0x2L): null
    flag mapping end*/
}
