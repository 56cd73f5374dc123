/*
 * Base binding for the df_voice_room_game layout, whose one typed view is a RecyclerView, plus the
 * static inflate and bind entry points. Each inflate and bind overload ends in inflateInternal or
 * bind with R.layout.df_voice_room_game and casts the result to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class VoiceRoomGameBinding extends ViewDataBinding {

  /** A field (androidx.recyclerview.widget.RecyclerView) mapped from resource. */
  @Nullable
  public final RecyclerView recyclerView;

  // The RecyclerView is stored once in a final field, and a null argument leaves it null.
  protected VoiceRoomGameBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static VoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a bindingComponent pass androidx.databinding.DataBindingUtil.getDefaultComponent() in its place.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the library maps R.layout.df_voice_room_game to a binding of
    // another type.
    return (VoiceRoomGameBinding)inflateInternal(inflater, R.layout.df_voice_room_game, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument form below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return (VoiceRoomGameBinding)inflateInternal(inflater, R.layout.df_voice_room_game, null, false, bindingComponent);
  }

  @NonNull
  public static VoiceRoomGameBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceRoomGameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already come from R.layout.df_voice_room_game for the cast to hold.
    return (VoiceRoomGameBinding)bind(bindingComponent, view, R.layout.df_voice_room_game);
  }
}
