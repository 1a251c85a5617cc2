/*
 * Runs the share repositories against a new ApiStubServer for each test, handing its address to
 * ApiClient through a system property. The tests check saving a picture, the statistics, the share
 * status, history filtering and paging, and the status label conversions. Signing in asks the
 * server for a token and writes it into the user_session preferences before any repository call.
 */
package com.dratalix.shoppingguide.page.detail;

import android.content.Context;

import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.detail.model.SharePicRepository;
import com.dratalix.shoppingguide.page.detail.model.ShareRecordRepository;
import com.dratalix.shoppingguide.page.detail.model.ShareStatusRepository;
import com.dratalix.shoppingguide.page.detail.util.OrderStatusConverter;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoriesTest {
    private ApiStubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so pictures saved in one test are never seen by another; the
        // guest test expects none to be stored.
        server = ApiStubServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Cleared because system properties outlive the test, and later tests must not reach this
        // stopped server.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Signs the demo user in on the stand-in and keeps the session in the app's store. */
    private void signIn() throws Exception {
        // Reads the JSON answer over a plain URL connection, outside the app; the test fails here
        // if data.token is missing.
        JsonObject answer = new JsonParser().parse(new InputStreamReader(
                new URL(server.url() + "api?r=user/login&name=demo").openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // commit() writes synchronously, so the token is stored before the first repository
        // request.
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("token", answer.getAsJsonObject("data").get("token").getAsString()).commit();
    }

    @Test
    public void sharePicturesAreSavedAndCountedForTheSignedInUser() throws Exception {
        signIn();
        // The arguments are in this order: template, goods id, picture, has_quan, code; the stored
        // record's fields below confirm each one.
        BaseResult<SaveSharePicResponse> saved = Await.first(new SharePicRepository()
                .saveSharePic(context, "2", "3", "pic/3.png", "1", "poster"));
        assertEquals(0, saved.getStatus());
        assertEquals("3", saved.getData().getGoodsid());
        JsonObject stored = server.savedSharePics().get(0);
        assertEquals("2", stored.get("template").getAsString());
        assertEquals("poster", stored.get("code").getAsString());
        assertEquals("1", stored.get("has_quan").getAsString());
        // The server tied the request to u1, the demo user's id, which shows the token reached it.
        assertEquals("u1", stored.get("user").getAsString());

        ShareGoodsStatitasRespionse stats = Await.first(new ShareRecordRepository().fetchShareStatistics(context)).getData();
        assertEquals(1, stats.getShare_num());
        assertEquals(1, stats.getGoods_num());
        assertEquals(5, stats.getOrder_num());
        assertEquals("1", Await.first(new ShareStatusRepository().fetchShareStatus(context)).getData());
    }

    @Test
    public void historyIsFilteredByStatusCodeAndDateAndPaged() throws Exception {
        signIn();
        ShareRecordRepository records = new ShareRecordRepository();
        // The history filter goes to the server as a code: 已付款 becomes HAS_PAID, and the date is
        // given as a year and month.
        String paid = OrderStatusConverter.toStatusCode("已付款");
        ShareHistoryListResponse page = Await.first(records.fetchShareHistory(context, paid, "2026-11", 1)).getData();
        assertEquals(2, page.getTotal());
        assertEquals("20261101001", page.getList().get(0).getOrder_no());
        assertEquals("纯棉短袖T恤男夏季宽松", page.getList().get(0).getTitle());

        String all = OrderStatusConverter.toStatusCode("全部状态");
        assertEquals(5, Await.first(records.fetchShareHistory(context, all, "", 1)).getData().getTotal());
        // All 5 records fit on page 1, so page 2 is empty, which means a page holds at least 5
        // rows.
        assertEquals(0, Await.first(records.fetchShareHistory(context, all, "", 2)).getData().getList().size());
    }

    @Test
    public void aGuestHasNoRecordsAndAnUnknownGoodsIsRefused() throws Exception {
        // Without signIn the server sees no user, so the answers are an empty history and status
        // "0".
        assertEquals(0, Await.first(new ShareRecordRepository().fetchShareHistory(context, "ALL", "", 1)).getData().getTotal());
        assertEquals("0", Await.first(new ShareStatusRepository().fetchShareStatus(context)).getData());
        BaseResult<SaveSharePicResponse> refused = Await.first(new SharePicRepository()
                .saveSharePic(context, "1", "999", "", "0", ""));
        assertEquals(1, refused.getStatus());
        assertEquals(0, server.savedSharePics().size());
    }

    @Test
    public void statusLabelsMapToCodesAndBack() {
        List<String> labels = new ShareRecordRepository().getStatusFilterLabels();
        assertEquals(Arrays.asList("全部状态", "已结算", "已失效", "已付款", "已到账"), labels);
        String[] codes = {"ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"};
        // Labels and codes pair by position, so this array must follow the order of the label
        // list.
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], OrderStatusConverter.toStatusCode(labels.get(i)));
        }
        assertEquals("", OrderStatusConverter.toStatusCode("其他"));
        assertEquals("", OrderStatusConverter.toStatusCode(null));
        // For HAS_LOSE_EFFICACY, toStatusText gives "--" only when the flag is true and ""
        // otherwise; an empty code gives "".
        assertEquals("--", OrderStatusConverter.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusConverter.toStatusText("HAS_LOSE_EFFICACY", false));
        assertEquals("", OrderStatusConverter.toStatusText("", true));
    }
}
