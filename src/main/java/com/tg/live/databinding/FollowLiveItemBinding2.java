/*
 * Holds a room row's four views as final fields, set once by a subclass through the protected
 * constructor. There are no variables or setters, so callers fill the views directly.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.PhotoView;

/** Binding for item_voice_recom, one recommended voice room: cover, name, listener count and lock. */
public abstract class FollowLiveItemBinding2 extends ViewDataBinding {
  @NonNull
  public final PhotoView avatar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView allNum;
  @NonNull
  public final ImageView lockIcon;

  /**
   * The subclass must pass the views in this parameter order.
   */
  protected FollowLiveItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, PhotoView avatar, TextView name, TextView allNum, ImageView lockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
    this.allNum = allNum;
    this.lockIcon = lockIcon;
  }
}
