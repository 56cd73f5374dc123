/*
 * Binds one inflated layout's views to a single click callback. The data binding library fills a
 * 13-slot array from the layout. The constructor hands those slots to the parent binding, clears
 * the located views' tags and creates eight indexed click forwarders. Calling setClickListener,
 * directly or through setVariable with id 2, stores the callback and schedules a rebind.
 * executeBindings attaches the forwarders only on a full invalidation, and each forwarder calls
 * onClick, which passes the click to whatever callback is stored at that moment, so a later
 * setClickListener takes effect without reattaching anything.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.AutoWrapGridView;
import com.tg.live.ui.view.MiaoGameIcon;

public class ColorGridBinding extends MoreFunctionDfBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that the constructor leaves tagged to their slots in the array mapBindings
     * fills: slots 9 to 12 come from here. Slots 0 to 8 hold the root and the eight clickable
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_grid, 9);
        sViewsWithIds.put(R.id.iv_win_dot, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.white_grid, 12);
    }

    /**
     * Bit 0x1 marks a changed click callback, bit 0x2 marks a full invalidation, and zero means
     * nothing is pending.
     */
    private long mDirtyFlags;
    /**
     * One forwarder per clickable view. The number given at creation is the index onClick
     * receives, and executeBindings decides which view gets which forwarder.
     */
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener8;
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener7;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;

    public ColorGridBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count: the root and eight clickable views (0 to 8) plus the four id-only
        // views (9 to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ColorGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order. Several are TextViews,
        // so swapping two would still compile but wire the wrong view; for example, slot 2 becomes
        // labelFirst and slot 1 becomes labelSecond.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AutoWrapGridView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (MiaoGameIcon) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[11]
                , (TextView) bindings[7]
                , (AutoWrapGridView) bindings[12]
        );
        // -1 sets every bit until invalidateAll at the end of the constructor overwrites it with
        // 0x2.
        mDirtyFlags = -1L;
        // Each located view's tag is reset to null once its slot has been filled.
        rootLayout.setTag(null);
        labelFirst.setTag(null);
        labelSecond.setTag(null);
        gameIcon.setTag(null);
        labelThird.setTag(null);
        labelFourth.setTag(null);
        labelFifth.setTag(null);
        labelSixth.setTag(null);
        labelSeventh.setTag(null);
        // Records this binding on the root view so a later lookup from that view finds it.
        setRootTag(root);
        mClickListener1 = new BindingClickListener(this, 1);
        mClickListener8 = new BindingClickListener(this, 8);
        mClickListener6 = new BindingClickListener(this, 6);
        mClickListener7 = new BindingClickListener(this, 7);
        mClickListener4 = new BindingClickListener(this, 4);
        mClickListener5 = new BindingClickListener(this, 5);
        mClickListener2 = new BindingClickListener(this, 2);
        mClickListener3 = new BindingClickListener(this, 3);
        // Runs last so the first binding pass sees every forwarder already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1. That does no harm, because 0x2
            // makes executeBindings attach every listener, and clicks read the current callback
            // anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the variable id that carries the click callback. Any other id returns false so the
        // caller knows nothing was applied, and a value of another type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // onClick reads this field at click time, so the new value serves the next click even
        // before any rebind runs.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // Only a full invalidation attaches listeners; a 0x1 change alone skips this block. The
        // index mapping is labelFirst 2, labelSecond 1, gameIcon 6, labelThird 3, labelFourth 8,
        // labelFifth 5, labelSixth 4 and labelSeventh 7.
        if ((dirtyFlags & 0x2L) != 0) {
            this.labelFirst.setOnClickListener(mClickListener2);
            this.labelSecond.setOnClickListener(mClickListener1);
            this.gameIcon.setOnClickListener(mClickListener6);
            this.labelThird.setOnClickListener(mClickListener3);
            this.labelFourth.setOnClickListener(mClickListener8);
            this.labelFifth.setOnClickListener(mClickListener5);
            this.labelSixth.setOnClickListener(mClickListener4);
            this.labelSeventh.setOnClickListener(mClickListener7);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        // Every case does the same thing: it passes the clicked view to the stored callback, or
        // drops the click when none is set. The index does not change the outcome, so the callback
        // must tell sources apart by the view argument. An index outside 1 to 8 matches no case
        // and is ignored.
        switch (index) {
            case 2:
                {
                    View.OnClickListener clickListener = this.clickListener;
                    boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {
                        clickListener.onClick(view);
                    }
                    break;
                }
            case 1:
                {
                    View.OnClickListener clickListener1 = this.clickListener;
                    boolean clickListener1JavaLangObjectNull = (clickListener1) != (null);
                    if (clickListener1JavaLangObjectNull) {
                        clickListener1.onClick(view);
                    }
                    break;
                }
            case 3:
                {
                    View.OnClickListener clickListener2 = this.clickListener;
                    boolean clickListener2JavaLangObjectNull = (clickListener2) != (null);
                    if (clickListener2JavaLangObjectNull) {
                        clickListener2.onClick(view);
                    }
                    break;
                }
            case 4:
                {
                    View.OnClickListener clickListener3 = this.clickListener;
                    boolean clickListener3JavaLangObjectNull = (clickListener3) != (null);
                    if (clickListener3JavaLangObjectNull) {
                        clickListener3.onClick(view);
                    }
                    break;
                }
            case 5:
                {
                    View.OnClickListener clickListener4 = this.clickListener;
                    boolean clickListener4JavaLangObjectNull = (clickListener4) != (null);
                    if (clickListener4JavaLangObjectNull) {
                        clickListener4.onClick(view);
                    }
                    break;
                }
            case 6:
                {
                    View.OnClickListener clickListener5 = this.clickListener;
                    boolean clickListener5JavaLangObjectNull = (clickListener5) != (null);
                    if (clickListener5JavaLangObjectNull) {
                        clickListener5.onClick(view);
                    }
                    break;
                }
            case 7:
                {
                    View.OnClickListener clickListener6 = this.clickListener;
                    boolean clickListener6JavaLangObjectNull = (clickListener6) != (null);
                    if (clickListener6JavaLangObjectNull) {
                        clickListener6.onClick(view);
                    }
                    break;
                }
            case 8:
                {
                    View.OnClickListener clickListener7 = this.clickListener;
                    boolean clickListener7JavaLangObjectNull = (clickListener7) != (null);
                    if (clickListener7JavaLangObjectNull) {
                        clickListener7.onClick(view);
                    }
                    break;
                }
        }
    }
}
