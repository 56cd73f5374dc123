/*
 * Exposes the comments dialog's nine fixed views as public final fields, plus one bindable click
 * handler. A subclass hands the views over by position through the protected constructor. It also
 * implements setClickHandler, which must store the listener in mClickHandler so that
 * getClickHandler can return it.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.CircleImageView;

/**
 * Binding for the after-call comments dialog: three recommended anchors and their hints.
 * Its screen inflates R.layout.comments_over_layout through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class CommentsOverLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final CircleImageView avatar1;
  @NonNull
  public final CircleImageView avatar2;
  @NonNull
  public final CircleImageView avatar3;
  @NonNull
  public final TextView videoText1;
  @NonNull
  public final TextView videoText2;
  @NonNull
  public final TextView videoText3;
  @NonNull
  public final View hintView1;
  @NonNull
  public final View hintView2;
  @Bindable
  protected OnClickListener mClickHandler;

  /**
   * Views are assigned in parameter order, so the subclass's super call must pass them in this
   * same order or each one lands in the wrong field.
   */
  protected CommentsOverLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3, TextView videoText1, TextView videoText2, TextView videoText3, View hintView1, View hintView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.videoText1 = videoText1;
    this.videoText2 = videoText2;
    this.videoText3 = videoText3;
    this.hintView1 = hintView1;
    this.hintView2 = hintView2;
  }

  public abstract void setClickHandler(@Nullable OnClickListener clickHandler);

  @Nullable
  public OnClickListener getClickHandler() {
    // Returns the last listener passed to setClickHandler, which may be null.
    return mClickHandler;
  }
}
