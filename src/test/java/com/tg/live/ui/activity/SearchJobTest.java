package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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

/** Job C19: a keyword typed on the search screen lists the users, or the rooms, the server finds. */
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

    @Test
    public void keywordFindsTheRoomsByName() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        ((RadioButton) search.findViewById(R.id.room)).performClick();
        EditText input = search.findViewById(R.id.search);
        input.setText("1");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the room page, added third: the voice room named so first, then the live room under its anchor's nick
        View page = search.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView results = page.findViewById(R.id.result_recycler);
        Jobs.waitFor("the rooms found", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 2000);
        assertEquals("Voice 1", ((TextView) results.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Anchor 1", ((TextView) results.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Room 1", ((TextView) results.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());
        screen.close();
    }
}
