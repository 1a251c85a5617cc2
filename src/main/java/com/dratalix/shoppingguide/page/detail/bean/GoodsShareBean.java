/*
 * Plain data holder for the goods a share poster shows; being Serializable, it can travel whole in
 * a Bundle or object stream. Its field names keep the server's snake_case keys.
 */
package com.dratalix.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * The goods a share poster shows; goods_end_time is in seconds.
 */
public class GoodsShareBean implements Serializable {
    /**
     * All prices stay strings as given, so formatting and any arithmetic are left to the code that
     * draws the poster.
     */
    private String quan_price;
    private String original_price;
    private String price;
    /**
     * The price text and price type travel as plain strings next to the prices; nothing here
     * checks their values.
     */
    private String goods_price_text;
    private String goods_price_type;
    /**
     * A primitive flag, so it reads 0 when it was never set.
     */
    private int is_tmall;
    private String title;
    private long goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
