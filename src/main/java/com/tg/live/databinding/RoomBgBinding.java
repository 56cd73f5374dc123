/*
 * Exposes the three views of activity_room_bg, a PhotoView, a RecyclerView and a Toolbar, with no
 * data variables. Instances come from inflate or bind, which give the layout id to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass and passes the views into the
 * protected constructor, where each final field is set once.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class RoomBgBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the order the concrete subclass pulls views out of its bindings
   * array.
   */
  protected RoomBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component. root is either the parent the layout is attached to or,
   * with attachToRoot false, only the source of layout parameters.
   */
  @NonNull
  public static RoomBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_bg, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the root element's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static RoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_bg, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_room_bg; the cast depends on that layout.
   */
  @NonNull
  public static RoomBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomBgBinding)bind(component, view, R.layout.activity_room_bg);
  }
}
