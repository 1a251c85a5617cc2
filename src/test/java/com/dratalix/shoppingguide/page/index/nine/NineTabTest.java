/*
 * Runs the launcher under Robolectric with a stub API server and switches to its nine tab. The
 * tests check the navigation entries and the pager and tab strip built from the server, the goods
 * of the first and a chosen tab, refresh being enabled only while the app bar is fully open,
 * reloading after the error view, navigation clicks and push links that open gather lists, and the
 * static views the tab releases when the launcher is destroyed. setUp points ApiClient at a fresh
 * server before each test and tearDown clears the property and stops that server.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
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

    /**
     * Switches tabs without waiting; each caller awaits whatever part of the tab it needs.
     */
    private IndexActivity openNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_NINE);
        return activity;
    }

    private static IndexNineNewFragment nine(IndexActivity activity) {
        return (IndexNineNewFragment) activity.getTabFragment(IndexActivity.TAB_NINE);
    }

    private static NineNewListFragment page(IndexNineNewFragment nine, int index) {
        // Takes the fragment from the adapter's getItem; callers then read that fragment's list,
        // so they depend on it being the page the pager shows.
        return (NineNewListFragment) ((FragmentPagerAdapter) nine.viewpager.getAdapter()).getItem(index);
    }

    /** The titles a tab's list shows, once it shows any. */
    private static List<String> shownTitles(NineNewListFragment page) throws Exception {
        // The recycler and its adapter are checked for null first, because a page's view may not
        // have been created yet when this is called.
        Await.until(() -> page.recyclerGoodsList != null && page.recyclerGoodsList.getAdapter() != null
                && page.recyclerGoodsList.getAdapter().getItemCount() > 0);
        GoodsListAdapter adapter = (GoodsListAdapter) page.recyclerGoodsList.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void nineTabShowsNavigationTabsAndTheFirstTabsGoods() throws Exception {
        IndexNineNewFragment nine = nine(openNineTab());
        Await.until(() -> nine.viewpager.getAdapter() != null);

        assertEquals(3, nine.recyclerNineNewNavigation.getAdapter().getItemCount());
        PagerAdapter pages = nine.viewpager.getAdapter();
        assertEquals(5, pages.getCount());
        // The strip has one tab per pager page.
        assertEquals(5, nine.getTabLayout().getTabCount());
        assertEquals("精选", nine.getTabLayout().getTab(0).getText().toString());
        // every goods up to 60 yuan, best sellers first
        assertEquals(Arrays.asList("纯棉短袖T恤男夏季宽松", "保温杯316不锈钢大容量", "洗衣凝珠持久留香50颗", "儿童绘本0-3岁早教",
                "夏季防晒衣女冰丝", "抽纸家用实惠装24包", "坚果礼盒每日混合坚果", "瑜伽垫加厚防滑"), shownTitles(page(nine, 0)));
    }

    @Test
    public void choosingATabLoadsThatTabsGoods() throws Exception {
        IndexNineNewFragment nine = nine(openNineTab());
        Await.until(() -> nine.viewpager.getAdapter() != null);
        // Tab 0's goods are awaited first, so its loading has ended before the switch.
        shownTitles(page(nine, 0));

        // Clicking a tab both moves the pager and loads that tab's goods.
        nine.getTabLayout().getTab(2).performClick();

        assertEquals(2, nine.viewpager.getCurrentItem());
        assertEquals(Arrays.asList("保温杯316不锈钢大容量", "夏季防晒衣女冰丝", "瑜伽垫加厚防滑"), shownTitles(page(nine, 2)));
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheAppBarIsFullyOpen() throws Exception {
        IndexNineNewFragment nine = nine(openNineTab());
        // A measured navigation list means layout has run, so the app bar has a range it can
        // collapse over.
        Await.until(() -> nine.recyclerNineNewNavigation.getHeight() > 0);
        assertTrue(nine.getSwipeLayout().isRefreshEnabled());

        // Collapsing without animation makes the offset negative at once, and refresh must turn
        // off because the bar is no longer fully open.
        nine.getAppBarLayout().setExpanded(false, false);
        Await.until(() -> !nine.getSwipeLayout().isRefreshEnabled());
        assertTrue(IndexNineNewFragment.appBarOffset < 0);

        nine.getAppBarLayout().setExpanded(true, false);
        Await.until(() -> nine.getSwipeLayout().isRefreshEnabled());
        // The static offset reads exactly 0 only when fully expanded, which is the single value
        // that enables refresh.
        assertEquals(0, IndexNineNewFragment.appBarOffset);
    }

    @Test
    public void withoutTheServerTheErrorViewReloadsTheTab() throws Exception {
        // The server is stopped before the launcher is built, so the tab's first request fails
        // while the property still names the dead server.
        server.stop();
        IndexNineNewFragment nine = nine(openNineTab());
        Await.until(() -> nine.linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nine.linearLoading.getVisibility());

        server = ApiStubServer.start(0);
        // The new server has a new port, so the property is updated before the reload click for
        // the reload request to reach it.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        nine.btnErrorReload.performClick();

        Await.until(() -> nine.viewpager.getAdapter() != null);
        assertEquals(View.GONE, nine.linearErrorReload.getVisibility());
        // After the reload, tab 0 shows the same 8 goods as in the first test.
        assertEquals(8, shownTitles(page(nine, 0)).size());
    }

    @Test
    public void navigationEntriesOpenTheirGatherLists() throws Exception {
        IndexActivity activity = openNineTab();
        IndexNineNewFragment nine = nine(activity);
        // The entries must be laid out as children before they can be clicked.
        Await.until(() -> nine.recyclerNineNewNavigation.getChildCount() == 3);

        // Entry 0 opens the plain gather list with its title and tag; entry 2 opens the snap
        // gather list.
        nine.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent gather = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        assertEquals("30元封顶", gather.getStringExtra("intent_title"));
        assertEquals("under30", gather.getStringExtra("intent_tag"));

        nine.recyclerNineNewNavigation.getChildAt(2).performClick();
        Intent snap = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), snap.getComponent().getClassName());
        assertEquals("snap", snap.getStringExtra("intent_tag"));
    }

    @Test
    public void aPushedAddressOpensTheGatherItNames() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.selectTab(IndexActivity.TAB_NINE);
        Await.until(() -> nine(activity).recyclerNineNewNavigation.getChildCount() == 3);

        IntentDataBean push = new IntentDataBean();
        // The tag in the pushed URL's query selects the gather, whose title then comes from the
        // navigation data rather than from the push.
        push.setUrl("http://m.shopping.example/nine?tag=digital");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));

        Intent gather = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        assertEquals("数码好物", gather.getStringExtra("intent_title"));
    }

    /**
     * No server wait is needed: the float button layout is set as soon as the tab is selected, and
     * destroying the launcher must clear both static views.
     */
    @Test
    public void leavingTheLauncherLetsGoOfTheTabsViews() {
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        launcher.get().selectTab(IndexActivity.TAB_NINE);
        assertNotNull(IndexNineNewFragment.getFloatBtnLayout());
        launcher.pause().stop().destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }
}
