package com.dratalix.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list page's floating "to top" button: shown once the list's first visible item is past the
 * first few, hidden near the top; a tap scrolls the list back to its start.
 */
public class ScrollTopButton extends RecyclerView.OnScrollListener implements View.OnClickListener {
    private static final int SHOW_FROM_POSITION = 4;
    private final RecyclerView list;
    private final View button;
    private final View numberLayout;
    private final View toTopLayout;

    public ScrollTopButton(RecyclerView list, View button, View numberLayout, View toTopLayout) {
        this.list = list;
        this.button = button;
        this.numberLayout = numberLayout;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(this);
    }

    /** Shows or hides the button for the list's first visible position. */
    public void update(int firstPosition) {
        if (button == null) {
            return;
        }
        boolean show = firstPosition >= SHOW_FROM_POSITION;
        button.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        numberLayout.setVisibility(View.GONE);
        toTopLayout.setVisibility(View.VISIBLE);
        button.setOnClickListener(show ? this : null);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Override
    public void onClick(View v) {
        list.scrollToPosition(0);
        update(0);
    }
}
