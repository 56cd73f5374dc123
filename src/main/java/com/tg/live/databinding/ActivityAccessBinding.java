/*
 * Gives typed access to the fourteen views of the activity_access layout and a bindable click
 * listener. Static factories either inflate that layout or attach to a view tree already inflated
 * from it. The overloads without a component fetch DataBindingUtil's default component and forward
 * to the deprecated overloads, which pass the layout id to ViewDataBinding. Subclasses receive
 * each view through the protected constructor and supply setClickListener.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class ActivityAccessBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final Group group;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final TextView tvSeventh;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  @NonNull
  public final View viewFourth;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive already resolved from the inflated layout and are stored unchanged in declaration
   * order; the first three arguments go straight to ViewDataBinding.
   */
  protected ActivityAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, Group group, PhotoView photoView, TextView tvFirst, TextView tvSecond,
      TextView tvThird, TextView tvFourth, TextView tvFifth, TextView tvSixth, TextView tvSeventh,
      View viewFirst, View viewSecond, View viewThird, View viewFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.group = group;
    this.photoView = photoView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.viewFourth = viewFourth;
  }

  /**
   * Abstract, so the concrete binding decides how the listener reaches mClickListener and the
   * views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the chain ends in inflateInternal with a null root and attachToRoot
    // false, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccessBinding>inflateInternal(inflater, R.layout.activity_access, null, false, component);
  }

  @NonNull
  public static ActivityAccessBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_access; it forwards with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the result is cast to this
    // type.
    return (ActivityAccessBinding)bind(component, view, R.layout.activity_access);
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccessBinding>inflateInternal(inflater, R.layout.activity_access, root, attachToRoot, component);
  }
}
