/*
 * Finds the four views VoiceSortFragment needs by ID in the inflated layout and assigns them to
 * its fields, failing if a view is missing or of the wrong type. unbind detaches the fragment and
 * nulls those fields.
 */
package com.tg.live.ui.module.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public class VoiceSortFragment_ViewBinding implements Unbinder {
    private VoiceSortFragment target;

    public VoiceSortFragment_ViewBinding(VoiceSortFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the error message thrown when the ID is missing or the
        // view cannot be cast.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", LoadMoreRecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", LinearLayout.class);
        target.toHot = Utils.findRequiredViewAsType(source, R.id.toHot, "field 'toHot'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceSortFragment target = this.target;
        // Each binder can be unbound only once. VoiceSortFragment makes a new one in every
        // onCreateView, so one onDestroyView per view keeps this from throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.toHot = null;
    }
}
