/*
 * Sends a request that stores a share picture and returns the server's result as a Flowable.
 * saveSharePic puts the route and its arguments into one map, lets RequestParams.buildObjectParams
 * turn that map into request parameters with the context, and passes them to saveGoodsShareImg on
 * an ApiClient built for a fixed base address.
 */
package com.dratalix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享图片存储 Model 实现
 */

public class SharePicRepository implements SharePicContract.Model {

    @Override

    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String type,
                                                            String goodsId, String imgs,
                                                            String hasQuan, String code) {
        Map<String, Object> pubParams = new HashMap<>();
        pubParams.put("r", "details/save-goods-share-img");
        // The type argument is sent under key id and code under key type, so callers must match
        // the parameter order, not the key names.
        pubParams.put("goodsid", goodsId);
        pubParams.put("id", type);
        pubParams.put("imgs", imgs);
        pubParams.put("type", code);
        pubParams.put("has_quan", hasQuan);
        // Network work runs on io threads, and subscribers receive the result on the Android main
        // thread.
        return ApiClient.create("http://mapi.shopping.example/")
                .saveGoodsShareImg(RequestParams.buildObjectParams(pubParams, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
