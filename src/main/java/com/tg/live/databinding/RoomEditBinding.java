/*
 * Exposes the two EditText fields of activity_room_edit and a nullable Integer type. The concrete
 * binding uses type to decide whether extraInput is shown. Instances come from inflate or bind,
 * which pass the layout id to ViewDataBinding to create the concrete subclass. setType is
 * abstract, so every change to type goes through that subclass.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class RoomEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText extraInput;

  @NonNull
  public final EditText titleInput;

  /**
   * Null until setType runs; getType returns it unchanged.
   */
  @Bindable
  protected Integer type;

  protected RoomEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText extraInput, EditText titleInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInput = extraInput;
    this.titleInput = titleInput;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return type;
  }

  /**
   * Uses the default binding component. With attachToRoot true the layout is added to root;
   * otherwise root only provides layout parameters.
   */
  @NonNull
  public static RoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's XML layout parameters are not applied.
   */
  @NonNull
  public static RoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_edit, null, false, component);
  }

  /**
   * Wraps an already-inflated view; the cast expects it to come from activity_room_edit.
   */
  @NonNull
  public static RoomEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomEditBinding)bind(component, view, R.layout.activity_room_edit);
  }
}
