/*
 * Declares the binding for fragment_voice_talk: seven final view fields handed in by the
 * subclass's constructor, plus a clickListener value with a getter and an abstract setter. The
 * static inflate and bind methods create or attach an instance for that layout, with the default
 * or an explicit binding component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public abstract class VoiceTalkBinding extends ViewDataBinding {
  /**
   * Held only as a value. The subclass's setter stores it without attaching it to any view, and
   * getClickListener reads it back.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  public final RelativeLayout crownSeat;

  public final ImageView changeCrownSeatIcon;

  public final RecyclerView seatList;

  public final ConstraintLayout rootLayout;

  public final TextView crownUserName;

  public final CircleImageView crownHead;

  public final PhotoView roomBackground;

  /**
   * Parameters are positional: VoiceTalkBindingImpl passes slots 0, 4, 3, 5, 2, 6 and 1 in this
   * order, so any reordering must be mirrored there.
   */
  protected VoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView crownHead, RelativeLayout crownSeat,
      ImageView changeCrownSeatIcon, RecyclerView seatList, TextView crownUserName,
      PhotoView roomBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeCrownSeatIcon = changeCrownSeatIcon;
    this.crownHead = crownHead;
    this.crownSeat = crownSeat;
    this.crownUserName = crownUserName;
    this.rootLayout = rootLayout;
    this.roomBackground = roomBackground;
    this.seatList = seatList;
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Implemented by VoiceTalkBindingImpl, which also reaches it through setVariable with id 2.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public static VoiceTalkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceTalkBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the root is not attached and its layout parameters are not
    // resolved against a container.
    return (VoiceTalkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_talk, null, false, component);
  }

  public static VoiceTalkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceTalkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters.
    return (VoiceTalkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_talk, root, attachToRoot, component);
  }

  public static VoiceTalkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static VoiceTalkBinding bind(View view, Object component) {
    // Returns the binding for a view that is the root of fragment_voice_talk.
    return (VoiceTalkBinding)bind(component, view, R.layout.fragment_voice_talk);
  }
}
