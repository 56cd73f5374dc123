/*
 * Connects LoginActivity to its layout through ButterKnife's Unbinder. The constructor looks up
 * each required view in the source, fills the four view fields on the activity, and attaches a
 * DebouncingOnClickListener to eight ids, each forwarding to target.onClick. The eight view fields
 * keep the clicked views so that unbind can detach their listeners later. unbind reverses
 * everything once and then refuses further calls.
 */
package com.tg.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.MatchVideoView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields holds one clicked view, only so unbind can remove its listener.
   */
  private View view2131297418;

  private View view2131297409;

  private View view2131297420;

  private View view2131298240;

  private View view2131297419;

  private View view2131297413;

  private View view2131298220;

  private View view2131296948;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set;
    // LoginActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, and names the field in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MatchVideoView.class);
    // login_guest is both a bound field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.login_guest, "field 'loginGuest' and method 'onClick'");
    target.loginGuest = Utils.castView(view, R.id.login_guest, "field 'loginGuest'", TextView.class);
    view2131297418 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, then calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.guestHint = Utils.findRequiredViewAsType(source, R.id.guest_hint, "field 'guestHint'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // The remaining ids are click targets only; onClick tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'onClick'");
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account, "method 'onClick'");
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_9158, "method 'onClick'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views are no longer reachable through it after
    // unbinding.
    target.videoView = null;
    target.loginGuest = null;
    target.guestHint = null;
    target.cbAgreement = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
