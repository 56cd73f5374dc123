/*
 * Connects PersonalIntroductionFragment's annotated fields and handlers to views found in the
 * source view. The constructor casts et_input, tv_tip and btn_ok into the fragment fields. It
 * routes text changes to textChanged and clicks to onViewClicked. It keeps the edit view, its
 * watcher and the button so that unbind can detach exactly the listeners it attached and then
 * clear the fragment fields.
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

public class PersonalIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then fails.
   */
  private PersonalIntroductionFragment target;

  private View etInputView;
  private TextWatcher textWatcher;
  private View btnOkView;

  @UiThread
  public PersonalIntroductionFragment_ViewBinding(PersonalIntroductionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and puts the description string into the
    // error message.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'textChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are
    // intentionally empty.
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
    // The debouncing listener collapses rapid repeated taps into one call, so OK cannot save and
    // navigate back twice.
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
    PersonalIntroductionFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvTip = null;
    target.btnOk = null;

    ((TextView) etInputView).removeTextChangedListener(textWatcher);
    // The watcher is removed using the same reference that was added, so it must stay non-null
    // until that point.
    textWatcher = null;
    etInputView = null;
    // Removes the click listener so the button no longer holds this binding or the fragment.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
