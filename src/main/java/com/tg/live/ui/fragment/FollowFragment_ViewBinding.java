/*
 * Binds FollowFragment's view fields to the views under a given root, wires five clickable views
 * to listeners, and undoes all of it in unbind. The constructor looks up each id in source, checks
 * the view's type and writes it into a field of the target. For the clickable ids it also keeps
 * the view in a private field and sets a listener built from this binding and the target. unbind
 * clears the target reference first, nulls every bound field, then detaches and drops each
 * listener, so a second call throws.
 */
package com.tg.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class FollowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as a repeated call.
   */
  private FollowFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View lookMore1v1View;
  private View lookMoreVoiceView;
  private View follow1v1View;
  private View followLiveView;
  private View followVoiceView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mFwVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.fw_video_recyclerView, "field 'mFwVideoRecyclerView'", RecyclerView.class);
    target.mFwLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.fw_live_recyclerView, "field 'mFwLiveRecyclerView'", RecyclerView.class);
    target.mFwVoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.fw_voice_recyclerView, "field 'mFwVoiceRecyclerView'", RecyclerView.class);
    target.voiceNum = Utils.findRequiredViewAsType(source, R.id.voice_num, "field 'voiceNum'", TextView.class);
    target.liveNum = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNum'", TextView.class);
    target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
    target.mRecyclerVoice = Utils.findRequiredViewAsType(source, R.id.recycler_voice, "field 'mRecyclerVoice'", RecyclerView.class);
    target.mRecycler1v1 = Utils.findRequiredViewAsType(source, R.id.recycler_1v1, "field 'mRecycler1v1'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_living = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    // Each clickable id is looked up once, cast into its field where there is one, remembered, and
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.look_more_1v1, "field 'mLookMore1v1' and method 'onClick'");
    target.mLookMore1v1 = Utils.castView(view, R.id.look_more_1v1, "field 'mLookMore1v1'", TextView.class);
    lookMore1v1View = view;
    view.setOnClickListener(new FollowLookMore1v1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.look_more_voice, "field 'mLookMoreVoice' and method 'onClick'");
    target.mLookMoreVoice = Utils.castView(view, R.id.look_more_voice, "field 'mLookMoreVoice'", TextView.class);
    lookMoreVoiceView = view;
    view.setOnClickListener(new FollowLookMoreVoiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.follow_1v1, "field 'follow_1v1' and method 'onClick'");
    target.follow_1v1 = Utils.castView(view, R.id.follow_1v1, "field 'follow_1v1'", ConstraintLayout.class);
    follow1v1View = view;
    view.setOnClickListener(new Follow1v1ClickListener(this, target));
    target.show_1v1 = Utils.findRequiredViewAsType(source, R.id.show_1v1, "field 'show_1v1'", RelativeLayout.class);
    target.show_voice = Utils.findRequiredViewAsType(source, R.id.show_voice, "field 'show_voice'", RelativeLayout.class);
    // follow_live and follow_voice only get listeners, because the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.follow_live, "method 'onClick'");
    followLiveView = view;
    view.setOnClickListener(new FollowLiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.follow_voice, "method 'onClick'");
    followVoiceView = view;
    view.setOnClickListener(new FollowVoiceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Checked and cleared before anything else, so a second call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFwVideoRecyclerView = null;
    target.mFwLiveRecyclerView = null;
    target.mFwVoiceRecyclerView = null;
    target.voiceNum = null;
    target.liveNum = null;
    target.videoNum = null;
    target.mRecyclerVoice = null;
    target.mRecycler1v1 = null;
    target.swipeRefreshLayout = null;
    target.tv_living = null;
    target.mLookMore1v1 = null;
    target.mLookMoreVoice = null;
    target.follow_1v1 = null;
    target.show_1v1 = null;
    target.show_voice = null;

    // Detaching stops the views from holding listeners that were built with the target.
    lookMore1v1View.setOnClickListener(null);
    lookMore1v1View = null;
    lookMoreVoiceView.setOnClickListener(null);
    lookMoreVoiceView = null;
    follow1v1View.setOnClickListener(null);
    follow1v1View = null;
    followLiveView.setOnClickListener(null);
    followLiveView = null;
    followVoiceView.setOnClickListener(null);
    followVoiceView = null;
  }
}
