/*
 * Drives the favourites tab of IndexActivity against an ApiStubServer, whose address reaches
 * ApiClient through a system property. A test may first sign in by fetching a token straight from
 * the server and storing it with LoginChecker, then opens the activity on the collect tab and
 * waits with Await for the list and counters to settle. The helpers read the server's JSON API
 * directly, so the tests can compare the fragment's list with what the server holds after deletes.
 * The cases cover signing out and in, manage-mode selection counts, deleting and clearing invalid
 * items, and recovery from a network error.
 */
package com.dratalix.shoppingguide.page.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app871190.R;

import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    private ApiStubServer server;
    /**
     * Set by open(), so that a later step can pause and resume the same activity.
     */
    private ActivityController<IndexActivity> launcher;
    private IndexActivity activity;
    /**
     * Null until signIn(). Once it is set, call() appends it to every request, so favourites are
     * read as the signed-in user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        // The property has to be set before any activity is built, since it is how ApiClient is
        // pointed at this server. tearDown clears it so that later tests don't inherit a stopped
        // server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Builds a URL of the form <server>api?r=<route>, adding &token=... when signed in, and parses
     * the reply as a JSON object. A route may carry its own parameters: signIn's call becomes
     * api?r=user/login&name=demo.
     */
    private JsonObject call(String route) throws Exception {
        return new JsonParser().parse(new InputStreamReader(new URL(server.url() + "api?r=" + route
                + (token != null ? "&token=" + token : "")).openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void signIn() throws Exception {
        // The token is read from data.token in the login reply and saved through LoginChecker, so
        // the fragment already sees a signed-in user when it opens.
        token = call("user/login&name=demo").getAsJsonObject("data").get("token").getAsString();
        LoginChecker.saveToken(RuntimeEnvironment.getApplication(), token);
    }

    /** The favourites tab as IndexActivity shows it. */
    private IndexCollectFragment open() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before selectTab is called.
        launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = launcher.get();
        activity.selectTab(IndexActivity.TAB_COLLECT);
        return (IndexCollectFragment) activity.getTabFragment(IndexActivity.TAB_COLLECT);
    }

    /**
     * Waits for three things at once: the list container is visible, the adapter holds exactly
     * count items, and row 0 has a bound view holder. That way tapItem and later assertions do not
     * meet a half-loaded list.
     */
    private static void awaitItems(IndexCollectFragment fragment, int count) throws Exception {
        Await.until(() -> fragment.getSwipeToLoadLayout().getVisibility() == View.VISIBLE
                && fragment.getRecyclerGoodsList().getAdapter().getItemCount() == count
                && fragment.getRecyclerGoodsList().findViewHolderForAdapterPosition(0) != null);
    }

    private static void tapItem(IndexCollectFragment fragment, int position) {
        // Running queued main-looper work first lets the RecyclerView finish any layout that
        // earlier clicks posted, so the holder at position exists.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getRecyclerGoodsList().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Goods ids of the user's favourites as the stand-in now answers them, newest first. */
    private List<String> favoritesOnServer() throws Exception {
        List<String> ids = new ArrayList<>();
        // Keeps the server's order, so comparing with a fixed list also checks the ordering.
        for (JsonElement item : call("favorite/list").getAsJsonObject("data").getAsJsonArray("list")) {
            ids.add(item.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void signedInUserSeesTheirFavouritesInTheTab() throws Exception {
        signIn();
        IndexCollectFragment fragment = open();
        awaitItems(fragment, 6);
        assertEquals(View.GONE, fragment.getLinearNotLogin().getVisibility());
        assertEquals(View.GONE, fragment.getLinearLoading().getVisibility());
        assertEquals(View.VISIBLE, fragment.getLinearCollectManage().getVisibility());
        assertEquals(View.GONE, fragment.getLinearAllBase().getVisibility());
    }

    @Test
    public void signedOutUserSeesTheNotSignedInViewAndIsSentToLoginOnce() throws Exception {
        IndexCollectFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.getLinearNotLogin().getVisibility());
        assertEquals(View.GONE, fragment.getLinearCollectManage().getVisibility());
        // Each switch back to the collect tab while signed out could start the login screen again.
        // The count below shows it is started only once in total.
        for (int i = 0; i < 3; i++) {
            activity.selectTab(IndexActivity.TAB_PERSONAL);
            activity.selectTab(IndexActivity.TAB_COLLECT);
        }
        int logins = 0;
        // Drains every started intent and counts only those aimed at UserLoginActivity.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            logins += started.getComponent().getClassName().equals(UserLoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);

        fragment.getLinearNotLogin().performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Back from signing in on the login screen, the shown tab lists the favourites at once.
        launcher.pause();
        Activity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_name)).setText("demo");
        login.findViewById(R.id.btn_login).performClick();
        // Signing in completes asynchronously, so the test waits until the login screen finishes
        // itself.
        Await.until(login::isFinishing);
        // Resuming the launcher is the only step between the sign-in and the check. No tap on the
        // tab follows, so the list must load on its own.
        launcher.resume();
        awaitItems(fragment, 6);
        assertEquals(View.GONE, fragment.getLinearNotLogin().getVisibility());
    }

    @Test
    public void manageModeKeepsTheSelectAllBoxAndTheCounts() throws Exception {
        signIn();
        IndexCollectFragment fragment = open();
        awaitItems(fragment, 6);
        fragment.getLinearCollectManage().performClick();
        assertEquals(View.VISIBLE, fragment.getLinearAllBase().getVisibility());
        assertEquals(View.VISIBLE, fragment.getLinearInvalidBase().getVisibility());
        // Two of the six favourites are invalid and nothing is selected when manage mode opens, so
        // the counters start at 2 and 0.
        assertEquals("2", text(fragment.getTvCollectInvalidNum()));
        assertEquals("0", text(fragment.getTvCollectAllNum()));

        // Deleting with nothing selected only shows a prompt toast.
        fragment.getLinearCollectDelete().performClick();
        assertEquals("请选择要删除的宝贝", ShadowToast.getTextOfLatestToast());

        fragment.getLinearAllCbx().performClick();
        assertEquals("6", text(fragment.getTvCollectAllNum()));
        assertTrue(fragment.getCheckboxCollectAll().isChecked());
        // Unticking one item after select-all drops the count from 6 to 5 and clears the
        // select-all box. Ticking it again brings the box back.
        tapItem(fragment, 2);
        assertEquals("5", text(fragment.getTvCollectAllNum()));
        assertFalse(fragment.getCheckboxCollectAll().isChecked());
        tapItem(fragment, 2);
        assertTrue(fragment.getCheckboxCollectAll().isChecked());
        fragment.getLinearAllCbx().performClick();
        assertEquals("0", text(fragment.getTvCollectAllNum()));

        // Item 0 is ticked, then manage mode is closed and reopened. The count back at 0 shows
        // that selections are dropped when manage mode is left.
        tapItem(fragment, 0);
        fragment.getLinearCollectManage().performClick();
        assertEquals(View.GONE, fragment.getLinearAllBase().getVisibility());
        fragment.getLinearCollectManage().performClick();
        assertEquals("0", text(fragment.getTvCollectAllNum()));
    }

    @Test
    public void deleteAndClearInvalidChangeTheStandInAndTheListFollows() throws Exception {
        signIn();
        IndexCollectFragment fragment = open();
        awaitItems(fragment, 6);
        // This is the server's order before any change, and the list shows the items in the same
        // order.
        assertEquals(Arrays.asList("10", "7", "902", "5", "901", "3"), favoritesOnServer());
        fragment.getLinearCollectManage().performClick();
        // Positions 0 and 2 are ids 10 and 902, so deleting them leaves 7, 5, 901, 3. The invalid
        // count falls from 2 to 1, which shows 902 was one of the invalid pair.
        tapItem(fragment, 0);
        tapItem(fragment, 2);
        fragment.getLinearCollectDelete().performClick();
        awaitItems(fragment, 4);
        assertEquals(Arrays.asList("7", "5", "901", "3"), favoritesOnServer());
        assertEquals("0", text(fragment.getTvCollectAllNum()));
        assertEquals("1", text(fragment.getTvCollectInvalidNum()));

        // Tapping the invalid bar removes the remaining invalid item, 901, which leaves three
        // items. The bar hides once no invalid items remain.
        fragment.getLinearInvalidBase().performClick();
        awaitItems(fragment, 3);
        assertEquals(Arrays.asList("7", "5", "3"), favoritesOnServer());
        assertEquals(View.GONE, fragment.getLinearInvalidBase().getVisibility());
    }

    @Test
    public void errorViewWhenTheServerIsDownAndReloadBringsTheList() throws Exception {
        signIn();
        // Port 1 on the loopback address is used so that the tab's first load fails, and the test
        // expects the error view in place of the list.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        IndexCollectFragment fragment = open();
        Await.until(() -> fragment.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getSwipeToLoadLayout().getVisibility());

        // The address is restored before the tap so the reload can reach the server and bring back
        // all six items.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        fragment.getBtnErrorReload().performClick();
        awaitItems(fragment, 6);
        assertEquals(View.GONE, fragment.getLinearErrorReload().getVisibility());
    }
}
