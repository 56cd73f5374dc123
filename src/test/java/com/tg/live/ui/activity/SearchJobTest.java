/*
 * Exercises the search screen's user and room tabs against a local StubServer. Each test logs the
 * demo account in, builds HomeActivity and clicks the search icon inside HomeFragment. It then
 * builds SearchActivity from the intent the home screen started; openRoomSearch also switches to
 * the room tab. Results are read from the tab fragments by their index in the fragment manager: 1
 * for users, 2 for rooms. Every check that depends on a server reply goes through Jobs.waitFor.
 * The home controller is kept in a field so the room tests can close it after openRoomSearch
 * returns.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.HomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The home page's search icon opens the search; a user's ID typed on its user tab finds the user; a keyword on the room tab finds the rooms by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private static final StubServer server = new StubServer();
    /**
     * Set by openRoomSearch and closed by the room tests; userTabFindsTheUserById declares a local
     * of the same name and leaves this field alone.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void userTabFindsTheUserById() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The search icon lives in HomeFragment's view, so the loop looks for that fragment among
        // those the home activity holds.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.getView().findViewById(R.id.search).performClick();
            }
        }
        // getNextStartedActivity consumes the intent; it is checked here and then reused to build
        // the search screen.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, next).setup();
        SearchActivity search = screen.get();
        assertTrue(((RadioButton) search.findViewById(R.id.anchor)).isChecked()); // the hosts page shows first
        search.findViewById(R.id.user).performClick();
        EditText input = search.findViewById(R.id.search);
        assertEquals(search.getString(R.string.search_user_hint), input.getHint().toString());
        // the user page, second of the three, holds the results; an ID no one has finds nothing
        View page = search.getSupportFragmentManager().getFragments().get(1).getView();
        input.setText("99999");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup none = page.findViewById(R.id.no_search_result);
        // The empty-result view turning visible shows that the reply for 99999 has been handled.
        Jobs.waitFor("nothing found", () -> none.getVisibility() == View.VISIBLE);
        assertEquals("Not found", ((TextView) none.getChildAt(0)).getText().toString());
        // 10002 is an ID the server knows, so this search should leave exactly one row in the
        // recycler.
        input.setText("10002");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = page.findViewById(R.id.result_recycler);
        Jobs.waitFor("the search results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, results.getAdapter().getItemCount());
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        // Home is finished before close, so its controller ends it as a finished activity.
        home.get().finish();
        home.close();
    }

    @Test
    public void keywordFindsTheRoomsByName() {
        ActivityController<SearchActivity> screen = openRoomSearch();
        SearchActivity search = screen.get();
        EditText input = search.findViewById(R.id.search);
        // The keyword "1" matches both the voice room "Voice 1" and the live room "Room 1".
        input.setText("1");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the room page, added third: the voice room named so first, then the live room under its anchor's nick
        View page = search.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView results = page.findViewById(R.id.result_recycler);
        // The wait also checks the count, so it cannot stop on a partly filled list.
        Jobs.waitFor("the rooms found", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        // RecyclerView creates child views only in measure and layout, so it is laid out at 1080
        // by 2000 before rows are read with getChildAt.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 2000);
        assertEquals("Voice 1", ((TextView) results.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Anchor 1", ((TextView) results.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Room 1", ((TextView) results.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void roomHistoryShowsTheTenNewestSearches() {
        ActivityController<SearchActivity> screen = openRoomSearch();
        SearchActivity search = screen.get();
        EditText input = search.findViewById(R.id.search);
        View page = search.getSupportFragmentManager().getFragments().get(2).getView();
        View none = page.findViewById(R.id.no_search_result);
        // eleven searches that find nothing, each typed into a cleared box
        for (int i = 1; i <= 11; i++) {
            input.setText("zq" + i);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The next keyword is typed only after this search has been answered, so each search
            // finishes in order.
            Jobs.waitFor("search " + i, () -> none.getVisibility() == View.VISIBLE);
            input.setText("");
        }
        // the cleared box shows the history: the ten newest keywords, newest first
        RecyclerView history = page.findViewById(R.id.current_recycler);
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 1080, 400);
        // Eleven searches were saved but ten are shown, so the oldest, zq1, has dropped out.
        assertEquals(10, history.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            // Position i holds zq(11 - i): position 0 is zq11 and position 9 is zq2. The 400-pixel
            // layout must fit all ten rows, or findViewHolderForAdapterPosition returns null here.
            assertEquals("zq" + (11 - i), ((TextView) history.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        screen.close();
        home.get().finish();
        home.close();
    }

    /** Demo logs in, taps the home page's search and then the rooms tab. */
    private ActivityController<SearchActivity> openRoomSearch() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // Stored in the field, not a local, so the calling test can finish and close the home
        // screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.getView().findViewById(R.id.search).performClick();
            }
        }
        // The started intent is used straight away; unlike the user-tab test, its target class is
        // not asserted.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        ((RadioButton) screen.get().findViewById(R.id.room)).performClick();
        return screen;
    }
}
