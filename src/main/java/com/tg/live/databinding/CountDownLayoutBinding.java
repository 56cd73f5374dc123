package com.tg.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.PhotoView;

/**
 * Binding for the call count-down dialog: animation, time, message, hint and action button.
 * Its screen inflates R.layout.count_down_fragment through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class CountDownLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final PhotoView animView;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView actionButton;

  protected CountDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, PhotoView animView, TextView timeText, TextView messageText, TextView hintText, TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.animView = animView;
    this.timeText = timeText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.actionButton = actionButton;
  }
}
