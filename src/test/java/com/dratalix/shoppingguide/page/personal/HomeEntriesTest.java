/*
 * Checks where the launcher's home tab leads and how it reacts to sign-in, against a stub API
 * server that setUp starts fresh for each test. While signed out, the sign and message entries
 * both open the login screen. That screen rejects an empty name and signs in with one. Once signed
 * in, the same entries open the sign-in and message screens, and the home shows the signed state
 * after its tab is shown again. Search opens with the home's hot word and shows an empty view for
 * a keyword with no goods.
 */
package com.dratalix.shoppingguide.page.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.page.personal.msg.MessageActivity;
import com.dratalix.shoppingguide.page.point.SignInActivity;
import com.dratalix.shoppingguide.page.search.SearchActivity;
import com.dratalix.shoppingguide.util.base.LoginChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v7.widget.RecyclerView;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab reaches, and its sign-in checks. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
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
     * Robolectric only records a started activity, so this checks the recorded intent's target and
     * then builds that screen from the same intent, keeping its extras.
     */
    private static <T extends android.app.Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void signInThroughTheLoginScreen(UserLoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.edt_login_name)).setText("demo");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the login screen, so finishing is awaited as the sign that
        // sign-in is done.
        Await.until(login::isFinishing);
    }

    @Test
    public void signedOutEntriesLeadToLoginAndSignedInToTheirScreens() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        // The login screen opened here is reused for the rest of the test.
        UserLoginActivity login = open(shadowOf(home).getNextStartedActivity(), UserLoginActivity.class);
        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Pressing login with no name typed shows a prompt and leaves the user signed out.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ((TextView) login.findViewById(R.id.tv_login_message)).getText().toString());
        assertFalse(LoginChecker.isLogin(login));
        signInThroughTheLoginScreen(login);
        assertTrue(LoginChecker.isLogin(login));

        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        // Once signed in, the same entry opens the sign-in screen instead of login.
        SignInActivity sign = open(shadowOf(home).getNextStartedActivity(), SignInActivity.class);
        TextView state = sign.findViewById(R.id.tv_sign_state);
        Await.until(() -> "今日未签到".equals(state.getText().toString()));
        sign.findViewById(R.id.btn_sign).performClick();
        // After one sign-in the state text changes and the button is disabled, so a second sign-in
        // on the same day can't be sent from this screen.
        Await.until(() -> "今日已签到".equals(state.getText().toString()));
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());

        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        MessageActivity messages = open(shadowOf(home).getNextStartedActivity(), MessageActivity.class);
        android.widget.LinearLayout list = messages.findViewById(R.id.linear_message_list);
        // The message list fills in after it loads, with two entries from the stub.
        Await.until(() -> list.getChildCount() == 2);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("签到提醒"));
    }

    @Test
    public void theHomeShowsTheSignStateOfTheSignedInUser() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View notSigned = controller.get().findViewById(R.id.linear_index_home_not_sign_base);
        View signed = controller.get().findViewById(R.id.linear_index_home_sign_base);
        assertEquals(View.VISIBLE, notSigned.getVisibility());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        signInThroughTheLoginScreen(login);
        // Signs in on the server straight through ApiClient with the stored token; waiting for the
        // first emission makes sure the server has recorded it before the home asks again.
        Await.first(ApiClient.create(server.url()).signIn(java.util.Collections.singletonMap("token", LoginChecker.getToken(login))));

        // The tab is shown again, as after a visit to another tab.
        controller.get().getTabFragment(IndexActivity.TAB_HOME).onHiddenChanged(false);
        // Showing the tab again makes the home fetch the sign state, so the signed view appears
        // without a new launcher.
        Await.until(() -> signed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notSigned.getVisibility());
    }

    @Test
    public void searchOpensWithTheHotWordAndShowsItsGoods() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TextView hotWord = home.findViewById(R.id.tv_index_home_search_recommend);
        // The hot word is awaited before the click, so the search screen is started with it.
        Await.until(() -> "保温杯".equals(hotWord.getText().toString()));
        home.findViewById(R.id.linear_index_home_search_base).performClick();
        SearchActivity search = open(shadowOf(home).getNextStartedActivity(), SearchActivity.class);
        assertEquals("保温杯", ((EditText) search.findViewById(R.id.edt_search_keyword)).getText().toString());
        RecyclerView goods = search.findViewById(R.id.recycler_search_goods);
        // Opening with the hot word already runs the search, which the stub answers with one goods
        // item.
        Await.until(() -> goods.getAdapter().getItemCount() == 1);

        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("没有的东西");
        search.findViewById(R.id.btn_search).performClick();
        // A keyword with no matches shows the empty view and leaves the list with no items.
        Await.until(() -> search.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, goods.getAdapter().getItemCount());
    }
}
