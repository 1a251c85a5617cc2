/*
 * Holds one order with every field kept as the text it was set with, with nothing parsed or
 * checked; OrderPageBean carries a page of these together with the count of all matching orders.
 */
package com.dratalix.shoppingguide.page.point.bean;

/**
 * One order of the user, with its goods' title, picture and price; status is a code of OrderStatusConverter.
 */
public class OrderBean {
    private String order_no;
    private String goods_id;
    private String title;
    private String pic;
    /**
     * Price stays a string, so any number formatting is left to whoever shows it.
     */
    private String price;
    private String status;
    /**
     * The creation date is kept as given, with no date type or parsing applied.
     */
    private String create_date;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
