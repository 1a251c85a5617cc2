/*
 * Shows one brand category page. newInstance packs page and category details into the arguments,
 * and initView unpacks them, loads the header image and tries the first load. A
 * BrandCategoryPresenterImpl does the fetching through the getters that expose this fragment's
 * views and values. Loading is lazy: lazyLoad starts the presenter only when the view is prepared
 * and visible and the list has no adapter yet, and pull-to-refresh triggers further loads. A
 * static visibility flag is shared by every instance and holds whether the last instance to change
 * state resumed or paused.
 */
package com.dratalix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.dratalix.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;

/**
 * 品牌分类
 */
public class BrandCategoryListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, BrandCategoryView {

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;

    private int currentPage = 0;
    private int pageIndex;
    //当前页面id
    private int pageId;
    //当前页名字
    private String pageName;
    private String categoryId;
    private String categoryName;
    private String fromStat;
    private String pageUrl;

    private BrandCategoryPresenter presenter;

    /**
     * Category id, category name and the stat source are stored with putSerializable but read back
     * with getString, which works because they are Strings in the same bundle; imgUrl is stored
     * under page_url.
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName,
                                                        String categoryId, String categoryName, int pageIndex, String imgUrl,
                                                        String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putSerializable("PAGE_STR_PARAM1", categoryId);
        bundle.putSerializable("PAGE_STR_PARAM2", categoryName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("page_url", imgUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 可视程度
     */
    public static int visibility = 0;

    /**
     * 设置网络异常时跳转网络设置的监听
     */
    public void setNetErrorListener() {
        // getActivity is read at click time, so the listener uses whichever activity hosts the
        // fragment then.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup root,
                               Bundle savedInstanceState) {
        // Inflated without attaching to root; the result goes into the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_brand_list, root, false);
    }

    @Override
    protected void initView() {
        // pageId defaults to -1 and pageIndex to 1 when the arguments lack them.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        categoryId = getArguments().getString("PAGE_STR_PARAM1");
        categoryName = getArguments().getString("PAGE_STR_PARAM2");
        // The stat path gets the index plus one, so page_index 0 yields "1" and a missing index
        // (default 1) yields "2".
        fromStat = StatUtil.buildStatPath(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");
        // The placeholder drawable shows in the header until Glide delivers the image.
        Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);
        // isPrepared must be set before lazyLoad, whose guard would otherwise skip the first load
        // even for a page that is already visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only on showings after the first, and only if pageName is null: pageId, pageName,
        // categoryId, categoryName and pageIndex are read back from the arguments with the same
        // defaults as initView. fromStat and pageUrl are left as they are.
        if (hasShown) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                categoryId = getArguments().getString("PAGE_STR_PARAM1");
                categoryName = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisibleToUser);
        // Loads only when the page is both visible and prepared, and only while the list has no
        // adapter and mActivity is set. Once the list has an adapter, later calls start nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                if (recyclerList.getAdapter() == null && mActivity != null) {
                    // init precedes the first load, which uses LOAD_FIRST; pull-to-refresh in
                    // onRefresh uses LOAD_REFRESH instead.
                    presenter.init();
                    presenter.loadData(GoodsListLoader.LOAD_FIRST);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandCategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound onto whatever view the base class returns and unbound in onDestroyView,
        // so the @Bind fields are null outside that window.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibility is static, so with several pages it holds the last resume or pause of any
        // instance: 0 here, 1 in onPause.
        visibility = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibility = 1;
    }

    /**
     * The getters below hand the presenter this fragment's views and argument values; the view
     * getters return null once onDestroyView has unbound them.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBgImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getRecyclerBrand() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
