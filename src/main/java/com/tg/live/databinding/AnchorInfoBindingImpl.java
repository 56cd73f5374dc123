/*
 * Finds the bottom bar's root and five child views once, at construction, and hands them to
 * AnchorInfoBinding. With no variables, the rebind methods do nothing and hasPendingBindings
 * always reports false.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.Zalveren.ChatRoom.R;

/** The anchor page's bottom bar: its views by id; the page sets their clicks. */
public class AnchorInfoBindingImpl extends AnchorInfoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_follow, 1);
        sViewsWithIds.put(R.id.view_user_call, 2);
        sViewsWithIds.put(R.id.iv_call, 3);
        sViewsWithIds.put(R.id.tv_call, 4);
        sViewsWithIds.put(R.id.view_video_call, 5);
    }

    public AnchorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AnchorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as bottomLayout, so bottomLayout and the root are the same view.
        super(bindingComponent, root, 0, (View) bindings[0], (android.widget.TextView) bindings[1], (View) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Ties the root to this binding, so a later DataBindingUtil.getBinding on it returns this
        // object.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
