/*
 * Gives typed access to the five views of the activity_popular_word layout and holds a nullable
 * Integer type variable. Callers get an instance through inflate or bind, and both hand the layout
 * id to ViewDataBinding. ViewDataBinding builds the concrete subclass and passes the views into
 * the protected constructor. The view fields are final and are filled once there; type is read
 * through getType and can only be written through the abstract setType.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class PopularWordBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView returnView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final TextView tipView;

  /**
   * Boxed and nullable, so getType returns null until a subclass's setType stores a value.
   */
  @Bindable
  protected Integer type;

  protected PopularWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentInput, TextView titleView, ImageView returnView, TextView saveView,
      TextView tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInput = contentInput;
    this.titleView = titleView;
    this.returnView = returnView;
    this.saveView = saveView;
    this.tipView = tipView;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return type;
  }

  /**
   * Uses the process-wide default binding component. When attachToRoot is true the inflated layout
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static PopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_popular_word, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater does not apply the root element's layout parameters
   * until a caller adds the view somewhere.
   */
  @NonNull
  public static PopularWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_popular_word, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast expects that view to come from
   * activity_popular_word.
   */
  @NonNull
  public static PopularWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopularWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopularWordBinding)bind(component, view, R.layout.activity_popular_word);
  }
}
