/*
 * Plain data holder for one goods entry of a goods page, with fields named after the server's JSON
 * keys so Gson can fill them by name; being Serializable, a whole object can be written into a
 * Bundle or an object stream.
 */
package com.dratalix.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods of a list, as the server sends it; goods_end_time is in seconds.
 */
public class GoodsBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    /**
     * Prices stay strings exactly as sent, so no rounding happens here, and any arithmetic on them
     * must parse them first.
     */
    private String price;
    private String original_price;
    private String quan_price;
    /**
     * Counts and flags are primitives, so a key missing from the JSON leaves them at 0 rather than
     * null.
     */
    private int sales;
    private int is_tmall;
    private long goods_end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
