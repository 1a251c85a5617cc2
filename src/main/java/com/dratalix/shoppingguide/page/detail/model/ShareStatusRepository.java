/*
 * Asks the server for the current share status as a plain string result. It sends no parameters
 * beyond what RequestParams.buildParams produces from an empty map, and the Flowable works on io
 * threads and delivers on the main thread.
 */
package com.dratalix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShareStatusRepository {

    public Flowable<BaseResult<String>> fetchShareStatus(Context context) {
        HashMap<String, String> pubParams = new HashMap<>();
        return NetApi.INSTANCE.getShareStatus(RequestParams.buildParams(pubParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
