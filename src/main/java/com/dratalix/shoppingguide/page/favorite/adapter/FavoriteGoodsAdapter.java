/*
 * Holds the favourite goods and the ids the user has ticked, and turns them into cards. The owner
 * feeds it through setData, switches manage mode with setEditing and ticks everything with
 * selectAll; each of these clears or rebuilds the selection and redraws every card. A tap on a
 * card in manage mode toggles its id, redraws just that card's check box and then runs the
 * selection listener, so the owner can read getSelectedIds and isAllSelected to refresh its
 * counts.
 */
package com.dratalix.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Favourite goods cards. In manage mode each card shows a check box and a tap on the card
 * checks or unchecks it; the listener hears every change of the selection.
 */
public class FavoriteGoodsAdapter extends RecyclerView.Adapter<FavoriteGoodsAdapter.Holder> {
    private final List<FavoriteGoodsBean> list = new ArrayList<>();
    /**
     * Selection is by goods id in a linked set: getSelectedIds returns ids in the order they were
     * ticked, and goods that share an id count once.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private boolean editing;
    private Runnable selectionListener;

    public void setSelectionListener(Runnable listener) {
        selectionListener = listener;
    }

    public void setData(List<FavoriteGoodsBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // New data drops any earlier ticks, so ids of goods no longer shown cannot stay selected.
        selected.clear();
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Entering or leaving manage mode starts with nothing ticked.
        selected.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean all) {
        selected.clear();
        if (all) {
            for (FavoriteGoodsBean goods : list) {
                selected.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        return new ArrayList<>(selected);
    }

    public boolean isAllSelected() {
        // An empty list is never all selected: without the isEmpty test, 0 ticked of 0 goods would
        // count as all and tick the select-all box.
        return !list.isEmpty() && selected.size() == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final FavoriteGoodsBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + NumberUtil.formatNumber(goods.getPrice()));
        holder.originalPrice.setText("¥" + NumberUtil.formatNumber(goods.getOriginal_price()));
        // The coupon text is set even when hidden; it shows only when the coupon amount parses to
        // more than zero.
        holder.coupon.setVisibility(NumberUtil.toDouble(goods.getQuan_price()) > 0 ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatNumber(goods.getQuan_price()) + "元券");
        holder.sales.setText("已售" + goods.getSales());
        holder.invalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        ImageLoadUtil.loadRoundImage(goods.getPic(), holder.pic, 4.0f);
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(goods.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside manage mode a tap on the card does nothing here.
                if (!editing) {
                    return;
                }
                // remove returns false when the id was not ticked, and then it is added; a ticked
                // card is unticked by one tap and ticked again by the next.
                if (!selected.remove(goods.getId())) {
                    selected.add(goods.getId());
                }
                // Only this card's box is set, instead of notifying the adapter, so the list does
                // not redraw on each tap.
                holder.check.setChecked(selected.contains(goods.getId()));
                if (selectionListener != null) {
                    selectionListener.run();
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;
        final TextView invalid;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.checkbox_favorite_item);
            pic = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            originalPrice = itemView.findViewById(R.id.tv_goods_original_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
            invalid = itemView.findViewById(R.id.tv_favorite_invalid);
        }
    }
}
