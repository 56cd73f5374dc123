/*
 * Gives typed access to the box_vip_layout views: seven public views plus one bindable click
 * listener. Callers create the views with an inflate overload, or attach to existing views with a
 * bind overload. The overloads that omit a component pass DataBindingUtil's default component. The
 * listener is read back through getListener. setListener is abstract, so the concrete subclass
 * stores the listener and schedules a rebind.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class BoxVipLayoutBinding extends ViewDataBinding {
  public final TextView beautyNum;

  public final PhotoView vipAvatar;

  public final TextView saleIntroduction;

  public final TextView saleTitle;

  public final PhotoView salePic;

  public final TextView vipAction;

  public final View viewTop;

  @Bindable
  protected OnClickListener mListener;

  protected BoxVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beautyNum, PhotoView vipAvatar, TextView saleIntroduction, TextView saleTitle,
      PhotoView salePic, TextView vipAction, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyNum = beautyNum;
    this.vipAvatar = vipAvatar;
    this.saleIntroduction = saleIntroduction;
    this.saleTitle = saleTitle;
    this.salePic = salePic;
    this.vipAction = vipAction;
    this.viewTop = viewTop;
  }

  public abstract void setListener(OnClickListener listener);

  public OnClickListener getListener() {
    return mListener;
  }

  public static BoxVipLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxVipLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing attachToRoot true adds the new views to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.box_vip_layout, root, attachToRoot, component);
  }

  public static BoxVipLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxVipLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.box_vip_layout, null, false, component);
  }

  public static BoxVipLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxVipLayoutBinding bind(View view, Object component) {
    return (BoxVipLayoutBinding)bind(component, view, R.layout.box_vip_layout);
  }
}
