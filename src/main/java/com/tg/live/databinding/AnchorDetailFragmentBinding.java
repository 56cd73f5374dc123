package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tg.live.ui.view.StickyLayout;
import com.tg.live.ui.view.StickyRecyclerView;

/**
 * Binding for the anchor page (R.layout.anchor_detail_fragment_layout): title bar, the pull-to-refresh
 * sticky content (header and the rows list) and the bottom bar. The app's mapper names no binding for
 * that layout, so only this type is written.
 */
public abstract class AnchorDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnchorTitleBarBinding titleBar;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final StickyLayout contentLayout;
  @NonNull
  public final AnchorHeaderBinding header;
  @NonNull
  public final StickyRecyclerView recyclerView;
  @NonNull
  public final AnchorInfoBinding bottomBar;
  @Bindable
  protected OnClickListener mClickListener;

  protected AnchorDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AnchorTitleBarBinding titleBar, SwipeRefreshLayout refreshLayout, StickyLayout contentLayout, AnchorHeaderBinding header, StickyRecyclerView recyclerView, AnchorInfoBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.header = header;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
