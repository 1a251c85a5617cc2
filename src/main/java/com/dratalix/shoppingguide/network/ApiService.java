package com.dratalix.shoppingguide.network;

import com.dratalix.shoppingguide.model.GoodsPageBean;
import com.dratalix.shoppingguide.model.UserBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The API server's calls. The route travels in parameter "r", given by the caller's map or by the
 * path here.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

    @GET("api?r=share/goods-statistics")
    Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(@QueryMap Map<String, String> params);

    @GET("api?r=share/history-list")
    Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    @GET("api?r=share/status")
    Flowable<BaseResult<String>> getShareStatus(@QueryMap Map<String, String> params);

    @GET("api?r=user/login")
    Flowable<BaseResult<UserBean>> login(@QueryMap Map<String, String> params);

    @GET("api?r=goods/list")
    Flowable<BaseResult<GoodsPageBean>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api?r=order/tabs")
    Flowable<BaseResult<com.dratalix.shoppingguide.page.point.bean.OrderTabsBean>> getOrderTabs(@QueryMap Map<String, String> params);

    @GET("api?r=order/list")
    Flowable<BaseResult<com.dratalix.shoppingguide.page.point.bean.OrderPageBean>> getOrderList(@QueryMap Map<String, String> params);

    @GET("api?r=order/search")
    Flowable<BaseResult<com.dratalix.shoppingguide.page.point.bean.OrderBean>> searchOrder(@QueryMap Map<String, String> params);
}
