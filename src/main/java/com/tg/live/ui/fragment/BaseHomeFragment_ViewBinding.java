/*
 * Connects BaseHomeFragment's annotated view fields to the views of an inflated layout, and sends
 * clicks on toHot to the fragment's onClick. The constructor does every lookup at once, and each
 * lookup is required, so a missing id or a wrong view type fails at bind time rather than on first
 * use. unbind reverses all of this and may be called only once.
 */
package com.tg.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.ui.view.StickyLayout;

public class BaseHomeFragment_ViewBinding implements Unbinder {
  private BaseHomeFragment target;

  private View sourceView;

  public BaseHomeFragment_ViewBinding(final BaseHomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    // toHot is both a bound field and a click source, so its view is kept in sourceView to remove
    // the listener in unbind.
    sourceView = Utils.findRequiredView(source, R.id.toHot, "field 'toHot' and method 'onClick'");
    target.toHot = Utils.castView(sourceView, R.id.toHot, "field 'toHot'", TextView.class);
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // calls onClick once.
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stick_layout, "field 'stickyLayout'", StickyLayout.class);
    target.open_position_tip = Utils.findRequiredViewAsType(source, R.id.open_position_tip, "field 'open_position_tip'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHomeFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.no_data_image = null;
    target.toHot = null;
    target.stickyLayout = null;
    target.open_position_tip = null;
    target.banner = null;
    target.tv_title = null;

    // Removing the listener drops the view's reference to target, so a detached view no longer
    // keeps the fragment reachable.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
