package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;

/** Binding for voice_topic: the room topic's title and content. */
public abstract class VoiceTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTopicTitle;
  @NonNull
  public final TextView tvTopicContent;

  protected VoiceTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTopicTitle, TextView tvTopicContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicContent = tvTopicContent;
  }

  @NonNull
  public static VoiceTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceTopicBinding>inflateInternal(inflater, R.layout.voice_topic, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VoiceTopicBinding>inflateInternal(inflater, R.layout.voice_topic, null, false, component);
  }

  @NonNull
  public static VoiceTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceTopicBinding) bind(component, view, R.layout.voice_topic);
  }
}
