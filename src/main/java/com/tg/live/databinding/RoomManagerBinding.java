/*
 * Exposes the two views of activity_room_manager, a RecyclerView and a TextInputEditText search
 * field, with no data variables. Instances come from inflate or bind, which hand the layout id to
 * ViewDataBinding. ViewDataBinding creates the concrete subclass and passes the views into the
 * protected constructor, where each final field is assigned once.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class RoomManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchInput;

  /**
   * The parameter order is recyclerView then searchInput; the concrete subclass must pass its
   * array slots in that order.
   */
  protected RoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextInputEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static RoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater does not apply the root element's XML layout
   * parameters.
   */
  @NonNull
  public static RoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_manager, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_room_manager; the cast depends on that layout.
   */
  @NonNull
  public static RoomManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomManagerBinding)bind(component, view, R.layout.activity_room_manager);
  }
}
