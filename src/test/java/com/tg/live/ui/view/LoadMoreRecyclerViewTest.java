/*
 * Tests that LoadMoreRecyclerView calls its load-more listener when the last adapter item comes
 * into view. The listener's boolean return decides whether the view enters a loading state, and
 * that state blocks further calls until setLoading(false). Each test sets up a linear layout
 * manager and a fixed-size adapter, then gives the view an exact size.
 */
package com.tg.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    /**
     * Adapter of count blank views, each 100 by 100 px, so a view of a given height shows height /
     * 100 rows.
     */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> items(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    /**
     * Fixes the view at exactly 100 px wide and the given height; the view has no size and shows
     * no rows until this runs.
     */
    private static void layout(RecyclerView view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, height);
    }

    @Test
    public void lastItemInSightAsksForMoreOnceWhileLoading() {
        LoadMoreRecyclerView view = new LoadMoreRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(items(10));
        int[] asked = new int[1];
        view.setOnLoadMoreListener(() -> {
            asked[0]++;
            return true;
        });

        // Ten 100 px rows in a 500 px view show rows 0 to 4, so the last item is out of sight and
        // nothing is asked yet.
        layout(view, 500);
        assertEquals(0, asked[0]);

        // Content is 1000 px against a 500 px viewport, so this scroll reaches row 9.
        view.scrollBy(0, 500);
        assertEquals(1, asked[0]);
        assertTrue(view.isLoading());

        // While loading, leaving the last item and coming back must not ask again.
        view.scrollBy(0, -50);
        view.scrollBy(0, 50);
        assertEquals(1, asked[0]);

        view.setLoading(false);
        view.scrollBy(0, -50);
        view.scrollBy(0, 50);
        assertEquals(2, asked[0]);
    }

    @Test
    public void noLoadStartedLeavesItIdle() {
        LoadMoreRecyclerView view = new LoadMoreRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(items(2));
        int[] asked = new int[1];
        view.setOnLoadMoreListener(() -> {
            asked[0]++;
            return false;
        });

        layout(view, 500);
        // Both rows fit in 500 px, so the first layout already shows the last item; returning
        // false keeps the view idle.
        assertEquals(1, asked[0]);
        assertFalse(view.isLoading());
    }
}
