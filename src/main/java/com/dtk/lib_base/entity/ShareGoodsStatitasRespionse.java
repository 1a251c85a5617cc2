/*
 * Data holder for the share statistics: the counts share_num, goods_num and order_num. Its
 * accessors keep the snake_case field names, and a count the answer leaves out stays 0, the int
 * default.
 */
package com.dtk.lib_base.entity;

public class ShareGoodsStatitasRespionse {
    private int share_num;
    private int goods_num;
    private int order_num;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
