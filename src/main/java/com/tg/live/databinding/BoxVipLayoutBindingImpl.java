/*
 * Concrete binding for box_vip_layout that routes clicks on the sale title, the action text and
 * the avatar to one caller-supplied OnClickListener. The constructor maps eight views, builds
 * three BindingClickListener wrappers numbered 1 to 3 with this object as handler, and calls
 * invalidateAll. The executeBindings pass driven by that invalidation attaches the wrappers to the
 * views. onClick switches on the wrapper number and reads mListener at that moment. Because the
 * listener is read at click time, setListener needs no reattachment.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

public class BoxVipLayoutBindingImpl extends BoxVipLayoutBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 7 come from these ids. Slots 1 to 3 are found through the tags those views
        // carry in the layout, which is why the constructor clears the tags of those three.
        sViewsWithIds.put(R.id.view_top, 4);
        sViewsWithIds.put(R.id.sale_introduction, 5);
        sViewsWithIds.put(R.id.sale_pic, 6);
        sViewsWithIds.put(R.id.beauty_num, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final OnClickListener onClickListener2;
    private final OnClickListener onClickListener3;
    private final OnClickListener onClickListener1;

    public BoxVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, in index order 0 to 7: root, saleTitle, vipAction, vipAvatar, viewTop,
        // saleIntroduction, salePic, beautyNum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BoxVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.tg.live.ui.view.PhotoView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.tg.live.ui.view.PhotoView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.vipAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saleTitle.setTag(null);
        this.vipAction.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener2 = new BindingClickListener(this, 2);
        this.onClickListener3 = new BindingClickListener(this, 3);
        this.onClickListener1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-layout flag and the only bit executeBindings tests, so only
                // this path reattaches the click wrappers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the id that setListener reports through notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (2 == variableId) {
            setListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings ignores; clicks still reach the new
            // listener because onClick reads mListener on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change made while the views
            // are being updated sets a bit that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener listener = mListener;
        if ((dirtyFlags & 0x2L) != 0) {
            this.vipAvatar.setOnClickListener(onClickListener3);
            this.saleTitle.setOnClickListener(onClickListener1);
            this.vipAction.setOnClickListener(onClickListener2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mListener afresh and skips the call when it is null, so a click before
        // setListener, or after it is set to null, does nothing.
        switch(sourceId) {
            case 1: {
                OnClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;
                // listener.onClick(callbackArg_0)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                OnClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;
                // listener.onClick(callbackArg_0)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                OnClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;
                // listener.onClick(callbackArg_0)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
