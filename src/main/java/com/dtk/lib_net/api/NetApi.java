/*
 * A single enum instance builds one ApiService and passes each request's parameter map straight to
 * it, returning the Flowable unchanged. No parameters are added here.
 */
package com.dtk.lib_net.api;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.network.ApiService;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.Map;

import io.reactivex.Flowable;

public enum NetApi {
    INSTANCE;

    /**
     * Created once, when the enum is first used, so every call goes through the same service and
     * base address.
     */
    private final ApiService service = ApiClient.create("http://mapi.example/");

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(Map<String, String> params) {
        return service.getShareGoodsStatistics(params);
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(Map<String, String> params) {
        return service.getShareHistoryList(params);
    }

    public Flowable<BaseResult<String>> getShareStatus(Map<String, String> params) {
        return service.getShareStatus(params);
    }
}
