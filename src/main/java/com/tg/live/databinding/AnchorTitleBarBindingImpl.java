/*
 * Finds the title bar's five child views by id once, at construction, and hands them to
 * AnchorTitleBarBinding. With no variables, the rebind methods are empty and hasPendingBindings
 * always reports false. AnchorImpressionBindingImpl binds its included header through
 * DataBindingUtil, which resolves this layout to this class through CallDataBinderMapper, and then
 * sets the back icon's click itself.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.Zalveren.ChatRoom.R;

/** The anchor pages' title bar: its views by id; the including page sets their clicks. */
public class AnchorTitleBarBindingImpl extends AnchorTitleBarBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.iv_share_label, 5);
    }

    public AnchorTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AnchorTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 gets no field of its own; only the five children are passed up.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (com.tg.live.ui.view.PhotoView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Ties the root to this binding, so a later DataBindingUtil.getBinding on it returns this
        // object instead of binding again.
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
