/*
 * Maps the anchor header's root and thirteen views by id and passes slots 1 to 13 to
 * AnchorHeaderBinding in constructor order. The binding keeps no dirty state. invalidateAll and
 * executeBindings do nothing, hasPendingBindings always returns false, and the constructor never
 * requests a rebind. The views are written from outside: AnchorDetailFragmentBindingImpl passes
 * its click listener to viewCharmBox.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.Zalveren.ChatRoom.R;

/** The anchor page's header: its views by id; the page fills them and sets the charm box's click. */
public class AnchorHeaderBindingImpl extends AnchorHeaderBinding {
    /**
     * Slot numbers run 1 to 13 in the same order as AnchorHeaderBinding's constructor parameters,
     * and each slot is cast to that parameter's type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.star_bar, 3);
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.tv_fans, 5);
        sViewsWithIds.put(R.id.tv_introduce, 6);
        sViewsWithIds.put(R.id.tv_fees, 7);
        sViewsWithIds.put(R.id.tv_connect_rate, 8);
        sViewsWithIds.put(R.id.view_charm_box, 9);
        sViewsWithIds.put(R.id.photo_layout, 10);
        sViewsWithIds.put(R.id.iv_photo1, 11);
        sViewsWithIds.put(R.id.iv_photo2, 12);
        sViewsWithIds.put(R.id.iv_photo3, 13);
    }

    public AnchorHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root in slot 0 and the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private AnchorHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // viewCharmBox and photoLayout are cast only to View, so any view type in the layout fits
        // those slots.
        super(bindingComponent, root, 0, (com.tg.live.ui.view.ConvenientBanner) bindings[1], (android.widget.TextView) bindings[2], (android.widget.RatingBar) bindings[3], (com.tg.live.ui.view.AnchorStatusView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (View) bindings[9], (View) bindings[10], (com.tg.live.ui.view.CircleImageView) bindings[11], (com.tg.live.ui.view.CircleImageView) bindings[12], (com.tg.live.ui.view.CircleImageView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared, setRootTag records this binding on the root, and no
        // invalidateAll follows, because this binding has nothing to bind.
        setRootTag(root);
    }

    /**
     * Empty: there is no flag to set, so no rebind is ever requested.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because the binding holds no state that could be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id; the header has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: the header's views are filled by the page that holds them.
     */
    @Override
    protected void executeBindings() {
    }
}
