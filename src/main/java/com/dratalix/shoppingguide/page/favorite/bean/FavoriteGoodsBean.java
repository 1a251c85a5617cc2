package com.dratalix.shoppingguide.page.favorite.bean;

import com.dratalix.shoppingguide.model.GoodsBean;

/**
 * A favourite goods; invalid is 1 when the goods is no longer on offer.
 */
public class FavoriteGoodsBean extends GoodsBean {
    private int invalid;

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }
}
