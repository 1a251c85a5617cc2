/*
 * Switches the main screen between six tab fragments from a bottom bar. Each bar button reports to
 * onClick, which maps its id to an index and calls selectTab; selectTab gets a fragment from
 * createTab on first use, then hides the shown one and adds or shows the chosen one in a single
 * transaction. currentTab and the tabs array are the shared state: other code reads them through
 * getCurrentTab and getTabFragment, the back key is offered to the home tab first, and new intents
 * go on to the shown tab.
 */
package com.dratalix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dratalix.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.dratalix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dratalix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dratalix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dratalix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.util.log.LogUtil;

/**
 * The app's start: a bottom bar of tabs (home, category, rush-buy, nine, favourites, personal
 * centre) over the shown tab. A tab is created when it is first chosen and kept, hidden, when
 * another is shown.
 */
public class IndexActivity extends BaseFgActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_NINE = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;
    /**
     * Index i here is the bar button of the tab whose constant equals i, so constants, ids and the
     * tabs array stay parallel.
     */
    private static final int[] TAB_IDS = {R.id.tab_index_home, R.id.tab_index_category, R.id.tab_index_ddq,
            R.id.tab_index_nine, R.id.tab_index_collect, R.id.tab_index_personal};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so the first selectTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // The home tab is shown as soon as the bar is wired.
        selectTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getTabFragment(int index) {
        // Null for a tab that has never been chosen.
        return tabs[index];
    }

    /** Shows the tab, creating it the first time; a tab that is not part of the app yet is ignored. */
    public void selectTab(int index) {
        // Choosing the shown tab again does nothing, so its fragment is not hidden and re-shown.
        if (index == currentTab) {
            return;
        }
        Fragment tab = tabs[index] != null ? tabs[index] : createTab(index);
        if (tab == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // A new tab is added to the content frame and remembered; one created before is only shown
        // again, keeping its state. From home, choosing nine the first time hides tab 0 and adds
        // tab 3; going back hides tab 3 and shows tab 0.
        if (tabs[index] == null) {
            tabs[index] = tab;
            transaction.add(R.id.frame_index_content, tab);
        } else {
            transaction.show(tab);
        }
        // commitNow applies the change before returning, so the new tab is in place when
        // currentTab is updated.
        transaction.commitNow();
        currentTab = index;
        // Exactly one bar button is marked selected, the one at the chosen index.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_HOME:
                return IndexHomeNewFragment.newInstance("home");
            case TAB_CATEGORY:
                return IndexCategoryPro2Fg.newInstance();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("ddq");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("nine");
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("");
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance("");
            default:
                return null;
        }
    }

    /** Back closes the home tab's all-categories popup first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on the home tab and only for back; when the home fragment reports the key handled,
        // it goes no further.
        if (currentTab == TAB_HOME && keyCode == KeyEvent.KEYCODE_BACK
                && IndexHomeNewFragment.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        // With no tab shown yet the intent is not passed on; otherwise the shown tab, cast to
        // BaseFragment, receives it.
        if (currentTab >= 0) {
            ((BaseFragment) tabs[currentTab]).onNewIntent(intent);
        }
    }

    /** Told after a pull on the home pick page, which has already asked for the home tab's data again; only logs. */
    public void onHomeRefresh() {
        LogUtil.log("IndexActivity--onHomeRefresh");
    }

    public void updateAfterRefresh() {
        LogUtil.log("IndexActivity--updateAfterRefresh");
    }
}
