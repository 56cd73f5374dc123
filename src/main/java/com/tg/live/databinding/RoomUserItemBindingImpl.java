/*
 * Binds a RoomUser to a row with an avatar, a nickname, a follow button and a divider view, and
 * forwards taps to one shared click listener. setUser sets dirty bit 1, setClickListener sets bit
 * 2 and invalidateAll sets bit 4. executeBindings takes and clears the bits, writes the photo and
 * nickname when bit 1 or 4 is set, and attaches the two BindingClickListener forwarders only when
 * bit 4 is set. Taps come back through onClick with id 1 or 2 and go to whichever listener is
 * stored at that moment.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tg.live.entity.RoomUser;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class RoomUserItemBindingImpl extends FollowBottomDialogBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ID table is passed to mapBindings. The five slots 0 to 4 hold the root, the divider, the
     * name text, the follow button and the avatar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the user changed, bit 2 the listener changed, and bit 4 a full refresh was
     * requested.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The first forwarder has id 1 and the second id 2, and onClick handles both the same way.
     */
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener buttonClickListener;

    public RoomUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoomUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (CircleImageView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.followButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.avatarClickListener = new BindingClickListener(this, 1);
        this.buttonClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone both refreshes the user values and attaches the forwarders, because it
            // passes both the mask 5 and the mask 4.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // 13 selects the user and 2 the listener, matching the ids sent to notifyPropertyChanged.
        // Other ids return false.
        if (13 == variableId) {
            setUser((RoomUser) variable);
        } else if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable RoomUser User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 2 falls outside both masks in executeBindings, so a listener change alone
            // updates no view. The new listener is picked up at the next tap.
            mDirtyFlags |= 2;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RoomUser user = this.mUser;
        final View.OnClickListener clickListener = this.mClickListener;

        String followPhoto = null;
        String nickname = null;
        // Mask 5 covers bits 1 and 4. Example: flags 1 after setUser give 1 & 5 = 1, so the views
        // refresh; flags 2 after setClickListener give 0, so they are left alone.
        long dirtyFlagsApply = dirtyFlags & 5;
        if (dirtyFlagsApply != 0) {
            // With a null user both values stay null and are still written, so the name text gets
            // null and the image call gets a null photo.
            if (user != null) {
                followPhoto = user.getPhoto();
                nickname = user.getNickname();
            }
        }
        // Forwarders are attached only on a full refresh, and they are the same objects each time.
        if ((dirtyFlags & 4) != 0) {
            this.followButton.setOnClickListener(buttonClickListener);
            this.divider.setOnClickListener(avatarClickListener);
        }
        if (dirtyFlagsApply != 0) {
            PhotoView.applyImage(this.avatarView, followPhoto);
            TextViewBindingAdapter.setText(this.nameText, nickname);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listener is read at tap time. If it is null the tap is dropped, and ids other than 1
        // and 2 are ignored.
        final View.OnClickListener clickListener = this.mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
