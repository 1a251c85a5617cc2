package com.dratalix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearSnapHelper;

import com.dratalix.shoppingguide.page.index.nine.NineGatherSnapView;

/**
 * A snap gather list: the gather's goods as NineGatherPresenterImpl loads them, in a list that
 * comes to rest on a whole item.
 */
public class NineGatherSnapPresenterImpl extends NineGatherPresenterImpl {

    public NineGatherSnapPresenterImpl(NineGatherSnapView view) {
        super(view);
    }

    @Override
    public void initList() {
        super.initList();
        new LinearSnapHelper().attachToRecyclerView(view.getRecyclerGoodsList());
    }
}
