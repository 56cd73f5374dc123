package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.entity.ExChangeBaby;

/**
 * Binding for the exchange dialog: the count and its add and remove buttons, over the coin model.
 * Its screen inflates R.layout.exchange_dialog_layout through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class ExchangeDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemove;
  @NonNull
  public final EditText etCount;
  @NonNull
  public final ImageView ivAdd;
  @Bindable
  protected OnClickListener mClickListener;
  @Bindable
  protected ExChangeBaby mExChangeBaby;

  protected ExchangeDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRemove, EditText etCount, ImageView ivAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.etCount = etCount;
    this.ivAdd = ivAdd;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setExChangeBaby(@Nullable ExChangeBaby exChangeBaby);

  @Nullable
  public ExChangeBaby getExChangeBaby() {
    return mExChangeBaby;
  }
}
