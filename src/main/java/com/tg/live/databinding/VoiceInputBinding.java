/*
 * Exposes the views of the view_voice_input layout plus one bindable click listener, and provides
 * inflate and bind entry points for that layout. The fields are filled once from the subclass's
 * mapped view array. mClickListener is the only bindable state: setClickListener in the subclass
 * writes it and getClickListener reads it. Clicks on the send label, send button, voice icon and
 * divider are forwarded to whatever value it holds when the click happens.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.FasterLayout;
import com.tg.live.ui.view.SlideSwitch;

public abstract class VoiceInputBinding extends ViewDataBinding {
  public final TextView sendLabel;

  public final Button sendButton;

  public final AtEditText editInput;

  public final FasterLayout fasterInput;

  public final ConstraintLayout inputLayout;

  public final ImageView emojiIcon;

  public final ImageView voiceIcon;

  public final AudioRecordButton recordButton;

  public final ConstraintLayout rootLayout;

  public final SlideSwitch slideSwitch;

  /**
   * Declared as a plain View; the subclass gives it a click listener, so it is a tap target as
   * well.
   */
  public final View divider;

  /**
   * Null until setClickListener is called; while it is null, clicks on the wired views are
   * ignored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The order must match the subclass's casts. The two ConstraintLayout and the two ImageView
   * arguments could be swapped without a compile error, but the wrong views would be wired.
   */
  protected VoiceInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sendLabel, Button sendButton, AtEditText editInput, FasterLayout fasterInput,
      ConstraintLayout inputLayout, ImageView emojiIcon, ImageView voiceIcon,
      AudioRecordButton recordButton, ConstraintLayout rootLayout, SlideSwitch slideSwitch,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendLabel = sendLabel;
    this.sendButton = sendButton;
    this.editInput = editInput;
    this.fasterInput = fasterInput;
    this.inputLayout = inputLayout;
    this.emojiIcon = emojiIcon;
    this.voiceIcon = voiceIcon;
    this.recordButton = recordButton;
    this.rootLayout = rootLayout;
    this.slideSwitch = slideSwitch;
    this.divider = divider;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x1 and notifies property 2 before requesting a
   * rebind.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);

  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates view_voice_input; root provides the layout params and, when attachToRoot is true,
   * also receives the view as a child.
   */
  public static VoiceInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (VoiceInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_voice_input, root, attachToRoot, bindingComponent);
  }

  public static VoiceInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceInputBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (VoiceInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_voice_input, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view tree from view_voice_input instead of inflating one.
   */
  public static VoiceInputBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceInputBinding bind(View view, Object bindingComponent) {
    return (VoiceInputBinding)bind(bindingComponent, view, R.layout.view_voice_input);
  }
}
