/*
 * Abstract binding for R.layout.room_task_item_layout. It holds the six task-row views, an AdInfo2
 * handler and an Integer position, and offers inflate and bind factories. The non-deprecated
 * factories pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind and cast to this type. Subclasses implement setHandler
 * and setPosition and decide how those values reach the views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.ui.view.PhotoView;

public abstract class RoomTaskItemBinding extends ViewDataBinding {
  /**
   * getHandler returns this reference as stored, or null until setHandler is called.
   */
  @androidx.databinding.Bindable protected AdInfo2 mHandler;
  /**
   * A boxed Integer, so it is null until setPosition is called.
   */
  @androidx.databinding.Bindable protected Integer mPosition;

  public final TextView coinGet;

  public final PhotoView icon;

  public final TextView content;

  public final TextView action;

  public final TextView progress;

  public final TextView title;

  /**
   * Only stores the supplied views; the subclass locates and casts them before this call.
   */
  protected RoomTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView coinGet, PhotoView icon, TextView content, TextView action,
                                TextView progress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinGet = coinGet;
    this.icon = icon;
    this.content = content;
    this.action = action;
    this.progress = progress;
    this.title = title;
  }

  public abstract void setHandler(AdInfo2 Handler);

  public abstract void setPosition(Integer Position);

  public AdInfo2 getHandler() {
    return mHandler;
  }

  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Inflates room_task_item_layout into root when attachToRoot is true; with false, root only
   * contributes layout parameters.
   */
  @androidx.annotation.NonNull
  public static RoomTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @androidx.annotation.NonNull
  @Deprecated
  public static RoomTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Throws ClassCastException if the binding created for this layout is not a
    // RoomTaskItemBinding.
    return (RoomTaskItemBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.room_task_item_layout, root, attachToRoot, component);
  }
  @androidx.annotation.NonNull
  public static RoomTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @androidx.annotation.NonNull
  @Deprecated
  public static RoomTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // With a null parent and attach false, the row is returned detached.
    return (RoomTaskItemBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.room_task_item_layout, null, false, component);
  }
  /**
   * Binds a view already inflated from room_task_item_layout, using the default component.
   */
  public static RoomTaskItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RoomTaskItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    return (RoomTaskItemBinding)bind(component, view, R.layout.room_task_item_layout);
  }
}
