/*
 * Runs the launcher activity under Robolectric against a stub API server and checks its home tab.
 * It covers the tab strip and pager built from the server's tabs, the pick, category and web pages
 * inside the pager, the category popup and back-key handling, the error view when the server can't
 * be reached, push intents, and the static views the home tab holds across launchers. Most tests
 * go through start(), which must run first: it starts the server, points ApiClient at it through a
 * system property, and waits until the pager has an adapter. tearDown then undoes that property,
 * the global Rx error handler and the server.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    /**
     * Every test here assigns this, either through start() or directly in the server-down test,
     * because tearDown stops it unconditionally.
     */
    private ApiStubServer server;
    /**
     * The controller for the activity start() built, kept so the two-launcher test can destroy
     * this first launcher on its own while the second stays alive.
     */
    private ActivityController<IndexActivity> launcher;

    @After
    public void tearDown() {
        // The property and the Rx plugins are JVM-wide state, so they are cleared here; otherwise
        // the next test's activity would reach a stopped server or report into an old error list.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        RxJavaPlugins.reset();
        server.stop();
    }

    private IndexActivity start() throws Exception {
        // Port 0 asks for any free port, so the URL has to be read back from the server rather
        // than built.
        server = ApiStubServer.start(0);
        // Set before setup(), so the requests the activity makes while it is being created already
        // go to this server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = launcher.get();
        // A null pager adapter means the home tabs are not built yet; callers expect the pages to
        // exist once this returns.
        Await.until(() -> pager(activity).getAdapter() != null);
        return activity;
    }

    static ViewPager pager(IndexActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    /** The home tab's page fragment at the tab index. */
    static Fragment page(IndexActivity activity, int index) {
        // Pages are matched by their "page_index" argument rather than by position, because the
        // child fragment manager lists only the fragments it currently holds, not one per tab.
        for (Fragment f : activity.getTabFragment(IndexActivity.TAB_HOME).getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("page_index") == index) {
                return f;
            }
        }
        // A page the pager has not created, or has already let go of, fails the test here instead
        // of returning null.
        throw new AssertionError("no page " + index);
    }

    /** Whether the two views share rows of the window (the pager may still be scrolling sideways). */
    static boolean rowsOverlap(View a, View b) {
        // Only vertical positions are compared, so a page still sliding in sideways counts by its
        // rows alone; the same array is reused for the second view once a's top is saved.
        int[] at = new int[2];
        a.getLocationInWindow(at);
        int aTop = at[1];
        b.getLocationInWindow(at);
        // The two row ranges overlap when each starts before the other ends; for a at 100 with
        // height 50 and b at 150 with height 40, 100 < 190 holds but 150 < 150 fails, so views
        // that only touch do not overlap.
        return aTop < at[1] + b.getHeight() && at[1] < aTop + a.getHeight();
    }

    @Test
    public void theAppStartsOnTheHomeTabWithTheServersTabsPickGoodsAndHotWord() throws Exception {
        IndexActivity activity = start();
        assertEquals(IndexActivity.TAB_HOME, activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tab_index_home).isSelected());
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals("精选", tabs.getTab(0).getText().toString());
        assertEquals("好物专栏", tabs.getTab(5).getText().toString());
        // Page 0's name shows once: on the fixed label, not again in the strip.
        assertEquals(View.GONE, tabs.getTab(0).getVisibility());
        assertEquals(View.VISIBLE, tabs.getTab(1).getVisibility());
        assertEquals("精选", ((TextView) activity.findViewById(R.id.tv_index_home_pick_fixation)).getText().toString());
        TextView hotWord = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The hot word arrives separately from the tabs, so it is still awaited after start() has
        // returned.
        Await.until(() -> "保温杯".equals(hotWord.getText().toString()));

        HomePickNewFragment pick = (HomePickNewFragment) page(activity, 0);
        Await.until(() -> pick.recyclerNewsArrival.getAdapter().getItemCount() == 12);
        GoodsListAdapter goods = (GoodsListAdapter) pick.recyclerNewsArrival.getAdapter();
        assertEquals("纯棉短袖T恤男夏季宽松", goods.getItem(0).getTitle());

        // Setting the layout refreshing starts a reload; the count staying at 12 once it ends
        // shows that the reload replaced the list rather than adding to it.
        pick.mSwipeToLoadLayout.setRefreshing(true);
        Await.until(() -> !pick.mSwipeToLoadLayout.isRefreshing());
        assertEquals(12, goods.getItemCount());

        tabs.getTab(2).performClick();
        assertEquals(2, pager(activity).getCurrentItem());
    }

    @Test
    public void aCategoryTabShowsItsGoodsInTheSortBarsOrder() throws Exception {
        IndexActivity activity = start();
        // Page 1 is a category page, so its view and request exist only after the pager moves
        // there.
        pager(activity).setCurrentItem(1);
        HomeCategoryNewFragment category = (HomeCategoryNewFragment) page(activity, 1);
        Await.until(() -> category.recyclerGoodsList.getAdapter().getItemCount() == 3);
        GoodsListAdapter goods = (GoodsListAdapter) category.recyclerGoodsList.getAdapter();
        assertEquals("1", goods.getItem(0).getId());
        // The fixed bar shown off page 0 covers nothing of the page's sort bar.
        View fixedBar = activity.findViewById(R.id.linear_index_home_pick_fixation_base3);
        assertEquals(View.VISIBLE, fixedBar.getVisibility());
        assertTrue(category.orderView.getHeight() > 0);
        assertFalse(rowsOverlap(fixedBar, category.orderView));
        // Both clicks are made before waiting, so the order checked is the one reached after the
        // second click: id 9 first and id 5 third.
        View price = category.orderView.getChildAt(2);
        price.performClick();
        price.performClick();
        Await.until(() -> "9".equals(goods.getItem(0).getId()));
        assertEquals("5", goods.getItem(2).getId());
    }

    @Test
    public void theCategoryPopupOpensJumpsToATabAndClosesOnBack() throws Exception {
        IndexActivity activity = start();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(6, grid.getAdapter().getCount());

        // With the popup open, the back key is consumed to close it; idling the main looper for a
        // second lets the posted hiding run before visibility is checked.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, pop.getVisibility());
        // Once the popup is closed, back is no longer consumed (even with a null event), so it can
        // pass on to the activity.
        assertFalse(IndexHomeNewFragment.handleKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // Position 3 in the popup grid selects the pager page with the same index.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager(activity).getCurrentItem());
    }

    @Test
    public void aCategoryPageLeftBeforeItsGoodsArriveEndsItsRequest() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Rx errors that no subscriber can receive end up in this list instead of the default
        // handler.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        IndexActivity activity = start();
        pager(activity).setCurrentItem(1, false);
        HomeCategoryNewFragment category = (HomeCategoryNewFragment) page(activity, 1);
        // Jumping to page 5 without scrolling puts page 1 outside the pager's kept range, so its
        // view is destroyed while its goods request may still be outstanding.
        pager(activity).setCurrentItem(5, false);
        assertNull(category.getView());
        long end = System.currentTimeMillis() + 1000;
        // Waits a full second of wall time so a late response to the abandoned request has time to
        // arrive; comparing with "[]" puts any collected errors into the failure message.
        Await.until(() -> System.currentTimeMillis() > end);
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void theWebColumnLoadsItsPageFromTheServer() throws Exception {
        IndexActivity activity = start();
        pager(activity).setCurrentItem(5);
        HomeWebColumnFragment web = (HomeWebColumnFragment) page(activity, 5);
        // The web column's WebView must load the stub server's "web/column1" path.
        Await.until(() -> (server.url() + "web/column1").equals(shadowOf(web.webviewColumn).getLastLoadedUrl()));
    }

    @Test
    public void withTheServerDownTheErrorViewShowsAndReloadBringsTheTabs() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port that is free right now, so nothing
        // answers there when the activity makes its first requests.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        // start() is skipped here because the server must be down while the activity is created.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        Await.until(() -> error.getVisibility() == View.VISIBLE);

        // The stub now listens on the port already in the system property, so the reload reaches
        // it without the property being set again.
        server = ApiStubServer.start(port);
        error.findViewById(R.id.btn_net_error_reload).performClick();
        // Both conditions are awaited together because the error view is hidden only once the tabs
        // have been rebuilt.
        Await.until(() -> pager(activity).getAdapter() != null && error.getVisibility() == View.GONE);
        assertEquals(6, pager(activity).getAdapter().getCount());
    }

    @Test
    public void aNewIntentReachesTheHomeTab() throws Exception {
        IndexActivity activity = start();
        IntentDataBean link = new IntentDataBean();
        // A bean of type 6 with this URL must come out as an ACTION_VIEW intent carrying the same
        // URL.
        link.setType(6);
        link.setUrl("http://mapi.shopping.example/web/column1");
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", link);
        activity.onNewIntent(push);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link.getUrl(), opened.getDataString());
    }

    @Test
    public void aSecondLauncherLeavesTheFirstItsPickPageAndLeavingEachLetsGoOfOnlyItsViews() throws Exception {
        IndexActivity first = start();
        HomePickNewFragment pick = (HomePickNewFragment) page(first, 0);
        Await.until(() -> pick.recyclerNewsArrival.getAdapter().getItemCount() == 12);
        ActivityController<IndexActivity> second = Robolectric.buildActivity(IndexActivity.class).setup();
        Await.until(() -> pager(second.get()).getAdapter() != null
                && ((HomePickNewFragment) page(second.get(), 0)).recyclerNewsArrival.getAdapter() != null);

        // The first launcher's pick page still completes a refresh after the second launcher
        // exists, so building the second did not take over the first one's page.
        pick.mSwipeToLoadLayout.setRefreshing(true);
        Await.until(() -> !pick.mSwipeToLoadLayout.isRefreshing());

        // Destroying the first launcher must leave the static float button pointing at the second
        // launcher's view, not clear it or keep the destroyed one.
        launcher.pause().stop().destroy();
        View secondHome = second.get().getTabFragment(IndexActivity.TAB_HOME).getView();
        assertSame(secondHome.findViewById(R.id.relative_float_btn), IndexHomeNewFragment.getFloatBtnRelative());
        second.pause().stop().destroy();
        // Once the last launcher is gone, every static view reference is null, so no destroyed
        // view stays reachable.
        assertNull(IndexHomeNewFragment.getFloatBtnRelative());
        assertNull(IndexHomeNewFragment.getBannerView());
        assertNull(IndexHomeNewFragment.viewPager);
    }
}
