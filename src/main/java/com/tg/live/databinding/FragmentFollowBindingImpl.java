/*
 * Routes taps on the follow screen's top text, image and action button to one shared listener. The
 * constructor builds three BindingClickListener forwarders: id 1 for the top text, id 2 for the
 * action button and id 3 for the image. They are attached when a full refresh (bit 0x2) is
 * applied, which happens on the first executeBindings after construction. A tap arrives in onClick
 * with its id and is passed to the listener stored at that moment, so setOnClickListener only
 * marks bit 0x1 and needs no reattachment. The other views are located once and exposed through
 * the base class.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public class FragmentFollowBindingImpl extends FragmentFollowBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.follow_appBarLayout, 4);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.title, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.group_notify_btn, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    /**
     * Made once in the constructor. Their ids decide which case onClick takes.
     */
    private final OnClickListener imageClickListener,
        topTextClickListener,
        actionClickListener;

    public FragmentFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (TextView) bindings[1]
            , (Group) bindings[8]
            , (ImageView) bindings[3]
            , (LoadMoreRecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[6]
            , (Button) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
        );
        this.topTextView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(root);
        // The ids do not follow creation order: the image is 3, the top text 1 and the action
        // button 2.
        imageClickListener = new BindingClickListener(this, 3);
        topTextClickListener = new BindingClickListener(this, 1);
        actionClickListener = new BindingClickListener(this, 2);
        // Queues the first full refresh, which attaches the three forwarders.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing can replace a pending 0x1, but 0x1 alone causes
                // no view work here.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id that setOnClickListener sends to notifyPropertyChanged. Anything else
        // returns false.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            // A listener change only needs to be recorded, because the forwarders read the field
            // on each tap.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener onClickListener = this.onClickListener;


        // Example: a fresh binding runs with flags 0x2 and attaches all three forwarders. After
        // setOnClickListener the flags are 0x1, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.topTextView.setOnClickListener(topTextClickListener);
            this.imageView.setOnClickListener(imageClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listener is read once per tap, and a null listener means the tap is ignored. Ids 1,
        // 2 and 3 all forward the same way, and any other id does nothing.
        final android.view.View.OnClickListener onClickListener = this.onClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {
                    onClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {
                    onClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {
                    onClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
