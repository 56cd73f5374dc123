package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the share-a-chat-card dialog; its buttons go to the click listener.
 * Its screen inflates R.layout.share_chatcard_layout through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class ShareChatCardBinding extends ViewDataBinding {
  @Bindable
  protected OnClickListener mClickListener;

  protected ShareChatCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
