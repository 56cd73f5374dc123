/*
 * Implements the team fight layout's binding: it finds every view once, wires the close button to
 * a forwarding listener and tracks pending work in a bit mask. The private constructor receives
 * the array that mapBindings fills and hands each slot to the parent constructor. It then calls
 * invalidateAll, which sets the full-rebind bit and asks for a rebind. executeBindings reads and
 * clears the mask under the object lock and, on a full rebind only, sets mCallback on ivClose. A
 * click on ivClose reaches onClick, which forwards it to the listener setClickListener stored
 * last, or drops it when none is set.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentVoiceTeamFightBindingImpl extends FragmentVoiceTeamFightBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has nothing extra to merge in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are absent here: the root and ivClose are located by the binding tags they
     * carry, and every other view by its id. The slot numbers 2 to 35 must match the bindings
     * indexes read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_host, 2);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_left_team_top3, 3);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.guideline_center, 4);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.left_hilt, 5);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.crown_seat, 6);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.crown_head, 7);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ivChangeCrownSeat, 8);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_crown_user_name, 9);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_right_team_top3, 10);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.right_hilt, 11);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.guideline_svg, 12);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.hit_left_svg, 13);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.hit_right_svg, 14);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.cl_fight_info, 15);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.guideline, 16);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ll_left_team, 17);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_left_team, 18);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.left_team_progress_bg, 19);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.left_level, 20);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_left_team_value, 21);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.left_progressbar, 22);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ll_right_team, 23);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.right_team_progress_bg, 24);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.right_level, 25);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_right_team_value, 26);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.right_progressbar, 27);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_right_team, 28);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_time, 29);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.svg_guide_line, 30);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ll_seat, 31);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_left_seat, 32);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_right_seat, 33);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.left_double_time, 34);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.right_double_time, 35);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * 36 is the size of the bindings array: slot 0 for the root plus slots 1 to 35, one more than
     * the highest slot used.
     */
    public FragmentVoiceTeamFightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the layout root and becomes clRoot; bindings[1] becomes ivClose. The 0 means
     * no observable local fields are registered.
     */
    private FragmentVoiceTeamFightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tg.live.ui.view.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.tg.live.ui.view.PhotoView) bindings[13]
            , (com.tg.live.ui.view.PhotoView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (com.tg.live.ui.view.CountAnimatorView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.tg.live.ui.view.ParallelogramProgressBarView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tg.live.ui.view.CountAnimatorView) bindings[35]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (com.tg.live.ui.view.ParallelogramProgressBarView) bindings[27]
            , (android.view.View) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (com.tg.live.ui.view.CountDownTextView) bindings[29]
            );
        // Clears the binding tags these two views carried in the layout. setRootTag then stores
        // this binding on the root so it can be looked up from that view.
        this.ivClose.setTag(null);
        this.clRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        // Comes after mCallback is built, so the rebind it schedules can set that listener on
        // ivClose.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, which drops a pending 0x1; 0x2
                // alone already makes executeBindings wire ivClose.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it marks a full rebind or only a listener
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the clickListener variable, the same id setClickListener passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
        if (2 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Nothing is re-wired for a new value: onClick reads mClickListener at click time, so the
        // next click already uses it.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 2 that the listener changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a bit set while bindings run stays in
            // the mask for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only a full rebind touches ivClose. A listener change alone sets 0x1 and does nothing
        // here, since mCallback itself never changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickListenerJavaLangObjectNull = false;
        android.view.View.OnClickListener clickListener = mClickListener;

        // With a null listener the click is simply dropped.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
    // Bit 0 (0x1L): click listener changed; bit 1 (0x2L): full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
