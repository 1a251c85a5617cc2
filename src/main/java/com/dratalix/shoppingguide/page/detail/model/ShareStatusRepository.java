package com.dratalix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.RequestParams;

import io.a.f_2;

import java.util.HashMap;

public class ShareStatusRepository {

    /**
     * Starts from an empty map, so every parameter of this request comes from
     * RequestParams.buildParams and the application context.
     */
    public f_2<BaseResult<String>> fetchShareStatus(Context context) {
        HashMap<String, String> pubParams = new HashMap<>();
        return NetApi.INSTANCE.getShareStatus(RequestParams.buildParams(pubParams, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }
}
