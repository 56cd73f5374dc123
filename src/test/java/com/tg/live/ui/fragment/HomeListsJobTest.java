/*
 * Drives the home screen under Robolectric against a local stub server: the pager built from the
 * server's menu, the nearby page's permission button, and a talent-list refresh left behind by
 * closing the screen. Each test logs in the demo account, waits until the app holder reports a
 * user index other than zero, builds HomeActivity through setup and then waits for the pager's
 * adapter, which is not there straight after setup. The static server is started once before all
 * tests and stopped after them, so every test talks to the same instance. Each test finishes and
 * closes its activity before the next one starts.
 */
package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.databinding.HotLiveItemBinding;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The home page builds its pages from the server's menu; the talent page lists the live rooms, by their anchors' nicks. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsJobTest {
    /**
     * One stub server for the whole class, started on StubServer's default port by the class-level
     * hooks below.
     */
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
    public void menuPagesAndTheTalentList() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        // The login completes asynchronously, so the home screen is only built once the holder has
        // a user index.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        ViewPager pager = home.findViewById(R.id.vp_content);
        // Waiting for a non-null adapter keeps the title loop from reading the pager before its
        // pages exist.
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        PagerAdapter pages = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles are collected in pager order; String.valueOf turns a null title into the text
        // null instead of throwing, so a missing title shows up as a mismatch in the assert.
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(String.valueOf(pages.getPageTitle(i)));
        }
        // This order fixes the voice page at index 1, nearby at 3 and talent at 4, the positions
        // the rest of this class relies on.
        assertEquals(List.of("热门", "Voice", "New", "Nearby", "Talent"), titles);

        // The talent page is made current before its fragment is fetched, so the fragment's view
        // is read from a page the pager has shown.
        pager.setCurrentItem(4);
        Fragment talent = (Fragment) pages.instantiateItem(pager, 4);
        // Exact class equality, not instanceof: the talent page must be the plain
        // BaseHomeFragment, while page 1 must be the voice fragment.
        assertEquals(BaseHomeFragment.class, talent.getClass());
        assertEquals(HomeVoiceFragment.class, pages.instantiateItem(pager, 1).getClass());
        RecyclerView list = talent.getView().findViewById(R.id.content_list);
        // Three items matches the live rooms the stub server lists; the wait covers both the
        // adapter being attached and its rows arriving.
        Jobs.waitFor("the talent list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        // a card shows its anchor's nick as the app decodes it
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // RecyclerView creates child views only during layout, so without this measure and layout
        // at 1080 by 2000, getChildAt(0) would return null.
        list.layout(0, 0, 1080, 2000);
        // getBinding reads the binding already attached to the first row's view, so the card is
        // checked as the adapter bound it rather than through a fresh inflation.
        HotLiveItemBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Anchor 1", card.tvStatus.getText().toString());
        home.finish();
        screen.close();
    }

    @Test
    public void theNearbyPagesOpenPositionButtonOpensTheAppsPermissions() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.vp_content);
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        // Index 3 is the nearby page in the menu order asserted by the first test.
        pager.setCurrentItem(3);
        // no location permission: the page asks for it
        android.widget.TextView open = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.toHot);
        // Robolectric grants no permission unless a test grants it, so the page shows the
        // open-position text here.
        assertEquals(screen.get().getString(R.string.open_position), open.getText().toString());
        open.performClick();
        // Robolectric records started intents instead of launching them; this takes the next
        // recorded one off its queue.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data must be the package scheme followed by this app's own package name, the form
        // the app-details settings screen takes.
        assertEquals("package:" + screen.get().getPackageName(), next.getDataString());
        screen.get().finish();
        screen.close();
    }

    @Test
    public void leavingTheHomeWhileTheTalentListRefreshes() throws Exception {
        // what a device would die of: an error no subscriber takes
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Installs a global RxJava handler that collects errors with no subscriber left to take
        // them, such as those arriving after a disposal.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(uncaught::add);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.vp_content);
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        pager.setCurrentItem(4);
        View talent = ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        RecyclerView list = talent.findViewById(R.id.content_list);
        Jobs.waitFor("the talent list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // the user pulls the list down (the pull's end calls the layout's listener) and leaves before the new list comes
        java.lang.reflect.Field pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private to SwipeRefreshLayout; setAccessible lets the test fetch the
        // fragment's registered listener and fire a refresh without a touch gesture.
        pulled.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(talent.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // Finishing and closing right after the refresh tears the screen down while the new list
        // is still pending, the case under test.
        screen.get().finish();
        screen.close();
        // The handler is cleared before asserting, so a failed assert does not leave it installed
        // for later tests in the same JVM.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        // Comparing the list's text against [] puts any collected errors into the failure message,
        // which an isEmpty check would not.
        assertEquals("[]", uncaught.toString());
    }
}
