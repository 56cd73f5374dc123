package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.live.ui.view.PhotoView;

/**
 * Binding for the video-call dialog: head, title, the config list and the auto-answer switch.
 * Its screen inflates R.layout.call_video_df through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class CallVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContent;
  @NonNull
  public final PhotoView ivHead;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final RecyclerView rvConfig;
  @NonNull
  public final TextView tvAuto;
  @NonNull
  public final View viewAutoTip;

  protected CallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutContent, PhotoView ivHead, TextView tvTitle, RecyclerView rvConfig, TextView tvAuto, View viewAutoTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.ivHead = ivHead;
    this.tvTitle = tvTitle;
    this.rvConfig = rvConfig;
    this.tvAuto = tvAuto;
    this.viewAutoTip = viewAutoTip;
  }
}
