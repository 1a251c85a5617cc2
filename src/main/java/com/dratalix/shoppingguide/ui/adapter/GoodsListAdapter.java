/*
 * Keeps its own list of goods, refilled by setData or extended by addData, and binds each entry
 * into a card. The card layout is chosen per list: a plain LinearLayoutManager gets the row
 * layout, and any other manager gets the grid layout. Prices are shown with the ¥ sign via
 * NumberUtil, and the coupon label appears only when its amount is above zero.
 */
package com.dratalix.shoppingguide.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.GoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cards: picture, title, price after coupon, original price, coupon and sales; a row in a
 * list, a tile in a grid.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * Owned by the adapter; addAll copies the entries in, so later changes to a passed list do not
     * reach it.
     */
    private final List<GoodsBean> goodsList = new ArrayList<>();

    public void setData(List<GoodsBean> data) {
        goodsList.clear();
        // Clearing and then adding means setData(null) leaves the list empty.
        addData(data);
    }

    public void addData(List<GoodsBean> data) {
        if (data != null) {
            goodsList.addAll(data);
        }
        // Notifies even when data is null, so a cleared list is redrawn.
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GridLayoutManager extends LinearLayoutManager, hence the second test; a null or
        // non-linear manager also counts as grid.
        boolean grid = !(((RecyclerView) parent).getLayoutManager() instanceof LinearLayoutManager)
                || ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager;
        int layout = grid ? R.layout.item_goods_grid : R.layout.item_goods_list;
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + NumberUtil.formatNumber(goods.getPrice()));
        holder.originalPrice.setText("¥" + NumberUtil.formatNumber(goods.getOriginal_price()));
        // A coupon amount of zero or below hides the label, though its text is still set either
        // way.
        boolean hasCoupon = NumberUtil.toDouble(goods.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatNumber(goods.getQuan_price()) + "元券");
        holder.sales.setText("已售" + goods.getSales());
        ImageLoadUtil.loadRoundImage(goods.getPic(), holder.pic, 4.0f);
    }

    /**
     * Looks its views up once at creation, so binding only sets values.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        GoodsViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            originalPrice = itemView.findViewById(R.id.tv_goods_original_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
