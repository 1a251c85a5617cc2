/*
 * Tests the order search screen, which is reached by clicking the right button on my orders and
 * built from the Intent that the click records. setUp starts the stub server, aims ApiClient at it
 * and signs in through MyOrderActivityTest's helper, so every test has a session before opening.
 * search types a number, taps search, checks that loading shows at once and waits for it to hide
 * before reading the result adapter.
 */
package com.dratalix.shoppingguide.page.point;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.point.adapter.OrderListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order search, opened by my orders' right button. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderSearchActivityTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        MyOrderActivityTest.signIn();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    private static MyOrderSearchActivity openFromMyOrders() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openWithTabs();
        orders.getRightButtonLayout().performClick();
        // Robolectric records the started activity instead of launching it, so the Intent is
        // taken, checked for the search class and then used to build the screen with any extras it
        // carries.
        Intent started = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderSearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MyOrderSearchActivity.class, started).setup().get();
    }

    private static OrderListAdapter search(MyOrderSearchActivity activity, String orderNo) throws Exception {
        activity.getOrderNoEditText().setText(orderNo);
        activity.getSearchLayout().performClick();
        // Loading must already be visible right after the click, which shows that the tap began a
        // search.
        assertEquals(View.VISIBLE, activity.getLinearLoading().getVisibility());
        Await.until(() -> activity.getLinearLoading().getVisibility() == View.GONE);
        return (OrderListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_order_search_result)).getAdapter();
    }

    @Test
    public void anOrderIsFoundByItsNumberAndAnUnknownNumberFindsNone() throws Exception {
        MyOrderSearchActivity activity = openFromMyOrders();
        // The surrounding spaces are expected to be ignored: " 20261202004 " still finds the one
        // expired order.
        OrderListAdapter result = search(activity, " 20261202004 ");
        assertEquals(1, result.getOrders().size());
        assertEquals("HAS_LOSE_EFFICACY", result.getOrders().get(0).getStatus());
        assertEquals("夏季防晒衣女冰丝", result.getOrders().get(0).getTitle());

        result = search(activity, "20261202999");
        assertEquals(0, result.getOrders().size());
        // Zero orders but one adapter item, as on the empty my-orders tab.
        assertEquals(1, result.getItemCount());
    }

    @Test
    public void anEmptyNumberIsRefusedWithAMessageAndNoRequest() throws Exception {
        MyOrderSearchActivity activity = openFromMyOrders();
        AtomicInteger requests = new AtomicInteger();
        // A loopback server on a free port counts every request and answers 500; the property is
        // aimed at it, so any request the search made would be counted instead of reaching the
        // stub.
        HttpServer counter = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        counter.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
        });
        counter.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + counter.getAddress().getPort() + "/");
        try {
            activity.getOrderNoEditText().setText("   ");
            activity.getSearchLayout().performClick();
            // The sleep gives a background request time to arrive. Idling the main looper then
            // runs posted UI work, such as the toast, before the asserts.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.getLinearLoading().getVisibility());
            // Zero requests shows that input of only spaces is refused before any network call.
            assertEquals(0, requests.get());
        } finally {
            // In finally, so a failed assert still releases the counter's port.
            counter.stop(0);
        }
    }
}
