/*
 * Contract for saving a share picture. Model returns a Flowable of BaseResult, so the save request
 * runs only once subscribed, and every argument, hasQuan included, is passed as a string.
 */
package com.dratalix.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;

public interface SharePicContract {

    interface Model {
        Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String type, String goodsId,
                                                                String imgs, String hasQuan, String code);
    }
}
