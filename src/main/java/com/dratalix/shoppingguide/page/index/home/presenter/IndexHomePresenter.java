package com.dratalix.shoppingguide.page.index.home.presenter;

import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's presenter; here only its hot search words, which the category tab reads too.
 */
public class IndexHomePresenter {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
