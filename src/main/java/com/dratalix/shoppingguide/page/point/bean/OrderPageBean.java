package com.dratalix.shoppingguide.page.point.bean;

import java.util.List;

/**
 * One page of orders and the count of all that match.
 */
public class OrderPageBean {
    private int total;
    private List<OrderBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
