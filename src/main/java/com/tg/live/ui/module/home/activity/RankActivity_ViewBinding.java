/*
 * Binds RankActivity's flRank field to the view with id flRank and sets it back to null on unbind.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.tg.live.ui.module.home.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    public RankActivity_ViewBinding(RankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no flRank view or if that view is not a
        // FrameLayout.
        target.flRank = Utils.findRequiredViewAsType(source, R.id.flRank, "field 'flRank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRank = null;
    }
}
