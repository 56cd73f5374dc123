/*
 * Fills the gift panel fields from the inflated layout and routes clicks on eight views to one
 * shared listener. The constructor maps the views into 25 slots and builds eight callbacks, each
 * carrying a distinct id. It then calls invalidateAll, whose rebind attaches those callbacks to
 * the views. After that, setClickListener only swaps the stored listener, because the callbacks
 * read mClickListener when each click happens. The dirty bits are read and changed under the
 * object lock.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GiftView;

public class GiftPanelDfBindingImpl extends GiftPanelDfBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation. The value -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held here because the root ConstraintLayout in slot 0 is not one of the superclass fields.
     */
    private final ConstraintLayout root;
    /**
     * Each callback is built with this handler and an id that onClick receives. The field number
     * differs from that id; for example, mCallback1 carries 3.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Lists only slots 9 to 24. The root at slot 0 and the clickable views at slots 1 to 8 are
        // not in this table; mapBindings finds them by their tags, which is why the constructor
        // clears those tags.
        viewsWithIds.put(R.id.cl_dialog, 9);
        viewsWithIds.put(R.id.top_group, 10);
        viewsWithIds.put(R.id.top_send_to, 11);
        viewsWithIds.put(R.id.tv_send_to, 12);
        viewsWithIds.put(R.id.gift_panel_head, 13);
        viewsWithIds.put(R.id.gift_to, 14);
        viewsWithIds.put(R.id.voice_top_group, 15);
        viewsWithIds.put(R.id.top_vertical_divider, 16);
        viewsWithIds.put(R.id.recycler_room_user, 17);
        viewsWithIds.put(R.id.gift_view, 18);
        viewsWithIds.put(R.id.ll_send, 19);
        viewsWithIds.put(R.id.bill_miao, 20);
        viewsWithIds.put(R.id.bill_count, 21);
        viewsWithIds.put(R.id.add_currency1, 22);
        viewsWithIds.put(R.id.add_currency2, 23);
        viewsWithIds.put(R.id.line, 24);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public GiftPanelDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root, the 8 tagged clickable views and the 16 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private GiftPanelDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (ImageView) bindings[20]
            , (ConstraintLayout) bindings[9]
            , (Button) bindings[6]
            , (CircleImageView) bindings[13]
            , (Button) bindings[7]
            , (TextView) bindings[14]
            , (GiftView) bindings[18]
            , (ImageView) bindings[2]
            , (View) bindings[24]
            , (View) bindings[19]
            , (RecyclerView) bindings[17]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (Group) bindings[10]
            , (View) bindings[11]
            , (View) bindings[16]
            , (ImageView) bindings[8]
            , (TextView) bindings[12]
            , (View) bindings[1]
            , (Group) bindings[15]
        );
        // Clears the tags that located slots 1 to 8 and the root during mapping, leaving the
        // views' tags free.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.ivClose.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.ivPrimary.setTag(null);
        this.ivSecondary.setTag(null);
        this.ivTertiary.setTag(null);
        this.ivBack.setTag(null);
        this.viewBackground.setTag(null);

        // Attaches this binding to the root, so binding lookups on that view return this instance.
        setRootTag(root);
        // These ids are what onClick switches on. With the wiring in executeBindings, the ids are
        // viewBackground 1, ivClose 2, ivSecondary 3, ivTertiary 4, ivPrimary 5, firstButton 6,
        // secondButton 7 and ivBack 8.
        this.mCallback1 = new BindingClickListener(this, 3);
        this.mCallback2 = new BindingClickListener(this, 1);
        this.mCallback3 = new BindingClickListener(this, 5);
        this.mCallback4 = new BindingClickListener(this, 6);
        this.mCallback5 = new BindingClickListener(this, 4);
        this.mCallback6 = new BindingClickListener(this, 2);
        this.mCallback7 = new BindingClickListener(this, 8);
        this.mCallback8 = new BindingClickListener(this, 7);
        // Leaves only bit 0x2 set, so the first executeBindings attaches every callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 is accepted, and it is routed to setClickListener. Any other id returns false
        // so the caller knows the value was not applied. A non-listener value makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Writing the field is enough for clicks to reach the new listener, since each callback
        // reads it at click time.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 alone changes no view in executeBindings, which acts only on bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers about id 2 before the rebind is queued.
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
            // Copies and then clears the flags under the lock. A setter that runs during the view
            // updates therefore sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only a full invalidation attaches the callbacks. A listener change alone leaves them in
        // place, because they already read the current listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback4);
            this.secondButton.setOnClickListener(mCallback8);
            this.ivClose.setOnClickListener(mCallback6);
            this.ivPrimary.setOnClickListener(mCallback3);
            this.ivSecondary.setOnClickListener(mCallback1);
            this.ivTertiary.setOnClickListener(mCallback5);
            this.ivBack.setOnClickListener(mCallback7);
            this.viewBackground.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick(int id, View view) {
        switch(id) {
            // Reached from viewBackground, whose callback mCallback2 carries id 1.
            case 1: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                // Reads a local copy, so a concurrent setClickListener(null) cannot null the
                // listener between the check and the call.
                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    // With no listener set, the click is dropped silently.
                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from ivClose, through mCallback6.
            case 2: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from ivSecondary, through mCallback1.
            case 3: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from ivTertiary, through mCallback5.
            case 4: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from ivPrimary, through mCallback3.
            case 5: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from firstButton, through mCallback4.
            case 6: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from secondButton, through mCallback8.
            case 7: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
            // Reached from ivBack, through mCallback7.
            case 8: {
                // mClickListener != null
                boolean mClickListenerJavaLangObjectNull = false;
                // mClickListener
                android.view.View.OnClickListener mClickListener = this.mClickListener;

                mClickListenerJavaLangObjectNull = (mClickListener) != (null);
                if (mClickListenerJavaLangObjectNull) {




                    mClickListener.onClick(view);
                }
                break;
            }
        }
    }
}
