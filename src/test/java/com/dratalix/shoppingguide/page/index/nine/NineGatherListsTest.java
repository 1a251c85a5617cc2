/*
 * Opens the plain and snap gather list screens directly, with the title and tag extras a
 * navigation entry passes, against a stub API server that setUp starts fresh for each test. The
 * tests check the title, the goods shown in server order, that a pull refresh keeps the same
 * count, and that a tag the server does not know ends in the error view with an empty list.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;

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

@RunWith(RobolectricTestRunner.class)
public class NineGatherListsTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        // Set before any activity is built, so the first list request goes to this server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Starts the list as a navigation entry does. */
    private static <T extends Activity> T open(Class<T> screen, String title, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        // Building with this Intent makes its extras the activity's own intent; setup() carries it
        // through to resumed, which starts the first load.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> shownTitles(RecyclerView list) throws Exception {
        // Waits for a non-empty list, so this can't confirm an empty one; the error test reads the
        // count directly instead.
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void gatherListShowsItsTitleAndTheGathersGoods() throws Exception {
        NineGatherGoodsListActivity gather = open(NineGatherGoodsListActivity.class, "30元封顶", "under30");

        assertEquals("30元封顶", gather.tvGoodsListTitle.getText().toString());
        assertEquals(Arrays.asList("纯棉短袖T恤男夏季宽松", "洗衣凝珠持久留香50颗", "儿童绘本0-3岁早教"),
                shownTitles(gather.getRecyclerGoodsList()));
        assertEquals(View.GONE, gather.getLinearLoading().getVisibility());
    }

    @Test
    public void snapGatherListShowsItsGoodsAndAPullLoadsThemAgain() throws Exception {
        NineGatherSnapGoodsListActivity snap = open(NineGatherSnapGoodsListActivity.class, "限时快抢", "snap");

        assertEquals("限时快抢", snap.tvGoodsListTitle.getText().toString());
        assertEquals(7, shownTitles(snap.getRecyclerGoodsList()).size());

        // The count staying at 7 after the refresh ends shows the reload replaced the list rather
        // than adding to it.
        snap.getSwipeToLoadLayout().setRefreshing(true);
        Await.until(() -> !snap.getSwipeToLoadLayout().isRefreshing());
        assertEquals(7, snap.getRecyclerGoodsList().getAdapter().getItemCount());
    }

    @Test
    public void aGatherTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        // "none" is a tag the stub server does not serve, so the request fails.
        NineGatherGoodsListActivity gather = open(NineGatherGoodsListActivity.class, "?", "none");

        Await.until(() -> gather.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gather.getLinearLoading().getVisibility());
        assertEquals(0, gather.getRecyclerGoodsList().getAdapter().getItemCount());
    }
}
