/*
 * Goods keyword search: initView prefills the box from the intent's keyword extra, initData
 * searches at once when that box is not empty, and the search button searches with whatever the
 * box holds. Each search asks for twenty goods a page and replaces the list, or empties it and
 * shows the empty text.
 */
package com.dratalix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Goods search: the box comes prefilled with the keyword the caller gives (the hot word), whose
 * goods are shown at once; the search button looks up what the box then holds.
 */
public class SearchActivity extends BaseActivity {
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    EditText keywordEdit;
    TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Nothing is created here; the search runs in this activity itself.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keywordEdit = findViewById(R.id.edt_search_keyword);
        emptyText = findViewById(R.id.tv_search_empty);
        RecyclerView goodsList = findViewById(R.id.recycler_search_goods);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setAdapter(adapter);
        // BaseActivity sets intent before calling initView, so the extra can be read here; a
        // missing extra leaves the box empty.
        keywordEdit.setText(intent.getStringExtra("keyword"));
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This runs after initView in BaseActivity's order, so the box already holds the prefilled
        // keyword; an empty box sends no request.
        if (!TextUtils.isEmpty(keywordEdit.getText())) {
            search(keywordEdit.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_search) {
            search(keywordEdit.getText().toString().trim());
        }
    }

    private void search(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page_size", "20");
        // A failed request only shows the empty text and leaves the previous goods in place.
        ApiClient.create("http://mapi.shopping.example/")
                .getGoodsList(RequestParams.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A search counts as found only with status 0 and a non-empty list; otherwise
                    // setData(null) clears the list, since GoodsListAdapter adds nothing for null.
                    boolean found = result.getStatus() == 0 && !result.getData().getList().isEmpty();
                    adapter.setData(found ? result.getData().getList() : null);
                    emptyText.setVisibility(found ? View.GONE : View.VISIBLE);
                }, throwable -> emptyText.setVisibility(View.VISIBLE));
    }
}
