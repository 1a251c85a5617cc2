/*
 * Builds and drives the home page: a header padded below the status bar with search, sign-in and
 * message entries, a tab strip over a ViewPager, an all-categories pop-up grid, floating buttons
 * and a network-error panel. initRootView inflates the layout and stores many views in static
 * fields. onCreateView then binds the @Bind fields with ButterKnife, and initView wires the click
 * listeners and asks the static IndexHomePresenter to load data. The presenter reads views back
 * through the IndexHomeView getters, while other code reaches the static views through static
 * getters. Opening and closing the category pop-up goes through setCategoryPopVisible, which keeps
 * categoryPopState, isCategoryOpen, the overlay layers and the floating views in step.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.common.session.SessionManager;
import com.dratalix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.page.personal.msg.MessageActivity;
import com.dratalix.shoppingguide.page.point.SignInActivity;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;
import com.dratalix.shoppingguide.util.stat.event.model.TrackingEvent;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Implements IndexHomeView so the IndexHomePresenter created in initPresenter with this fragment
 * can reach its views and host. As View.OnClickListener it serves the search, sign and message
 * entries, routed in onClick.
 */
public class IndexHomeNewFragment extends BaseChildFragment
        implements View.OnClickListener, IndexHomeView {
    /**
     * Public and static, so a single value is shared by every instance of this page; onDestroyView
     * sets it to false.
     */
    public static boolean isResumed = false;

    /**
     * Notified from onVisible with true and from onInvisible with false. Nothing is called while
     * visibilityListener is null.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;

    /**
     * The static view fields are filled in initRootView and outlive any single instance. Each
     * points at the views of the page whose initRootView ran last, until that same page's
     * onDestroyView clears them.
     */
    private static LinearLayout strategyBase;

    private static LinearLayout index_home_category_pop_base;

    private LinearLayout topBase;
    /**
     * Public and static, so other code can switch pages directly. The listener set in initView
     * recolours the fixed label and toggles the overlay on every page change.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    private static MyGridView grid_index_home_category_pop;
    private static ImageView img_index_home_category_pick_pic;
    private static LinearLayout linear_index_home_category_pick_remind;
    private static int categoryPopState = 0;//0:当前 全部类目的按钮状态，1：当前所有类目的页面状态

    private static TextView tv_float_btn_num_current;
    private static TextView tv_float_btn_num_total;
    private static LinearLayout linear_float_btn_num_base;
    private static LinearLayout linear_float_btn_to_top;
    private static RelativeLayout relative_float_btn;

    /**
     * Two overlay layers are driven here. norBackground1 with fixation bar 3 follows page changes
     * through setNorAlpha. norBackground2 with fixation bar 4 follows the category pop-up through
     * setPickFixationAlpha. bannerView, norBackground and bars 1 and 2 are only stored here and
     * handed out by the static getters.
     */
    public static View bannerView, norBackground, norBackground1, norBackground2;
    public static LinearLayout linear_index_home_pick_fixation_base1, linear_index_home_pick_fixation_base2,
            linear_index_home_pick_fixation_base3, linear_index_home_pick_fixation_base4;
    public static LinearLayout linear_float_base;
    private static View viewLineSnapTop, viewLineSnapBottom;

    //首页presenter
    private static IndexHomePresenter presenter;

    public static View getBannerView() {
        return bannerView;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return linear_index_home_pick_fixation_base1;
    }

    public static View getPickFixationBase2() {
        return linear_index_home_pick_fixation_base2;
    }

    /**
     * Passes type to the new fragment as the "tag" string argument, which the framework keeps when
     * it re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", type);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static View getSnapTopLine() {
        return viewLineSnapTop;
    }

    public static View getSnapBottomLine() {
        return viewLineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    /**
     * Floating ad holder. It is hidden when the category pop-up opens and shown again when an
     * on-screen pop-up starts closing.
     */
    static LinearLayout dragFloatView;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    /**
     * Floating-button views for other code. Each getter returns whatever the last initRootView
     * stored, or null after that page has released them.
     */
    public static RelativeLayout getFloatBtnRelative() {
        return relative_float_btn;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return linear_float_btn_num_base;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tv_float_btn_num_current;
    }

    public static TextView getFloatBtnNumTotal() {
        return tv_float_btn_num_total;
    }

    public static LinearLayout getFloatBtnToTop() {
        return linear_float_btn_to_top;
    }

    //重新加载presenter
    public static void reloadPresenter() {
        // Requires presenter to be set, that is, initPresenter has run and onDestroyView has not
        // cleared it; otherwise the call throws NullPointerException.
        presenter.loadData();
    }

    //处理首页的返回键点击处理
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the key is treated as handled. Back with the category pop-up on screen
        // closes it and returns true. Back with it hidden returns false, leaving the key to the
        // caller. Every other key code returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (index_home_category_pop_base.isShown()) {
                setCategoryPopVisible(false);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    // 所有类目弹窗动画
    private static Animation animation;
    /**
     * Mirrors the last argument passed to setCategoryPopVisible, even when closing a pop-up that
     * was already hidden.
     */
    public static boolean isCategoryOpen = false;

    /**
     * Single switch for the category pop-up. Opening shows the overlay layer, swaps the button
     * icon, plays the show animation, sets categoryPopState to 1 and hides the floating buttons.
     * Closing restores the icon in every case. The dismiss animation, overlay hiding and the reset
     * of categoryPopState to 0 happen only if the pop-up is on screen. So search, message and sign
     * clicks can call this with false while nothing is open, and only the icon is reset.
     */
    private static void setCategoryPopVisible(boolean visible) {
        isCategoryOpen = visible;
        if (visible) {
            setPickFixationAlpha(1);
            img_index_home_category_pick_pic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            index_home_category_pop_base.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(grid_index_home_category_pop.getContext(), R.anim.anim_pop_rdgp_show);
            grid_index_home_category_pop.startAnimation(animation);
            linear_index_home_category_pick_remind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            relative_float_btn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            img_index_home_category_pick_pic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also requires every ancestor to be visible and attached. A closed pop-up
            // therefore skips the animation and leaves categoryPopState unchanged.
            if (index_home_category_pop_base.isShown()) {
                setPickFixationAlpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(grid_index_home_category_pop.getContext(), R.anim.anim_pop_rdgp_dismiss);
                grid_index_home_category_pop.startAnimation(animation);
                // The pop-up base stays VISIBLE while the grid animates out and becomes GONE only
                // in onAnimationEnd. Until then isShown is still true, so a second close during
                // the animation starts the dismiss animation again.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linear_index_home_category_pick_remind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        v_index_home_category_pop_close.setClickable(true);
                        index_home_category_pop_base.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryPopState = 0;
            }
        }
    }

    //按透明度显示或隐藏背景和固定栏，0隐藏，1显示
    private static void setNorAlpha(float alpha) {
        // Only exactly 0 and 1 change visibility; any other alpha changes transparency only and
        // leaves visibility as it is. The try swallows every exception, including the
        // NullPointerException raised while these static views are null.
        try {
            if (alpha == 1) {
                norBackground1.setVisibility(View.VISIBLE);
                linear_index_home_pick_fixation_base3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground1.setVisibility(View.GONE);
                linear_index_home_pick_fixation_base3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(alpha);
            linear_index_home_pick_fixation_base3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    //全部类目弹窗打开时的背景和固定栏，0隐藏，1显示
    private static void setPickFixationAlpha(float alpha) {
        // Same rule as setNorAlpha, applied to the layer behind the open category pop-up. 1 shows
        // norBackground2 and fixation bar 4, 0 hides them, and failures are ignored.
        try {
            if (alpha == 1) {
                norBackground2.setVisibility(View.VISIBLE);
                linear_index_home_pick_fixation_base4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground2.setVisibility(View.GONE);
                linear_index_home_pick_fixation_base4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alpha);
            linear_index_home_pick_fixation_base4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the page without attaching it to container and pulls the unbound views into static
     * fields. Both overlay layers start hidden because setNorAlpha(0) and setPickFixationAlpha(0)
     * run right after their views are found. Moved above those lookups, the calls would meet null
     * views and silently do nothing.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        //获取顶部布局，并留出状态栏的高度
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // The top padding equals the status-bar height in pixels. For example, a 24 px status bar
        // gives a 24 px inset above the header content.
        int statusBarHeight = DensityUtil.getStatusBarHeight(); //获取状态栏高度
        topBase.setPadding(0, statusBarHeight, 0, 0);//留出状态栏的高度

        //获取控件
        bannerView = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        linear_index_home_pick_fixation_base1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        linear_index_home_pick_fixation_base2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        linear_index_home_pick_fixation_base3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        linear_index_home_pick_fixation_base4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setNorAlpha(0);
        setPickFixationAlpha(0);
        viewLineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        viewLineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        index_home_category_pop_base = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        grid_index_home_category_pop = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        v_index_home_category_pop_close = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        linear_index_home_category_pick_remind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        img_index_home_category_pick_pic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        tv_float_btn_num_current = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tv_float_btn_num_total = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linear_float_btn_num_base = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linear_float_btn_to_top = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relative_float_btn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Uses tvNetErrorGoNetSetting, which is set only once ButterKnife.bind has run in
     * onCreateView. A tap opens the network settings through NetSettingUtil with the host
     * activity.
     */
    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    /**
     * Depends on the bound fields, on the static views from initRootView and on the presenter from
     * initPresenter. The tab layout is inflated into frame_index_home_tab_base before the
     * presenter calls, so getTabLayout already returns it when loadTabData runs.
     */
    @Override
    protected void initView() {
        //分类tab
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        //设置tab字体大小
        tabLayout.setTabTextSize(14, 14);
        //设置tab偏移值
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));
        presenter.loadData();
        presenter.loadSignData();
        presenter.loadTabData();
        presenter.loadSignPic();
        //设置各个view的点击事件
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        //设置全部类目按钮图标
        img_index_home_category_pick_pic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // categoryPopState is static and may still hold 1 from an earlier page, so it is reset
        // here to match the closed-button icon.
        categoryPopState = 0;
        v_index_home_category_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeNewFragment.setCategoryPopVisible(false);
            }
        });
        index_home_category_pop_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeNewFragment.setCategoryPopVisible(false);
            }
        });
        // Toggles the pop-up from categoryPopState. 0 reloads category data and reattaches the
        // grid listener before opening; 1 closes the pop-up. The state becomes 1 only on opening
        // and returns to 0 only when an on-screen pop-up is closed.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopState == 0) {//当前打开分类
                    initCategoryPop();//显示全部分类popwwindow的初始数据
                    IndexHomeNewFragment.setCategoryPopVisible(true);//打开popwindow
                } else if (categoryPopState == 1) {//当前分类已打开
                    IndexHomeNewFragment.setCategoryPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Page 0 shows the fixed label in the color_white colour with the norBackground1 layer
        // hidden. Any later page switches the label to color_white_70 and shows the layer. For
        // example, swiping from page 0 to page 1 calls setNorAlpha(1f), and swiping back calls
        // setNorAlpha(0f).
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorAlpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorAlpha(1f);
                }
            }
        });
        /*
            当前分类点击，scroll tab到起始位置
         */
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            // Tapping the fixed label resets the tab strip's scroll to its start. It then closes
            // the pop-up and smoothly moves the pager to page 0 through scrollToPage.
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                scrollToPage(0);
            }
        });

        //设置签到的gif
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setupNetErrorClick();
    }

    /**
     * Closes the category pop-up first, then moves with a smooth scroll. The position comes
     * straight from a grid index or 0, so grid item n selects page n.
     */
    private void scrollToPage(int position) {
        setCategoryPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reports the page view with an empty name, then refreshes the presenter and resumes its
     * tasks. Any exception there, such as one from a null presenter, is swallowed, so the listener
     * is still notified.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.trackPage(getContext(), "");
        try {
            presenter.refresh();
            presenter.resumeTasks();
        } catch (Exception e) {
        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);//可视
        }
    }

    /**
     * Notifies the listener before pausing the presenter's tasks, and a failed pause is ignored.
     * isPrepared comes from the base class and only gates the log line.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.pauseTasks();
        } catch (Exception e) {
        }

        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        linear_float_base = (LinearLayout) view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams lp = linear_float_base.getLayoutParams();
        // A view without layout params gets wrap-content params, so that a margin can be set at
        // all.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Existing margin params keep their other margins and change only the right one. Plain
        // params are copied into new MarginLayoutParams, which keeps width and height, and get
        // margins of 0, 0, 10 dp and 0.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = DensityUtil.dp2px(10.0);
        } else {
            lp = new ViewGroup.MarginLayoutParams(lp);
            ((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }
        linear_float_base.setLayoutParams(lp);
        return view;
    }

    /**
     * Unbinds the ButterKnife fields, stores "-1" through SessionManager and clears isResumed
     * before the static fields are considered. For example, if page A is created and then page B,
     * the static viewPager holds B's pager. When A is destroyed the check fails, and B keeps its
     * views and presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SessionManager.save("-1");
        isResumed = false;
        // The static views and presenter let go of this page, unless a newer page holds them.
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            presenter = null;
            viewPager = null;
            grid_index_home_category_pop = null;
            img_index_home_category_pick_pic = null;
            tv_float_btn_num_current = tv_float_btn_num_total = null;
            relative_float_btn = null;
            bannerView = norBackground = norBackground1 = norBackground2 = null;
            viewLineSnapTop = viewLineSnapBottom = v_index_home_category_pop_close = null;
            strategyBase = index_home_category_pop_base = linear_index_home_category_pick_remind = null;
            linear_float_btn_num_base = linear_float_btn_to_top = linear_float_base = dragFloatView = null;
            linear_index_home_pick_fixation_base1 = linear_index_home_pick_fixation_base2 = null;
            linear_index_home_pick_fixation_base3 = linear_index_home_pick_fixation_base4 = null;
        }
    }

    /**
     * Creates the shared presenter with this page as its view. Because the field is static, a
     * later call from another instance replaces it for every caller of reloadPresenter.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Ignores the intent unless both the INTENT_FROM_TYPE extra and the serializable intentBean
     * extra are present. Type 6 closes the pop-up and opens the bean's URL through the presenter.
     * Type 13 jumps to page 0 without animation and passes the same intent on to the first tab's
     * fragment. Any other type does nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        //处理推送消息
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null || intentBean == null) {
            return;
        }
        final int intentType = intentBean.getType();
        switch (intentType) {
            case 6:
                /*
                    H5页面打开
                 */
                String linkUrl = intentBean.getUrl();
                setCategoryPopVisible(false);
                presenter.openUrl(linkUrl);
                break;
            case 13:
                /*
                跳转到首页第一个tab
                 */
                viewPager.setCurrentItem(0, false);
                presenter.getTabFragment(0).onNewIntent(intent);
                break;
            default:
                break;
        }
    }

    /*
      ==============================
                点击事件
      ==============================
   */
    @Override
    public void onClick(View v) {
        // Routes by view id. Only the three entries registered in initView reach here, and each
        // handler closes the category pop-up first.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                // 点击消息
                onMsgClick();
                break;
            case R.id.linear_index_home_search_base:
                //点击搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                //点击签到
                onSignClick();
                break;
        }
    }

    /**
     * 点击搜索
     */
    private void onSearchClick() {
        setCategoryPopVisible(false);
        presenter.toSearch();
    }

    /**
     * 点击消息
     */
    private void onMsgClick() {
        // Records a click event with mode "normal" and an empty name and location, then derives
        // the event route from that same location and name. A logged-in user goes to
        // MessageActivity with the route carried in the intentBean extra. Otherwise
        // UserLoginActivity opens without extras.
        setCategoryPopVisible(false);
        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setAction("click");
        trackingEvent.setName("");
        trackingEvent.setLocation("");
        trackingEvent.setMode("normal");
        StatUtil.onEvent(getActivity().getApplicationContext(), trackingEvent.getAction(),
                trackingEvent.getName(), trackingEvent.getLocation(),
                trackingEvent.getMode(), trackingEvent.getExtra());
        String eventRoute = StatUtil.buildStatPath(false, trackingEvent.getLocation(),
                trackingEvent.getName());
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 点击签到
     */
    private void onSignClick() {
        // Records the same click event as onMsgClick. A logged-in user goes to SignInActivity and
        // anyone else to UserLoginActivity, both without extras.
        setCategoryPopVisible(false);
        TrackingEvent trackingEvent = new TrackingEvent();
        trackingEvent.setAction("click");
        trackingEvent.setName("");
        trackingEvent.setLocation("");
        trackingEvent.setMode("normal");
        StatUtil.onEvent(getActivity().getApplicationContext(), trackingEvent.getAction(),
                trackingEvent.getName(), trackingEvent.getLocation(),
                trackingEvent.getMode(), trackingEvent.getExtra());
        StatUtil.buildStatPath(false, trackingEvent.getLocation(),
                trackingEvent.getName());
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /*
      ==============================
                子类目
      ==============================
   */
    private void initCategoryPop() {
        //设置全部分类的数据
        presenter.loadCategoryData();
        //设置事件
        grid_index_home_category_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Set anew on every opening of the pop-up. Grid position n scrolls the pager to page n
            // and hides the floating buttons again. For example, tapping the fourth item shows
            // page 3.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                relative_float_btn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignRelativeBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinearBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found in initRootView rather than the bound
     * index_home_strategy_base; both come from the same id.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    /**
     * mActivity is inherited from the base class.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGridView() {
        return grid_index_home_category_pop;
    }

    /**
     * Set by IndexHomeNewFragment$$ViewBinder when ButterKnife.bind runs and reset to null by
     * ButterKnife.unbind. They stay package-private so that binder can write them.
     */
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    /**
     * Static and looked up in initRootView rather than bound. This lets the static
     * setCategoryPopVisible make it clickable when the dismiss animation ends.
     */
    private static View v_index_home_category_pop_close;
    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Returns the static floating container found in onCreateView, which carries the 10 dp right
     * margin.
     */
    @Override
    public LinearLayout getFloatBase() {
        return linear_float_base;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }
}
