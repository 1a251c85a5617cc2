/*
 * Wraps a GoodsListAdapter and hands it view creation and binding for goods rows. The loaded flag
 * tells apart "no answer yet" (zero rows) and "answered with no goods" (one empty row).
 * getItemViewType picks the empty type whenever the wrapped adapter holds nothing.
 */
package com.dratalix.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.GoodsBean;
import com.dratalix.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.dratalix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;

/**
 * The goods of one rush-buy round, drawn as the app's goods cards (GoodsListAdapter); once the
 * round's answer is in, a round without goods shows the empty module instead.
 */
public class IndexDdqNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;
    private final Activity activity;
    private final GoodsListAdapter cards = new GoodsListAdapter();
    /**
     * False until the first setData, so no empty module is drawn before the round's answer
     * arrives.
     */
    private boolean loaded;

    public IndexDdqNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(DdqNewDataBean data) {
        // A null list is passed on as null; otherwise the goods are copied into a new list.
        cards.setData(data.getList() == null ? null : new ArrayList<GoodsBean>(data.getList()));
        loaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Loaded with no goods gives 1 row for the empty module; 12 goods give 12 rows.
        return loaded && cards.getItemCount() == 0 ? 1 : cards.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.getItemCount() == 0 ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_modules_empty, parent, false), activity);
        }
        return cards.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only goods rows are bound, by the wrapped adapter at the same position; nothing here
        // binds the empty row.
        if (getItemViewType(position) == TYPE_GOODS) {
            ((RecyclerView.Adapter) cards).onBindViewHolder(holder, position);
        }
    }
}
