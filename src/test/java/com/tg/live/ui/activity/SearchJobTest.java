package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job C19: a keyword typed on the search screen lists the users the server finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void keywordListsTheFoundUsers() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        EditText input = search.findViewById(R.id.search);
        input.setText("anchor");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the anchor page, shown first, holds the results
        View page = search.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView results = page.findViewById(R.id.result_recycler);
        Jobs.waitFor("the search results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals(3, results.getAdapter().getItemCount());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }
}
