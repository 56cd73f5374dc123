package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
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
  @Bindable
  protected View.OnClickListener mClickListener;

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

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static AnchorInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnchorInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnchorInviteBinding>inflateInternal(inflater, R.layout.anchor_invite_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AnchorInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnchorInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnchorInviteBinding>inflateInternal(inflater, R.layout.anchor_invite_dialog, null, false, component);
  }

  @NonNull
  public static AnchorInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnchorInviteBinding) bind(component, view, R.layout.anchor_invite_dialog);
  }
}
