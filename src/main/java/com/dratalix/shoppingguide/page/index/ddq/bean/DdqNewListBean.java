package com.dratalix.shoppingguide.page.index.ddq.bean;

import com.dratalix.shoppingguide.model.GoodsBean;

/**
 * One goods of a rush-buy round; the server sends it with the keys of any goods.
 */
public class DdqNewListBean extends GoodsBean {
}
