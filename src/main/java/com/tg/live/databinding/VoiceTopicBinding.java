/*
 * Declares the binding type for a layout with two text views, exposing them as public final fields
 * that a concrete subclass fills.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding for voice_topic: the room topic's title and content. */
public abstract class VoiceTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTopicTitle;
  @NonNull
  public final TextView tvTopicContent;

  /**
   * Both views arrive already found in the inflated layout; the field count goes straight to
   * ViewDataBinding.
   */
  protected VoiceTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTopicTitle, TextView tvTopicContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicContent = tvTopicContent;
  }
}
