/*
 * Declares the invite dialog's seven child views as public final fields, set once by the
 * constructor, and one bindable click listener. AnchorInviteDialogBinding supplies the setter and
 * the mapped views.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.PhotoView;

/** Binding for anchor_invite_dialog: the inviting anchor's head, name, label and address, and the refuse and accept buttons. */
public abstract class AnchorInviteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;
  @NonNull
  public final PhotoView ivHead;
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView refuse;
  @NonNull
  public final TextView btnOk;
  /**
   * AnchorInviteDialogBinding's onClick reads this at click time, so a new value takes effect
   * without rebinding.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Arguments arrive in the subclass's slot order, 1 to 7; the root, slot 0, is kept by the
   * subclass.
   */
  protected AnchorInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout content, PhotoView ivHead, TextView tvNickname, TextView tvLabel, TextView tvAddress, TextView refuse, TextView btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivHead = ivHead;
    this.tvNickname = tvNickname;
    this.tvLabel = tvLabel;
    this.tvAddress = tvAddress;
    this.refuse = refuse;
    this.btnOk = btnOk;
  }

  /**
   * The subclass's version also notifies property id 2 and requests a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
