package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for the anchor's impressions page (R.layout.anchor_impression_layout): title bar and the tag
 * labels. The app's mapper names no binding for that layout, so only this type is written.
 */
public abstract class AnchorImpressionBinding extends ViewDataBinding {
  @NonNull
  public final AnchorTitleBarBinding header;
  @NonNull
  public final FlexboxLayout tagLayout;
  @Bindable
  protected OnClickListener mClickListener;

  protected AnchorImpressionBinding(Object _bindingComponent, View _root, int _localFieldCount, AnchorTitleBarBinding header, FlexboxLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.tagLayout = tagLayout;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
