/*
 * Supplies share statistics, a page of share history, and five status filter labels. Both requests
 * build their parameters with RequestParams.buildParams and the application context, and return a
 * Flowable that works on io threads and delivers on the main thread.
 */
package com.dratalix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分享记录 Repository
 */
public class ShareRecordRepository {

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        HashMap<String, String> pubParams = new HashMap<>();
        return NetApi.INSTANCE.getShareGoodsStatistics(RequestParams.buildParams(pubParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> pubParams = new HashMap<>();
        pubParams.put("date", date);
        pubParams.put("status", status);
        // Page values go as decimal strings, so pageNo 3 is sent as "3". The page size is always
        // "10".
        pubParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        pubParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));

        return NetApi.INSTANCE.getShareHistoryList(RequestParams.buildParams(pubParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A new list is built on each call, with the label for all statuses first, so a caller may
     * change its copy freely.
     */
    public List<String> getStatusFilterLabels() {
        List<String> filterLabels = new ArrayList<>();
        filterLabels.add("全部状态");
        filterLabels.add("已结算");
        filterLabels.add("已失效");
        filterLabels.add("已付款");
        filterLabels.add("已到账");
        return filterLabels;
    }
}
