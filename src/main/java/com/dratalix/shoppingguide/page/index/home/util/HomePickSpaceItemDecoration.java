/*
 * Converts a dp gap to whole pixels once. It then gives each card of a two-span staggered grid a
 * full gap on its outer side, half a gap on its inner side and a full gap below, so two
 * neighbouring cards sit one whole gap apart.
 */
package com.dratalix.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps (in dp) round the cards of the two-column pick page.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.0, plus 0.5 gives 22.5, cast
        // to 22.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Span 0 is the left column, and any other span counts as right. The view's layout params
        // must therefore be StaggeredGridLayoutManager ones.
        boolean left = params.getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
