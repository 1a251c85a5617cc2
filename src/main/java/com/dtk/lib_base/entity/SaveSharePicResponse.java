/*
 * Data holder for the answer to saving a share picture, with three texts: id, goodsid and imgs.
 * The tests read goodsid back as the goods id that was sent.
 */
package com.dtk.lib_base.entity;

public class SaveSharePicResponse {
    private String id;
    private String goodsid;
    private String imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
