package com.dratalix.shoppingguide.model;

import java.util.List;

/**
 * One page of goods and the count of all that match.
 */
public class GoodsPageBean {
    private int total;
    private List<GoodsBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }
}
