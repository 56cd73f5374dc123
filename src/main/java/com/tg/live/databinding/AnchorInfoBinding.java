package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the anchor page's bottom bar (R.layout.anchor_info): follow, and the call button (a user's
 * call, or a star's own video-call entry). The app's mapper names no binding for that layout, so only
 * this type is written.
 */
public abstract class AnchorInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayout;
  @NonNull
  public final TextView tvFollow;
  @NonNull
  public final View viewUserCall;
  @NonNull
  public final ImageView ivCall;
  @NonNull
  public final TextView tvCall;
  @NonNull
  public final View viewVideoCall;

  protected AnchorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLayout, TextView tvFollow, View viewUserCall, ImageView ivCall, TextView tvCall, View viewVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.tvFollow = tvFollow;
    this.viewUserCall = viewUserCall;
    this.ivCall = ivCall;
    this.tvCall = tvCall;
    this.viewVideoCall = viewVideoCall;
  }
}
