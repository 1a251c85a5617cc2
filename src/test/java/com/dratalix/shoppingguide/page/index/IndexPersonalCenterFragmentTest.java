/*
 * Exercises the personal-centre tab of IndexActivity against an ApiStubServer, whose address
 * reaches ApiClient through a system property. One test starts signed out and checks the guest
 * layout and grid sizes. It then signs in on UserLoginActivity while the launcher is paused, and
 * checks that resuming shows the user's name, points and estimates and sends taps to the order and
 * sign-in screens. The other test checks that the favourites entry switches tabs, and that signing
 * out on the settings screen ends the LoginChecker session and finishes that screen.
 */
package com.dratalix.shoppingguide.page.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.page.point.MyOrderActivity;
import com.dratalix.shoppingguide.page.point.SignInActivity;
import com.dratalix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dratalix.shoppingguide.util.base.LoginChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    private ApiStubServer server;
    private ActivityController<IndexActivity> launcher;
    private IndexActivity activity;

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

    private IndexPersonalCenterFragment open() {
        launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = launcher.get();
        activity.selectTab(IndexActivity.TAB_PERSONAL);
        return (IndexPersonalCenterFragment) activity.getTabFragment(IndexActivity.TAB_PERSONAL);
    }

    /**
     * Pops the next started activity and returns its class name, or null if none was started, so a
     * test can assert that a click started nothing.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Signs in on the sign-in screen as a user would, started by the intent the tab started. */
    private void signInOnLoginScreen(Intent intent) throws Exception {
        // The login screen is built from the exact intent the tab fired, so any extras that intent
        // carries reach it as they would in the app.
        Activity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_name)).setText("demo");
        login.findViewById(R.id.btn_login).performClick();
        // Signing in completes asynchronously, and the login screen finishing marks a successful
        // sign-in.
        Await.until(login::isFinishing);
    }

    @Test
    public void signedOutCentreLeadsToLoginAndShowsTheUserOnceSignedIn() throws Exception {
        IndexPersonalCenterFragment fragment = open();
        // The grids are checked only after the tools grid has an adapter, because reading the
        // counts earlier could find no adapter yet.
        Await.until(() -> fragment.getToolsGrid().getAdapter() != null);
        assertEquals("登录/注册", fragment.getLoginRegisterText().getText().toString());
        assertEquals(View.GONE, fragment.getSignBase().getVisibility());
        assertEquals(View.GONE, fragment.getPointInfoBase().getVisibility());
        assertEquals(3, fragment.getTkToolsGrid().getAdapter().getCount());
        assertEquals(2, fragment.getActivityGrid().getAdapter().getCount());
        assertEquals(4, fragment.getToolsGrid().getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.getConfigActBase().getVisibility());

        fragment.getLoginRegisterText().performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The launcher is paused before the login screen runs and resumed after it, as when a user
        // leaves and comes back, and the centre then shows the signed-in user.
        launcher.pause();
        signInOnLoginScreen(login);
        launcher.resume();
        // Waits until the login/register text shows the name used to sign in, demo.
        Await.until(() -> "demo".equals(fragment.getLoginRegisterText().getText().toString()));
        assertEquals(View.VISIBLE, fragment.getSignBase().getVisibility());
        assertEquals(View.VISIBLE, fragment.getPointInfoBase().getVisibility());
        assertEquals("1280", fragment.getPointNumText().getText().toString());
        assertEquals("¥35.6", fragment.getEstimateThisMonthText().getText().toString());
        assertEquals("¥128.4", fragment.getEstimateLastMonthText().getText().toString());
        assertEquals("签到", fragment.getSignRemindText().getText().toString());
        assertEquals(View.VISIBLE, fragment.getNotSignRemindBase().getVisibility());
        // Once signed in, tapping the name starts nothing, unlike the signed-out tap above, which
        // opened the login screen.
        fragment.getLoginRegisterText().performClick();
        assertEquals(null, started());
        fragment.getMyOrderBase().performClick();
        assertEquals(MyOrderActivity.class.getName(), started());
        fragment.getSignInBase().performClick();
        assertEquals(SignInActivity.class.getName(), started());
    }

    @Test
    public void entriesOpenTheFavouritesTabAndTheSettingsWhoseSignOutEndsTheSession() throws Exception {
        IndexPersonalCenterFragment fragment = open();
        fragment.getCollectBase().performClick();
        // The favourites entry switches the tab inside IndexActivity instead of starting another
        // activity.
        assertEquals(IndexActivity.TAB_COLLECT, activity.getCurrentTab());

        activity.selectTab(IndexActivity.TAB_PERSONAL);
        fragment.getView().findViewById(R.id.linear_personal_to_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingNewActivity.class.getName(), settings.getComponent().getClassName());

        // A token is saved before the settings screen is built, so that screen sees a session and
        // shows its logout button.
        LoginChecker.saveToken(activity, "session");
        Activity screen = Robolectric.buildActivity(UserSettingNewActivity.class, settings).setup().get();
        View logout = screen.findViewById(R.id.btn_setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // A single logout tap both clears the session and finishes the settings screen.
        assertFalse(LoginChecker.isLogin(activity));
        assertTrue(screen.isFinishing());
    }
}
