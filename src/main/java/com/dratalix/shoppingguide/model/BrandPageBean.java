package com.dratalix.shoppingguide.model;

import java.util.List;

/**
 * A brand category's page: its brands, and one page of their goods.
 */
public class BrandPageBean extends GoodsPageBean {
    private List<BrandBean> brands;

    public List<BrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }
}
