/*
 * Tests the DDQ tab of IndexActivity, whose IndexDdqNewFragment shows rounds in an indicator list
 * above a pager of IndexDdqNewListFragment pages. The expected values come from the
 * ApiStubServer's own ddq/rounds and ddq/goods-list replies, fetched directly with get(). A page
 * is found among the tab's child fragments by its page_index argument, and shown() reads the row
 * titles from its RecyclerView. The cases cover opening on the running round, selecting rounds,
 * failed loads and refreshes with reload, the pull-down gesture for a hidden rounds bar, and
 * clearing the static views on destroy.
 */
package com.dratalix.shoppingguide.page.index.ddq;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTabTest {
    /**
     * Port 1 on the loopback address, where the tests expect every request to fail. It is used to
     * force the error views.
     */
    private static final String NO_SERVER = "http://127.0.0.1:1/";
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    private IndexDdqNewFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_DDQ);
        return (IndexDdqNewFragment) activity.getTabFragment(IndexActivity.TAB_DDQ);
    }

    /**
     * Fetches a route straight from the server and returns only the data member of the reply. A
     * route may carry extra parameters, as in ddq/goods-list&round=....
     */
    private JsonElement get(String route) throws Exception {
        return new JsonParser().parse(new InputStreamReader(new URL(server.url() + "api?r=" + route).openStream(),
                StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }

    /**
     * Pages are matched by their page_index argument, not by their place in the fragment list.
     * Null means no page with that index has been created yet.
     */
    private static IndexDdqNewListFragment page(IndexDdqNewFragment tab, int index) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page_index") == index) {
                return (IndexDdqNewListFragment) fragment;
            }
        }
        return null;
    }

    /** The titles of the page's rows; "empty" for the empty module. */
    private static List<String> shown(IndexDdqNewListFragment page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.getRecyclerView();
        // Only rows attached as children are read, so a long list gives just its laid-out rows,
        // and a null RecyclerView gives an empty list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_goods_title);
            // A row without a goods title but with the empty frame counts as "empty". Any other
            // row becomes "?", so an unexpected row fails the comparison.
            titles.add(title != null ? title.getText().toString()
                    : list.getChildAt(i).findViewById(R.id.frame_empty_base) != null ? "empty" : "?");
        }
        return titles;
    }

    private static List<String> awaitShown(IndexDdqNewFragment tab, int index) throws Exception {
        // The page is looked up again on each check, because it may only be created during the
        // wait. The wait ends once the page shows at least one row.
        Await.until(() -> page(tab, index) != null && !shown(page(tab, index)).isEmpty());
        return shown(page(tab, index));
    }

    @Test
    public void theTabShowsTheRoundsAndOpensTheRunningRoundWithItsGoods() throws Exception {
        IndexDdqNewFragment tab = openTab();
        JsonArray rounds = get("ddq/rounds").getAsJsonArray();
        Await.until(() -> tab.getRecyclerIndicator().getChildCount() > 0);
        assertEquals(View.VISIBLE, tab.getTabBackground().getVisibility());
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
        assertEquals(rounds.size(), tab.getRecyclerIndicator().getAdapter().getItemCount());
        // running ends as the index of the last round with status 1, or 0 if no round has it. For
        // example, statuses 2, 1, 0 give 1.
        int running = 0;
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject round = rounds.get(i).getAsJsonObject();
            // Only rounds that have an attached indicator view are compared, because a round
            // without a child view has no text to read.
            if (i < tab.getRecyclerIndicator().getChildCount()) {
                assertEquals(round.get("round_show").getAsString() + "\n" + round.get("status_show").getAsString(),
                        ((TextView) tab.getRecyclerIndicator().getChildAt(i)).getText().toString());
            }
            running = round.get("status").getAsInt() == 1 ? i : running;
        }
        assertEquals(running, tab.getViewPager().getCurrentItem());

        List<String> expected = new ArrayList<>();
        String round = rounds.get(running).getAsJsonObject().get("round").getAsString();
        for (JsonElement goods : get("ddq/goods-list&round=" + round).getAsJsonObject().getAsJsonArray("list")) {
            expected.add(goods.getAsJsonObject().get("title").getAsString());
        }
        // If the running round has no goods on the server, its page is expected to show a single
        // empty row.
        assertEquals(expected.isEmpty() ? Collections.singletonList("empty") : expected, awaitShown(tab, running));
    }

    @Test
    public void selectingARoundShowsItsGoodsAndAnEmptyRoundShowsTheEmptyModule() throws Exception {
        IndexDdqNewFragment tab = openTab();
        // More than three indicators must be attached so that index 3 can be tapped.
        Await.until(() -> tab.getRecyclerIndicator().getChildCount() > 3);

        tab.getRecyclerIndicator().getChildAt(1).performClick();
        assertEquals(1, tab.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("保温杯316不锈钢大容量", "夏季防晒衣女冰丝", "瑜伽垫加厚防滑"), awaitShown(tab, 1));
        assertTrue(tab.getRecyclerIndicator().getChildAt(1).isSelected());

        tab.getRecyclerIndicator().getChildAt(3).performClick();
        // Round 3 has no goods on the server, so its page shows only the empty module.
        assertEquals(Collections.singletonList("empty"), awaitShown(tab, 3));
    }

    @Test
    public void aFailedLoadOfTheRoundsShowsTheErrorViewAndReloadLoadsThem() throws Exception {
        System.setProperty(ApiClient.SERVER_PROPERTY, NO_SERVER);
        IndexDdqNewFragment tab = openTab();
        Await.until(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());

        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        tab.getErrorReloadButton().performClick();
        Await.until(() -> tab.getRecyclerIndicator().getChildCount() > 0);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void aRefreshLoadsTheRoundAgainAndAFailedOneShowsTheErrorViewWithItsReload() throws Exception {
        IndexDdqNewFragment tab = openTab();
        Await.until(() -> tab.getRecyclerIndicator().getChildCount() > 1);
        tab.getRecyclerIndicator().getChildAt(1).performClick();
        List<String> goods = awaitShown(tab, 1);
        IndexDdqNewListFragment page = page(tab, 1);

        System.setProperty(ApiClient.SERVER_PROPERTY, NO_SERVER);
        // Starting a refresh while the server is unreachable must end the refresh and show the
        // page's own error view.
        page.getSwipeLayout().setRefreshing(true);
        Await.until(() -> !page.getSwipeLayout().isRefreshing());
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());

        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        page.getErrorReloadButton().performClick();
        // The reload counts as done once the error and loading views are both gone. The refresh
        // after it must list the same goods as before.
        Await.until(() -> page.getErrorReloadLayout().getVisibility() == View.GONE
                && page.getLoadingLayout().getVisibility() == View.GONE);
        page.getSwipeLayout().setRefreshing(true);
        Await.until(() -> !page.getSwipeLayout().isRefreshing());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        assertEquals(goods, shown(page));
    }

    @Test
    public void aPullDownOpensTheHiddenRoundsBarInsteadOfRefreshingAndEachGestureCountsFromItsStart() throws Exception {
        IndexDdqNewFragment tab = openTab();
        Await.until(() -> page(tab, tab.getViewPager().getCurrentItem()) != null);
        IndexDdqNewListFragment page = page(tab, tab.getViewPager().getCurrentItem());
        View.OnTouchListener touch = shadowOf(page.getSwipeLayout()).getOnTouchListener();
        // A negative app bar offset puts the rounds bar out of view. The offset is static, so it
        // is set back to 0 at the end.
        IndexDdqNewFragment.appBarOffset = -40;

        // First gesture: down at y 500, then a move up to 100.
        touch.onTouch(page.getSwipeLayout(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        touch.onTouch(page.getSwipeLayout(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // Second gesture: down at 600, then a move to 590. That is 90 below the first gesture's
        // start but 10 above this one's, and refresh stays enabled, so the distance is measured
        // from the latest down.
        touch.onTouch(page.getSwipeLayout(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        touch.onTouch(page.getSwipeLayout(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 590, 0));
        assertTrue(page.getSwipeLayout().isRefreshEnabled());

        // 650 is 50 below this gesture's start, a pull-down that turns refresh off so the hidden
        // rounds bar opens instead.
        touch.onTouch(page.getSwipeLayout(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 650, 0));
        assertFalse(page.getSwipeLayout().isRefreshEnabled());
        IndexDdqNewFragment.appBarOffset = 0;
    }

    @Test
    public void leavingTheLauncherLetsGoOfTheTabsViews() {
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        launcher.get().selectTab(IndexActivity.TAB_DDQ);
        // The float button is reached through a static getter. It is non-null while the tab is
        // shown and must be null after destroy, along with appBarLayout.
        assertNotNull(IndexDdqNewFragment.getRelativeFloatBtn());
        launcher.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.appBarLayout);
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
    }
}
