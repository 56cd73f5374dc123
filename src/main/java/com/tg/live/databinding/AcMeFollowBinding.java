/*
 * Typed view holder for the ac_me_follow layout, exposing its tab strip and its pager as fields.
 * Callers either inflate the layout through the static inflate overloads or attach to an existing
 * view through bind. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the ones that take it, which cast the ViewDataBinding returned by the
 * library to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SlidingTabLayout;

public abstract class AcMeFollowBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views the layout was inflated into, and never reassigned.
   */
  public final SlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  protected AcMeFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static AcMeFollowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMeFollowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AcMeFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ac_me_follow, root, attachToRoot, component);
  }

  public static AcMeFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMeFollowBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and false means the inflated root is not attached anywhere, so the
    // caller must add it to a view hierarchy itself.
    return (AcMeFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ac_me_follow, null, false, component);
  }

  public static AcMeFollowBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMeFollowBinding bind(View view, Object component) {
    return (AcMeFollowBinding)bind(component, view, R.layout.ac_me_follow);
  }
}
