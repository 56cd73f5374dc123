/*
 * Typed holder for the fragment_send_code layout, exposing a code input field, resend and next
 * buttons, a hint text and the frame that wraps the input. Static inflate and bind overloads
 * resolve the layout resource and cast the library's result to this type, and the forms without a
 * component use DataBindingUtil's default component. Each field is final and assigned once by the
 * constructor from the mapped views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentSendCodeBinding extends ViewDataBinding {
  public final Button btnNext;

  public final TextInputEditText captcha;

  public final FrameLayout layoutSendCode;

  public final Button resend;

  public final TextView tvLogoutHint;

  /**
   * The argument order must line up with the call in FragmentSendCodeBindingImpl, which supplies
   * btnNext from slot 5, captcha from slot 2, layoutSendCode from slot 1, resend from slot 3 and
   * tvLogoutHint from slot 4.
   */
  protected FragmentSendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, TextInputEditText captcha, FrameLayout layoutSendCode, Button resend,
      TextView tvLogoutHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.captcha = captcha;
    this.layoutSendCode = layoutSendCode;
    this.resend = resend;
    this.tvLogoutHint = tvLogoutHint;
  }

  public static FragmentSendCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentSendCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_send_code, root, attachToRoot, component);
  }

  public static FragmentSendCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendCodeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the result is not attached and the caller must
    // add it.
    return (FragmentSendCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_send_code, null, false, component);
  }

  public static FragmentSendCodeBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendCodeBinding bind(View view, Object component) {
    // The cast assumes that the binding the library creates for this layout id is of this type.
    return (FragmentSendCodeBinding)bind(component, view, R.layout.fragment_send_code);
  }
}
