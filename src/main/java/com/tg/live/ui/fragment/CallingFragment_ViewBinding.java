/*
 * Connects CallingFragment's annotated view fields and click handler to an inflated layout, and
 * later disconnects them. ButterKnife.bind finds it by the target class name. The constructor
 * looks up each view by id; the required lookups throw if a view is missing. Taps on the answer
 * and refuse views are routed to target.onClick. unbind nulls every field and removes both
 * listeners, and a second call throws.
 */
package com.tg.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CallingTimeTextView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class CallingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CallingFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View answerView;
    private View refuseView;

    @UiThread
    public CallingFragment_ViewBinding(CallingFragment target, View source) {
        this.target = target;

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
        target.mCallHideGroup = Utils.findRequiredViewAsType(source, R.id.call_hide_group, "field 'mCallHideGroup'", Group.class);
        target.mCallAnchorGroup = Utils.findRequiredViewAsType(source, R.id.call_anchor, "field 'mCallAnchorGroup'", Group.class);
        // The view is fetched as a plain View first so the listener can be attached, then cast to
        // PhotoView from that same view.
        View answer = Utils.findRequiredView(source, R.id.iv_answer, "field 'mIvAnswer' and method 'onClick'");
        target.mIvAnswer = Utils.findOptionalViewAsType(answer, R.id.iv_answer, "field 'mIvAnswer'", PhotoView.class);
        answerView = answer;
        // ButterKnife's debouncing listener drops taps that come in before the previous one has
        // finished posting, so a quick double tap runs onClick once.
        answer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View refuse = Utils.findRequiredView(source, R.id.iv_refuse, "field 'ivRefuse' and method 'onClick'");
        target.ivRefuse = Utils.findOptionalViewAsType(refuse, R.id.iv_refuse, "field 'ivRefuse'", PhotoView.class);
        refuseView = refuse;
        refuse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.callTimeHint = Utils.findRequiredViewAsType(source, R.id.call_time_hint, "field 'callTimeHint'", CallingTimeTextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallingFragment target = this.target;
        // The target is captured and the field cleared first, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvName = null;
        target.mTvUnitPrice = null;
        target.mCallHideGroup = null;
        target.mCallAnchorGroup = null;
        target.mIvAnswer = null;
        target.ivRefuse = null;
        target.constraint = null;
        target.callTimeHint = null;
        target.ivBg = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous classes.
        answerView.setOnClickListener(null);
        answerView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
    }
}
