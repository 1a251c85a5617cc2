/*
 * Builds the my-orders screen: init wires the title search button and the remind bar, then asks
 * the server for tabs. A response with status 0 and at least one tab yields server tab pages and
 * the server's remind text. Any other response, or a failure, falls back to tabs built from the
 * local status labels, with local list pages. showTabs then shows the remind bar, fills the pager
 * with one fragment per tab and binds a title strip to it.
 */
package com.dratalix.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.detail.model.ShareRecordRepository;
import com.dratalix.shoppingguide.page.detail.util.OrderStatusConverter;
import com.dratalix.shoppingguide.page.point.MyOrderListFragment;
import com.dratalix.shoppingguide.page.point.MyOrderListLocalFragment;
import com.dratalix.shoppingguide.page.point.MyOrderSearchActivity;
import com.dratalix.shoppingguide.page.point.MyOrderView;
import com.dratalix.shoppingguide.page.point.adapter.OrderPagerAdapter;
import com.dratalix.shoppingguide.page.point.bean.OrderTabBean;
import com.dratalix.shoppingguide.page.point.bean.OrderTabsBean;
import com.dtk.lib_net.params.RequestParams;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the server's order tabs (MyOrderListFragment pages, listing each tab's status code) and
 * its remind text. When the server gives no tabs, the pages are the local status labels
 * (MyOrderListLocalFragment pages, whose codes come from OrderStatusConverter).
 */
public class MyOrderPresenterImpl implements MyOrderPresenter {
    private static final String PAGE_FROM = "my_order";
    private final MyOrderView view;
    /**
     * Starts empty, so the remind bar stays hidden until a server response with tabs supplies
     * text.
     */
    private String remind = "";

    public MyOrderPresenterImpl(MyOrderView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Context context = view.getActivity();
        view.getRightHolderLayout().setVisibility(View.VISIBLE);
        view.getRightButtonLayout().setOnClickListener(
                v -> context.startActivity(new Intent(context, MyOrderSearchActivity.class)));
        view.getRemindCloseLayout().setOnClickListener(v -> view.getRemindLayout().setVisibility(View.GONE));
        // Tapping this area shows the remind bar again after it was closed, using the stored text.
        view.getQsLayout().setOnClickListener(v -> showRemind());
        ApiClient.create("http://mapi.shopping.example/")
                .getOrderTabs(RequestParams.buildParams(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    OrderTabsBean data = result.getData();
                    // All four checks must hold, and a null or empty tab list counts as no tabs;
                    // e.g. status 0 with zero tabs still falls back to local tabs.
                    boolean hasTabs = result.getStatus() == 0 && data != null && data.getTabs() != null
                            && !data.getTabs().isEmpty();
                    if (hasTabs) {
                        remind = data.getRemind();
                    }
                    showTabs(hasTabs ? data.getTabs() : localTabs(), !hasTabs);
                }, throwable -> showTabs(localTabs(), true));
    }

    private void showRemind() {
        view.getRemindText().setText(remind);
        // TextUtils.isEmpty covers both null and empty text, so a server remind of either kind
        // hides the bar.
        view.getRemindLayout().setVisibility(TextUtils.isEmpty(remind) ? View.GONE : View.VISIBLE);
    }

    private static List<OrderTabBean> localTabs() {
        List<OrderTabBean> tabs = new ArrayList<>();
        for (String label : new ShareRecordRepository().getStatusFilterLabels()) {
            OrderTabBean tab = new OrderTabBean();
            tab.setTabName(label);
            // Each local tab's status code is derived from its label, in the order the repository
            // gives the labels.
            tab.setStatus(OrderStatusConverter.toStatusCode(label));
            tabs.add(tab);
        }
        return tabs;
    }

    private void showTabs(final List<OrderTabBean> tabs, boolean local) {
        // A null pager means the views are gone, so the response is dropped without building
        // pages.
        if (view.getViewPager() == null) {
            return; // the screen has closed
        }
        showRemind();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // The index passed is the page's position in the pager, and local picks the fragment
            // type for every page at once.
            pages.add(local ? MyOrderListLocalFragment.newInstance(tabs.get(i), i, PAGE_FROM)
                    : MyOrderListFragment.newInstance(tabs.get(i), i, PAGE_FROM));
        }
        view.getViewPager().setAdapter(new OrderPagerAdapter(view.getSupportFragmentManager(), pages));
        CommonNavigator navigator = new CommonNavigator(view.getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabs.get(index).getTabName());
                title.setNormalColor(Color.parseColor("#666666"));
                title.setSelectedColor(Color.parseColor("#FF5000"));
                // Tapping a title moves the pager to that title's page; ViewPagerHelper.bind below
                // keeps the strip following swipes.
                title.setOnClickListener(v -> view.getViewPager().setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected tab is marked only by its title color.
                return null;
            }
        });
        view.getMagicIndicator().setNavigator(navigator);
        ViewPagerHelper.bind(view.getMagicIndicator(), view.getViewPager());
    }
}
