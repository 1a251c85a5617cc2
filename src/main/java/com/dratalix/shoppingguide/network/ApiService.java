package com.dratalix.shoppingguide.network;

import com.dratalix.shoppingguide.model.BrandCategoryBean;
import com.dratalix.shoppingguide.model.BrandPageBean;
import com.dratalix.shoppingguide.model.DiscountTabBean;
import com.dratalix.shoppingguide.model.GoodsPageBean;
import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.model.UserBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.List;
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

    @GET("api?r=brand/cates")
    Flowable<BaseResult<List<BrandCategoryBean>>> getBrandCategories(@QueryMap Map<String, String> params);

    @GET("api?r=brand/list")
    Flowable<BaseResult<BrandPageBean>> getBrandList(@QueryMap Map<String, String> params);

    @GET("api?r=discount/tabs")
    Flowable<BaseResult<List<DiscountTabBean>>> getDiscountTabs(@QueryMap Map<String, String> params);

    @GET("api?r=discount/goods")
    Flowable<BaseResult<GoodsPageBean>> getDiscountGoods(@QueryMap Map<String, String> params);

    @GET("api?r=halffare/rounds")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    @GET("api?r=halffare/goods")
    Flowable<BaseResult<GoodsPageBean>> getHalfFareGoods(@QueryMap Map<String, String> params);
}
