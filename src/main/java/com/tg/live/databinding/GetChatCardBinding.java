package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the chat-card reward dialog: the card's time and its validity.
 * Its screen inflates R.layout.get_chatcard_layout through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class GetChatCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvValidTime;
  @Bindable
  protected OnClickListener mClickListener;

  protected GetChatCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTime, TextView tvValidTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvValidTime = tvValidTime;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
