/*
 * Declares one list row's four views as public final fields, filled once by a subclass's
 * constructor.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.PhotoView;

/** Binding for actv_list_layout, one activity in the list: picture, title, start time and state. */
public abstract class AdItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPic;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvStartTime;
  @NonNull
  public final TextView tvState;

  /**
   * The fields are stored as passed, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView ivPic, TextView tvTitle, TextView tvStartTime, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
  }
}
