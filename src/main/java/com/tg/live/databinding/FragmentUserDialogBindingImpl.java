/*
 * Concrete binding for the user card dialog. It resolves the layout's views into the base class
 * fields and creates nine BindingClickListener objects, each carrying a numeric id. The first full
 * rebind attaches them to the clickable views. A click returns through onClick(int, View), which
 * reads the current clickListener at that moment and forwards the view. Because of that, replacing
 * the listener later needs no change to any view. mDirtyFlags, guarded by synchronized(this),
 * records what changed between requestRebind and executeBindings.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public class FragmentUserDialogBindingImpl extends FragmentUserDialogBinding implements BindingClickListener.ClickHandler {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_inner, 10);
        sViewsWithIds.put(R.id.view_content, 11);
        sViewsWithIds.put(R.id.cl_head, 12);
        sViewsWithIds.put(R.id.iv_cover_head, 13);
        sViewsWithIds.put(R.id.tv_family, 14);
        sViewsWithIds.put(R.id.view_top, 15);
        sViewsWithIds.put(R.id.ll_living, 16);
        sViewsWithIds.put(R.id.webp_living, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.view_id_location, 19);
        sViewsWithIds.put(R.id.iv_sex, 20);
        sViewsWithIds.put(R.id.level_view, 21);
        sViewsWithIds.put(R.id.user_star_level, 22);
        sViewsWithIds.put(R.id.iv_special, 23);
        sViewsWithIds.put(R.id.idx, 24);
        sViewsWithIds.put(R.id.user_location, 25);
        sViewsWithIds.put(R.id.card_introduction, 26);
        sViewsWithIds.put(R.id.tv_user_dialog_head, 27);
        sViewsWithIds.put(R.id.view_fans_intimacy, 28);
        sViewsWithIds.put(R.id.view_line, 29);
        sViewsWithIds.put(R.id.tv_fans_str, 30);
        sViewsWithIds.put(R.id.tv_fans, 31);
        sViewsWithIds.put(R.id.tv_intimacy_str, 32);
        sViewsWithIds.put(R.id.tv_intimacy, 33);
        sViewsWithIds.put(R.id.tv_intimacy_unit, 34);
        sViewsWithIds.put(R.id.iv_icon_intimacy, 35);
        sViewsWithIds.put(R.id.iv_level_left, 36);
        sViewsWithIds.put(R.id.view_bottom, 37);
        sViewsWithIds.put(R.id.view_bottom_line1, 38);
        sViewsWithIds.put(R.id.view_bottom_line2, 39);
        sViewsWithIds.put(R.id.view_bottom_line3, 40);
        sViewsWithIds.put(R.id.view_bottom_1, 41);
        sViewsWithIds.put(R.id.view_bottom_2, 42);
        sViewsWithIds.put(R.id.view_bottom_3, 43);
        sViewsWithIds.put(R.id.view_bottom_4, 44);
        sViewsWithIds.put(R.id.iv_top_img, 45);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final View.OnClickListener coverClickListener;
    /**
     * Each listener is built once in the constructor and never replaced. Only its id tells onClick
     * which case to run.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener vipBadgeClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener tertiaryClickListener;
    private final View.OnClickListener quaternaryClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener backgroundClickListener;

    /**
     * 46 is the length of the bindings array and must be above the highest slot used, 45, or a
     * lookup would fall outside the array.
     */
    public FragmentUserDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 46, sIncludes, sViewsWithIds));
    }
    private FragmentUserDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count is 0 because no observable object is bound. Each cast slot must match
        // sViewsWithIds: for example, slot 26 is card_introduction and is passed first, as
        // cardIntroduction.
        super(bindingComponent, view, 0
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[24]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[13]
            , (ImageView) bindings[35]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[36]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[20]
            , (ImageView) bindings[23]
            , (ImageView) bindings[45]
            , (GradeLevelView) bindings[21]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[4]
            , (TextView) bindings[33]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (HeadFrameView) bindings[27]
            , (TextView) bindings[25]
            , (AnchorLevelView) bindings[22]
            , (View) bindings[37]
            , (View) bindings[41]
            , (View) bindings[42]
            , (View) bindings[43]
            , (View) bindings[44]
            , (View) bindings[38]
            , (View) bindings[39]
            , (View) bindings[40]
            , (ConstraintLayout) bindings[11]
            , (View) bindings[28]
            , (View) bindings[19]
            , (View) bindings[29]
            , (View) bindings[15]
            , (PhotoView) bindings[17]
            );
        // Resets the tags on the nine click targets and the root before setRootTag(view) stores
        // this binding on the root view.
        this.ivBackground.setTag(null);
        this.ivClose.setTag(null);
        this.avatar.setTag(null);
        this.ivVipBadge.setTag(null);
        this.ivHeadLeft.setTag(null);
        // The root FrameLayout is slot 0 and is kept only in this class, not in the base.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quaternaryAction.setTag(null);
        this.primaryAction.setTag(null);
        this.tertiaryAction.setTag(null);
        this.secondaryAction.setTag(null);
        setRootTag(view);
        // listeners
        coverClickListener = new BindingClickListener(this, 8);
        // Listener ids: 1 background, 2 close, 3 avatar, 4 primary, 5 secondary, 6 tertiary, 7
        // quaternary, 8 cover on ivHeadLeft, 9 vip badge. onClick switches on these numbers.
        primaryClickListener = new BindingClickListener(this, 4);
        avatarClickListener = new BindingClickListener(this, 3);
        vipBadgeClickListener = new BindingClickListener(this, 9);
        secondaryClickListener = new BindingClickListener(this, 5);
        tertiaryClickListener = new BindingClickListener(this, 6);
        quaternaryClickListener = new BindingClickListener(this, 7);
        closeClickListener = new BindingClickListener(this, 2);
        backgroundClickListener = new BindingClickListener(this, 1);
        // Runs after every listener field is assigned, because the full rebind it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as setClickListener and executeBindings, so flag writes cannot
        // interleave.
        synchronized(this) {
                // This assigns rather than ORs. Any pending bit 0 is replaced, which loses nothing
                // because executeBindings() never checks bit 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running the binding inline.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change arriving while views are being
        // bound sets bits again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // the click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBackground.setOnClickListener(backgroundClickListener);
                this.ivClose.setOnClickListener(closeClickListener);
                this.avatar.setOnClickListener(avatarClickListener);
                this.ivVipBadge.setOnClickListener(vipBadgeClickListener);
                // The cover listener goes on ivHeadLeft. coverHead is left without a click
                // listener.
                this.ivHeadLeft.setOnClickListener(coverClickListener);
                this.quaternaryAction.setOnClickListener(quaternaryClickListener);
                this.primaryAction.setOnClickListener(primaryClickListener);
                this.tertiaryAction.setOnClickListener(tertiaryClickListener);
                this.secondaryAction.setOnClickListener(secondaryClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int viewId, android.view.View callbackArg_0) {
        // Reads the field once, so a single click uses one listener even if another thread
        // replaces it mid-call.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener set, a click on any of the nine views is dropped without an exception.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            // Cases 1 to 9 all forward the same view to the same listener, so the listener must
            // tell sources apart from callbackArg_0, for example by its id. An id outside 1 to 9
            // matches no case and does nothing.
            switch (viewId) {
                case 1:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 2:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 3:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 4:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 5:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 6:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 7:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 8:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
                case 9:
                {
                    clickListener.onClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flags: bit 0 marks a changed click listener, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
