/*
 * Tests the category tab of IndexActivity. Its IndexCategoryPro2Fg keeps its tab layout, pager,
 * adapter and activity in static fields, and the tests read those fields directly. showCategoryTab
 * waits until the home tab's first load has settled, puts the test's hot words into the shared
 * IndexHomePresenter.hotSearchList, and only then selects the category tab. awaitCategories then
 * waits for the four categories and the second-level grid. The cases cover loading, tab width
 * weights, keeping tabs and pager in step, error recovery, the search entry's hot word, and
 * clearing the static references on destroy.
 */
package com.dratalix.shoppingguide.page.index.category;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.dratalix.shoppingguide.page.index.home.presenter.IndexHomePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        // The hot-word list is static and shared across tests and activities. Resetting it here
        // keeps one test's words out of the next and lets showCategoryTab spot a fresh load when
        // the list becomes non-empty.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** The category tab, chosen once the home tab has taken the server's hot words. */
    private static IndexActivity showCategoryTab(List<Goods_Search_Hot_New> hotWords) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The test waits until the home tab has filled the hot words or shown its error view. Only
        // then is the list below assigned, so the home load cannot replace it afterwards.
        Await.until(() -> !IndexHomePresenter.hotSearchList.isEmpty() || activity.findViewById(R.id.linear_net_error_reload).isShown());
        IndexHomePresenter.hotSearchList = hotWords;
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        return activity;
    }

    private static IndexActivity showCategoryTab() throws Exception {
        return showCategoryTab(new ArrayList<Goods_Search_Hot_New>());
    }

    private static IndexActivity showLoadedCategoryTab() throws Exception {
        return awaitCategories(showCategoryTab());
    }

    private static IndexActivity awaitCategories(IndexActivity activity) throws Exception {
        // Four is the number of first-level categories the server returns. The grid id only exists
        // once the first category's page has been inflated.
        Await.until(() -> IndexCategoryPro2Fg.tabLayout.getTabCount() == 4
                && activity.findViewById(R.id.grid_category_level2) != null);
        return activity;
    }

    private static TabView tab(int position) {
        return (TabView) IndexCategoryPro2Fg.tabLayout.getTabAt(position);
    }

    private static float weight(View view) {
        // The LinearLayout weight is how the tab layout and the pager split the width of their
        // row.
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    private static Goods_Search_Hot_New hot(String name, int assign) {
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setName(name);
        hot.setAssign(assign);
        return hot;
    }

    @Test
    public void categoryTabShowsTheStandInsCategoriesBesideTheFirstCategorysPage() throws Exception {
        IndexActivity activity = showCategoryTab();
        // While loading, the skeleton stands in the place of the tabs and pages.
        assertFalse(IndexCategoryPro2Fg.tabLayout.isAttachedToWindow());
        awaitCategories(activity);

        assertTrue(IndexCategoryPro2Fg.tabLayout.isAttachedToWindow());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_category_base).getVisibility());
        String[] names = {"女装", "居家", "数码", "美食"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tab(i).getTitleView().getText().toString());
        }
        assertTrue(tab(0).isChecked());
        assertEquals(4, IndexCategoryPro2Fg.viewPager.getAdapter().getCount());
        assertEquals("女装", ((TextView) activity.findViewById(R.id.tv_category_level2_title)).getText().toString());
        GridView grid = activity.findViewById(R.id.grid_category_level2);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("连衣裙", ((CategoryLevel2) grid.getAdapter().getItem(0)).getName());
        // Second-level images are URLs that start with the current server address followed by
        // pic/.
        assertTrue(((CategoryLevel2) grid.getAdapter().getItem(0)).getImage().startsWith(server.url() + "pic/"));
    }

    @Test
    public void tabsTakeThirtyPercentWithImagesAndTwentyFiveWithout() throws Exception {
        showLoadedCategoryTab();
        // The stand-in's first-level categories have no images.
        assertEquals(0.25f, weight(IndexCategoryPro2Fg.tabLayout), 0f);
        assertEquals(0.75f, weight(IndexCategoryPro2Fg.viewPager), 0f);

        CategoryLevel1 plain = new CategoryLevel1();
        plain.setName("plain");
        CategoryLevel1 pictured = new CategoryLevel1();
        pictured.setName("pictured");
        pictured.setImage(server.url() + "pic/c1.png");
        // showCategories is static and can be called directly. One category with an image is
        // enough to switch the split to 0.3/0.7, and the tab count follows the new list, 2 here.
        IndexCategoryPro2Fg.showCategories(Arrays.asList(plain, pictured));
        assertEquals(0.3f, weight(IndexCategoryPro2Fg.tabLayout), 0f);
        assertEquals(0.7f, weight(IndexCategoryPro2Fg.viewPager), 0f);
        assertEquals(2, IndexCategoryPro2Fg.tabLayout.getTabCount());

        // An empty list falls back to the 0.25/0.75 split, the same as a list without images.
        IndexCategoryPro2Fg.showCategories(Collections.<CategoryLevel1>emptyList());
        assertEquals(0.25f, weight(IndexCategoryPro2Fg.tabLayout), 0f);
        assertEquals(0.75f, weight(IndexCategoryPro2Fg.viewPager), 0f);
    }

    @Test
    public void tabTapMovesThePagerAndAPageChangeReselectsTheTab() throws Exception {
        showLoadedCategoryTab();

        // Tapping tab 2 moves the pager to page 2 and leaves only that tab checked.
        tab(2).performClick();
        assertEquals(2, IndexCategoryPro2Fg.viewPager.getCurrentItem());
        assertTrue(tab(2).isChecked());
        assertFalse(tab(0).isChecked());

        // Setting the pager directly selects the matching tab, so the two stay in step in both
        // directions.
        IndexCategoryPro2Fg.viewPager.setCurrentItem(1);
        assertEquals(1, IndexCategoryPro2Fg.tabLayout.getSelectedTabPosition());
        assertTrue(tab(1).isChecked());
        assertFalse(tab(2).isChecked());
    }

    @Test
    public void errorViewWhenTheServerIsDownAndReloadFetchesAgain() throws Exception {
        // The server is stopped before the activity is built, so the first category load fails.
        server.stop();
        IndexActivity activity = showCategoryTab();
        View page = activity.getTabFragment(IndexActivity.TAB_CATEGORY).getView();
        View errorView = page.findViewById(R.id.linear_net_error_reload);
        Await.until(() -> errorView.getVisibility() == View.VISIBLE);
        // While the error view shows, the category base is INVISIBLE rather than GONE, and no tabs
        // have been added.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.linear_category_base).getVisibility());
        assertEquals(0, IndexCategoryPro2Fg.tabLayout.getTabCount());

        // A newly started server may have a new address, so the property is set again before the
        // reload.
        server = ApiStubServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        page.findViewById(R.id.btn_net_error_reload).performClick();
        // The error view is already gone right after the tap, before the new fetch has returned.
        assertEquals(View.GONE, errorView.getVisibility());
        Await.until(() -> IndexCategoryPro2Fg.tabLayout.getTabCount() == 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_category_base).getVisibility());
    }

    @Test
    public void searchEntryShowsTheLastAssignedHotWordAndOpensTheSearch() throws Exception {
        // Of the three hot words, 风扇 and 凉席 have assign 1, and the entry shows the last of those,
        // 凉席.
        IndexActivity activity = awaitCategories(showCategoryTab(Arrays.asList(hot("风扇", 1), hot("雨伞", 0), hot("凉席", 1))));
        assertEquals("凉席", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());

        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dratalix.shoppingguide.page.search.SearchActivity", search.getComponent().getClassName());
        // The search is started with the shown word as keyword, together with fixed from and
        // stat_param extras.
        assertEquals("凉席", search.getStringExtra("keyword"));
        assertEquals("intent_search_from_normal_start", search.getStringExtra("from"));
        assertEquals("超级分类/超级分类搜索", search.getStringExtra("stat_param"));

        // With no hot word having assign 1, the entry falls back to the default label 搜索.
        IndexActivity other = awaitCategories(showCategoryTab(Collections.singletonList(hot("雨伞", 0))));
        assertEquals("搜索", ((TextView) other.findViewById(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void leavingTheLauncherLetsGoOfItsActivityAndViews() throws Exception {
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        launcher.get().selectTab(IndexActivity.TAB_CATEGORY);
        awaitCategories(launcher.get());
        // Destroying the launcher must null the static activity, adapter and tab layout. Otherwise
        // they would outlive the activity and keep holding its views.
        launcher.pause().stop().destroy();
        assertNull(IndexCategoryPro2Fg.activity);
        assertNull(IndexCategoryPro2Fg.adapter);
        assertNull(IndexCategoryPro2Fg.tabLayout);
    }
}
