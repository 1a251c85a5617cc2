/*
 * Carries one reply of the favourites list: the goods, their total and the count of invalid ones.
 */
package com.dratalix.shoppingguide.page.favorite.bean;

import java.util.List;

/**
 * The user's favourites, with the count of all and of the invalid ones.
 */
public class FavoriteListBean {
    private int total;
    /**
     * Copied by the presenter into its invalid count, which decides whether the clear-invalid bar
     * shows and the number on it.
     */
    private int invalid_num;
    private List<FavoriteGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getInvalid_num() {
        return invalid_num;
    }

    public void setInvalid_num(int invalid_num) {
        this.invalid_num = invalid_num;
    }

    public List<FavoriteGoodsBean> getList() {
        return list;
    }

    public void setList(List<FavoriteGoodsBean> list) {
        this.list = list;
    }
}
