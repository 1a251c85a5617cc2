/*
 * Checks the brand, discount and half-fare screens, each started with an intent_title extra and
 * brought to resumed under Robolectric. Each screen fills a CustomTabLayout with tabs from the
 * stub server and fills the pager's current page with goods. Helpers reach that page through the
 * FragmentPagerAdapter's fragment view and wait until its goods adapter holds a given count.
 * Failures are forced by aiming the server property at a port with no server, and undone by aiming
 * it back at the stub before a reload or refresh.
 */
package com.dratalix.shoppingguide.page.tabbed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.brand.BrandActivity;
import com.dratalix.shoppingguide.page.discount.DiscountActivity;
import com.dratalix.shoppingguide.page.halffare.HalfFareNewActivity;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The brand, discount and half-fare pages, started by their Intents against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabbedGoodsPagesTest {
    /**
     * No server is started on this loopback port, so requests sent here are expected to fail and
     * take the error paths.
     */
    private static final String DEAD_SERVER = "http://127.0.0.1:9/";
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

    private static <T extends Activity> T start(Class<T> type, String title) {
        // The brand test reads this extra back from tv_title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("intent_title", title);
        // setup() takes the activity from create to resumed; the tabs and goods still load later,
        // so callers wait on them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> tabTitles(Activity activity) {
        CustomTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        List<String> titles = new ArrayList<>();
        // An empty list means the tabs have not loaded yet, which the tests wait past by polling
        // the count.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTab(i).getText().toString());
        }
        return titles;
    }

    /** The view with the id on the pager's current page. */
    private static View onPage(Activity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The fragment's view is null until it has been created, so callers treat null as not
        // ready yet.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(id);
    }

    private static GoodsListAdapter goodsOnPage(Activity activity) {
        RecyclerView list = (RecyclerView) onPage(activity, R.id.swipe_target);
        // swipe_target is the scrolling child inside the page's SwipeToLoadLayout, here the goods
        // RecyclerView.
        return list == null ? null : (GoodsListAdapter) list.getAdapter();
    }

    private static List<String> goodsIds(GoodsListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Ids are kept in display order, so a comparison checks the sort as well as the
            // contents.
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    private static void awaitGoods(Activity activity, int count) throws Exception {
        // goodsOnPage is null while the page or list is not ready, so the condition keeps waiting
        // instead of throwing.
        Await.until(() -> goodsOnPage(activity) != null && goodsOnPage(activity).getItemCount() == count);
    }

    /**
     * Clicking the tab switches the pager page, as the different goods awaited after each call
     * show.
     */
    private static void selectTab(Activity activity, int index) {
        ((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTab(index).performClick();
    }

    @Test
    public void brandPageShowsCategoriesAndATabSwitchLoadsThatCategorysBrandsAndGoods() throws Exception {
        BrandActivity activity = start(BrandActivity.class, "品牌特卖");
        Await.until(() -> tabTitles(activity).size() == 3);
        assertEquals(Arrays.asList("服饰鞋包", "居家日用", "食品生鲜"), tabTitles(activity));
        assertEquals("品牌特卖", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        awaitGoods(activity, 3);
        assertEquals(Arrays.asList("1", "6", "5"), goodsIds(goodsOnPage(activity)));
        // recycler_brand_bac on the first category's page lists two brands.
        assertEquals(2, ((RecyclerView) onPage(activity, R.id.recycler_brand_bac)).getAdapter().getItemCount());

        selectTab(activity, 1);
        awaitGoods(activity, 4);
        // Tab 1 loads its own set of four goods, none of them among the first tab's three.
        assertEquals(Arrays.asList("4", "7", "11", "2"), goodsIds(goodsOnPage(activity)));
    }

    @Test
    public void aSecondBrandPageLeavesTheFirstItsOwnPager() throws Exception {
        BrandActivity first = start(BrandActivity.class, "品牌特卖");
        start(BrandActivity.class, "品牌特卖");
        awaitGoods(first, 3);
        // findViewById searches only the first activity's layout, so equality shows getViewPager
        // still returns the first activity's own pager after a second one starts.
        assertEquals(first.findViewById(R.id.viewpager), first.getViewPager());
    }

    @Test
    public void tabsThatCannotLoadShowTheErrorViewAndItsReloadLoadsThem() throws Exception {
        System.setProperty(ApiClient.SERVER_PROPERTY, DEAD_SERVER);
        BrandActivity activity = start(BrandActivity.class, "品牌特卖");
        View error = activity.findViewById(R.id.linear_net_error_reload);
        // With no server, the category request fails: the error view shows and loading ends
        // hidden.
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        // With the property back on the stub, reload fetches the categories, the three titles
        // appear and the error view hides.
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        Await.until(() -> tabTitles(activity).size() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void discountPageListsEachTabsGoodsBestDiscountFirstAndAnEmptyTabShowsTheEmptyView() throws Exception {
        DiscountActivity activity = start(DiscountActivity.class, "折上折");
        Await.until(() -> tabTitles(activity).size() == 4);
        // The tabs are discount thresholds; the first lists all nine goods, with id 2 first as the
        // best discount.
        assertEquals(Arrays.asList("全部折扣", "8折以下", "7.5折以下", "5折以下"), tabTitles(activity));
        awaitGoods(activity, 9);
        assertEquals("2", goodsOnPage(activity).getItem(0).getId());

        selectTab(activity, 2);
        awaitGoods(activity, 3);
        // The 7.5折以下 tab keeps three goods, again best discount first.
        assertEquals(Arrays.asList("2", "8", "1"), goodsIds(goodsOnPage(activity)));
        // The empty view stays GONE because this list has goods.
        assertEquals(View.GONE, onPage(activity, R.id.relative_empty_base).getVisibility());

        selectTab(activity, 3);
        // The 5折以下 tab has no goods, so the test waits for the empty view and then expects an
        // adapter with zero items.
        Await.until(() -> onPage(activity, R.id.relative_empty_base) != null
                && onPage(activity, R.id.relative_empty_base).getVisibility() == View.VISIBLE);
        assertEquals(0, goodsOnPage(activity).getItemCount());
    }

    @Test
    public void aFailedRefreshShowsTheListsErrorViewAndItsReloadBringsTheGoodsBack() throws Exception {
        DiscountActivity activity = start(DiscountActivity.class, "折上折");
        awaitGoods(activity, 9);
        // Taken from the current page before the server is broken, so later checks look at the
        // same view instances.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) onPage(activity, R.id.swipeToLoadLayout);
        View error = onPage(activity, R.id.linear_net_error_reload);

        System.setProperty(ApiClient.SERVER_PROPERTY, DEAD_SERVER);
        // Calls the refresh listener directly, in place of a pull gesture.
        swipe.setRefreshing(true);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        // A failed refresh must end the refreshing state as well as show the error view.
        assertFalse(swipe.isRefreshing());

        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        onPage(activity, R.id.btn_net_error_reload).performClick();
        // Waits for both the hidden error view and the ended refresh, then expects the same nine
        // goods as before the failure.
        Await.until(() -> error.getVisibility() == View.GONE && !swipe.isRefreshing());
        assertEquals(9, goodsOnPage(activity).getItemCount());
    }

    @Test
    public void halfFarePageShowsRoundsWithTheirGoodsAtHalfPriceAndAnEmptyRoundShowsTheEmptyView() throws Exception {
        HalfFareNewActivity activity = start(HalfFareNewActivity.class, "每日半价");
        Await.until(() -> tabTitles(activity).size() == 3);
        assertEquals(Arrays.asList("10:00", "15:00", "20:00"), tabTitles(activity));
        awaitGoods(activity, 3);
        assertEquals(Arrays.asList("2", "8", "11"), goodsIds(goodsOnPage(activity)));
        // The first round's first good, id 2, shows price 24.5.
        assertEquals("24.5", goodsOnPage(activity).getItem(0).getPrice());
        // The skeleton placeholder must be gone once the goods are shown.
        assertEquals(View.GONE, onPage(activity, R.id.skeleton_root).getVisibility());

        selectTab(activity, 2);
        // The 20:00 round has no goods, so its empty view must become visible.
        Await.until(() -> onPage(activity, R.id.relative_empty_base) != null
                && onPage(activity, R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }
}
