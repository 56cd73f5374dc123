/*
 * Wires PersonalitySignatureFragment to its layout. It finds et_input, tv_tip and btn_ok and
 * assigns them to the fragment fields. Each text change goes to textChanged, and each debounced
 * click on btn_ok goes to onViewClicked. The edit view, the watcher and the button are kept so
 * that unbind can remove those same listeners and null every field it set, which releases the
 * fragment's view references.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class PersonalitySignatureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private PersonalitySignatureFragment target;

  private View etInputView;
  private TextWatcher textWatcher;
  private View btnOkView;

  @UiThread
  public PersonalitySignatureFragment_ViewBinding(PersonalitySignatureFragment target, View source) {
    this.target = target;

    View view;
    // Throws if et_input is missing; the text names the field and the method for the message.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'textChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // Only onTextChanged matters to the fragment, so the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Debouncing ignores taps that repeat before the previous one is handled, so one save runs per
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalitySignatureFragment target = this.target;
    // A repeated unbind is rejected with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvTip = null;
    target.btnOk = null;

    ((TextView) etInputView).removeTextChangedListener(textWatcher);
    // Cleared only after removal, because removeTextChangedListener needs the original watcher
    // reference.
    textWatcher = null;
    etInputView = null;
    // Detaching the listener drops the button's hold on this binding and its target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
