/*
 * Drives the my-orders screen under Robolectric against ApiStubServer, whose address each test
 * puts in the ApiClient server property before anything is opened. Each test first stores a login
 * token, then opens the activity and waits for its pager adapter. It then clicks an indicator
 * title and waits until that page's list has an adapter and its loading view is gone before
 * reading the orders. The three cases are the server's tabs with the remind bar, the local
 * fallback labels after a failed start and a reload, and an account with no orders.
 */
package com.dratalix.shoppingguide.page.point;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.point.adapter.OrderListAdapter;
import com.dratalix.shoppingguide.page.point.adapter.OrderPagerAdapter;
import com.dratalix.shoppingguide.page.point.bean.OrderBean;
import com.dratalix.shoppingguide.util.base.LoginChecker;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, its tabs and each tab's orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        // The app reads this property for its base address; the second test changes it mid-test to
        // make the next request fail or succeed.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so no later test is aimed at a stopped server.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Signs the demo user in on the stand-in and keeps the session as the login screen does. */
    static void signIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Await.first waits for the login call's first result; demo is the account whose five
        // orders, two of them paid, the first test counts.
        LoginChecker.saveToken(context, Await.first(ApiClient.create("http://mapi.shopping.example/")
                .login(Collections.singletonMap("name", "demo"))).getData().getToken());
    }

    static MyOrderActivity openWithTabs() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The tabs arrive asynchronously, so the pager adapter is null for a while after setup();
        // every tab helper casts it and must wait here first.
        Await.until(() -> activity.getViewPager().getAdapter() != null);
        return activity;
    }

    /** Clicks the tab's title and waits for its page's orders. */
    static List<OrderBean> showTab(MyOrderActivity activity, int index) throws Exception {
        // Works only while the activity installs a CommonNavigator; any other navigator type fails
        // this cast.
        CommonNavigator navigator = (CommonNavigator) activity.getMagicIndicator().getNavigator();
        ((View) navigator.getPagerTitleView(index)).performClick();
        MyOrderListView page = page(activity, index);
        // getOrders is read only once loading is GONE, so the list reflects a finished load and
        // not an empty adapter set up before it.
        Await.until(() -> page.getRecyclerOrderList() != null && page.getRecyclerOrderList().getAdapter() != null
                && page.getLinearLoading().getVisibility() == View.GONE);
        return ((OrderListAdapter) page.getRecyclerOrderList().getAdapter()).getOrders();
    }

    static MyOrderListView page(MyOrderActivity activity, int index) {
        // Both page kinds, MyOrderListFragment and MyOrderListLocalFragment, are reached through
        // this MyOrderListView cast.
        return (MyOrderListView) ((OrderPagerAdapter) activity.getViewPager().getAdapter()).getItem(index);
    }

    static String title(MyOrderActivity activity, int index) {
        CommonNavigator navigator = (CommonNavigator) activity.getMagicIndicator().getNavigator();
        return ((TextView) navigator.getPagerTitleView(index)).getText().toString();
    }

    static List<String> numbers(List<OrderBean> orders) {
        List<String> numbers = new ArrayList<>();
        for (OrderBean order : orders) {
            // Joins number and status, e.g. 20261115003 with HAS_PAID gives "20261115003
            // HAS_PAID", so one list comparison checks the order, the filter and the sort.
            numbers.add(order.getOrder_no() + " " + order.getStatus());
        }
        return numbers;
    }

    @Test
    public void signedInUserSeesTheServersTabsAndEachTabOnlyItsStatus() throws Exception {
        signIn();
        MyOrderActivity activity = openWithTabs();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.getRemindLayout().getVisibility());
        // The 2 here matches the two HAS_PAID orders that tab 1 lists below.
        assertEquals("您有2笔订单已付款，到账后可结算", activity.getRemindText().getText().toString());
        assertEquals("已付款", title(activity, 1));
        // With the server's tabs, page 0 is MyOrderListFragment and not the local fragment of the
        // next test.
        assertTrue(page(activity, 0) instanceof MyOrderListFragment);

        List<OrderBean> all = showTab(activity, 0);
        assertEquals(5, all.size());
        assertEquals("20261205005", all.get(0).getOrder_no());
        // Of the five orders, tab 1 keeps only the two paid ones, the higher number first.
        assertEquals(java.util.Arrays.asList("20261115003 HAS_PAID", "20261101001 HAS_PAID"), numbers(showTab(activity, 1)));
        // Clicking a title also moves the pager, so the current item follows the click.
        assertEquals(1, activity.getViewPager().getCurrentItem());

        // The close layout hides the remind bar, and the qs layout brings it back.
        activity.getRemindCloseLayout().performClick();
        assertEquals(View.GONE, activity.getRemindLayout().getVisibility());
        activity.getQsLayout().performClick();
        assertEquals(View.VISIBLE, activity.getRemindLayout().getVisibility());
    }

    @Test
    public void withoutTheServersTabsTheLocalLabelsListTheirStatusAfterAReload() throws Exception {
        signIn();
        // Nothing listens on loopback port 1, so the tab request fails and the activity falls back
        // to its local labels.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        MyOrderActivity activity = openWithTabs();
        assertEquals("全部状态", title(activity, 0));
        assertEquals(View.GONE, activity.getRemindLayout().getVisibility());
        MyOrderListLocalFragment first = (MyOrderListLocalFragment) page(activity, 0);
        // The fallback page's own list request also fails, so its error view appears.
        Await.until(() -> first.getLinearErrorReload().getVisibility() == View.VISIBLE);

        // The property points back at the stub before the click, so the reload reaches a working
        // server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        first.getBtnErrorReload().performClick();
        Await.until(() -> first.getLinearErrorReload().getVisibility() == View.GONE
                && first.getLinearLoading().getVisibility() == View.GONE);
        assertEquals(5, ((OrderListAdapter) first.getRecyclerOrderList().getAdapter()).getOrders().size());
        // The local label for tab 2 lists only the single HAS_LOSE_EFFICACY order.
        assertEquals("已失效", title(activity, 2));
        assertEquals(Collections.singletonList("20261202004 HAS_LOSE_EFFICACY"), numbers(showTab(activity, 2)));
    }

    @Test
    public void aNewUserSeesEmptyTabs() throws Exception {
        // newcomer has no orders on the stub, so the remind bar stays hidden and every tab is
        // empty.
        LoginChecker.saveToken(RuntimeEnvironment.getApplication(), Await.first(ApiClient.create("http://mapi.shopping.example/")
                .login(Collections.singletonMap("name", "newcomer"))).getData().getToken());
        MyOrderActivity activity = openWithTabs();
        assertEquals(View.GONE, activity.getRemindLayout().getVisibility());
        List<OrderBean> orders = showTab(activity, 0);
        assertEquals(0, orders.size());
        // The adapter holds no orders yet reports one item, so its count is not the order count
        // when empty.
        assertEquals(1, page(activity, 0).getRecyclerOrderList().getAdapter().getItemCount());
    }
}
