/*
 * Declares every API call as a Retrofit method returning an RxJava Flowable, so no request goes
 * out until a caller subscribes. Most calls fix their route in the path's query and take the other
 * parameters from a map; saveGoodsShareImg and getCategoryList have only "api" as the path, so the
 * caller's map must carry r. Every reply but getCategoryList's arrives wrapped in BaseResult, and
 * Gson maps its data onto the bean type named.
 */
package com.dratalix.shoppingguide.network;

import com.dratalix.shoppingguide.model.BrandCategoryBean;
import com.dratalix.shoppingguide.model.BrandPageBean;
import com.dratalix.shoppingguide.model.DiscountTabBean;
import com.dratalix.shoppingguide.model.GoodsPageBean;
import com.dratalix.shoppingguide.model.HomeTabBean;
import com.dratalix.shoppingguide.model.MessageBean;
import com.dratalix.shoppingguide.model.SignInfoBean;
import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.model.UserBean;
import com.dratalix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.dratalix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.dratalix.shoppingguide.page.favorite.bean.FavoriteListBean;
import com.dratalix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.dratalix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dratalix.shoppingguide.page.point.bean.OrderBean;
import com.dratalix.shoppingguide.page.point.bean.OrderPageBean;
import com.dratalix.shoppingguide.page.point.bean.OrderTabsBean;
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

    /**
     * Posted as a form body, so every map entry, the route r included, is sent as a form field;
     * each Object value is sent as its string form.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

    /**
     * The fixed r in the path and the map's entries make up one query string; a map that also
     * holds r would send the parameter twice.
     */
    @GET("api?r=share/goods-statistics")
    Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(@QueryMap Map<String, String> params);

    @GET("api?r=share/history-list")
    Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    /**
     * The data comes back as a plain string inside BaseResult rather than as a bean.
     */
    @GET("api?r=share/status")
    Flowable<BaseResult<String>> getShareStatus(@QueryMap Map<String, String> params);

    /**
     * Whatever the caller puts into the map is sent in the URL's query, as with every GET here.
     */
    @GET("api?r=user/login")
    Flowable<BaseResult<UserBean>> login(@QueryMap Map<String, String> params);

    /**
     * goods/list, nine/goods, nine/gather-goods, discount/goods and halffare/goods all parse into
     * GoodsPageBean, so a field added there appears in each of these replies.
     */
    @GET("api?r=goods/list")
    Flowable<BaseResult<GoodsPageBean>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api?r=home/tabs")
    Flowable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("api?r=search/hot-words")
    Flowable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    @GET("api?r=home/sign-pic")
    Flowable<BaseResult<String>> getSignPic(@QueryMap Map<String, String> params);

    /**
     * sign-info only reads the state, while sign below changes it. Both replies parse into
     * SignInfoBean, so a caller can show the new state straight from the sign reply.
     */
    @GET("api?r=user/sign-info")
    Flowable<BaseResult<SignInfoBean>> getSignInfo(@QueryMap Map<String, String> params);

    @GET("api?r=user/sign")
    Flowable<BaseResult<SignInfoBean>> signIn(@QueryMap Map<String, String> params);

    @GET("api?r=msg/list")
    Flowable<BaseResult<List<MessageBean>>> getMessages(@QueryMap Map<String, String> params);

    /**
     * Unlike every other call, the body is parsed straight into ResponseCategoryProNew with no
     * BaseResult wrapper, and the route has to come from the map because the path gives none.
     */
    @GET("api")
    Flowable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    /**
     * The ddq and halffare rounds share RushBuyRoundBean, so both lists carry the same round,
     * status and shown-text fields.
     */
    @GET("api?r=ddq/rounds")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("api?r=ddq/goods-list")
    Flowable<BaseResult<DdqNewDataBean>> getDdqGoodsList(@QueryMap Map<String, String> params);

    @GET("api?r=nine/index")
    Flowable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api?r=nine/goods")
    Flowable<BaseResult<GoodsPageBean>> getNineGoods(@QueryMap Map<String, String> params);

    @GET("api?r=nine/gather-goods")
    Flowable<BaseResult<GoodsPageBean>> getNineGatherGoods(@QueryMap Map<String, String> params);

    @GET("api?r=favorite/list")
    Flowable<BaseResult<FavoriteListBean>> getFavoriteList(@QueryMap Map<String, String> params);

    /**
     * These form POSTs keep the route in the URL's query, while the map's entries go into the
     * body; the reply's data is an Integer.
     */
    @FormUrlEncoded
    @POST("api?r=favorite/delete")
    Flowable<BaseResult<Integer>> deleteFavorites(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api?r=favorite/clear-invalid")
    Flowable<BaseResult<Integer>> clearInvalidFavorites(@FieldMap Map<String, String> params);

    @GET("api?r=user/center")
    Flowable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    @GET("api?r=brand/cates")
    Flowable<BaseResult<List<BrandCategoryBean>>> getBrandCategories(@QueryMap Map<String, String> params);

    /**
     * BrandPageBean extends GoodsPageBean, so one reply carries both the category's brands and a
     * page of their goods.
     */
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

    /**
     * The order calls use three reply types: tabs, a page of orders, and a single order returned
     * by search.
     */
    @GET("api?r=order/tabs")
    Flowable<BaseResult<OrderTabsBean>> getOrderTabs(@QueryMap Map<String, String> params);

    @GET("api?r=order/list")
    Flowable<BaseResult<OrderPageBean>> getOrderList(@QueryMap Map<String, String> params);

    @GET("api?r=order/search")
    Flowable<BaseResult<OrderBean>> searchOrder(@QueryMap Map<String, String> params);
}
