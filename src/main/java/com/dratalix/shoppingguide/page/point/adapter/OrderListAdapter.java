/*
 * setData replaces the orders and addData appends to them; both set loaded and notify the whole
 * list. Before the first of these calls the adapter shows nothing. After it, an empty list shows
 * one centred row with the text given to the constructor. Rows come in two types: an empty
 * TextView built in code, or an OrderViewHolder inflated from item_my_order. onBindViewHolder
 * fills only the second type.
 */
package com.dratalix.shoppingguide.page.point.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.detail.model.ShareRecordRepository;
import com.dratalix.shoppingguide.page.detail.util.OrderStatusConverter;
import com.dratalix.shoppingguide.page.point.bean.OrderBean;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order cards: goods picture and title, order number, date, status and price. Once data has
 * been set and holds no order, one row shows the empty text instead.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    /**
     * The adapter's own list. setData clears it instead of swapping it out, and getOrders returns
     * this same list.
     */
    private final List<OrderBean> orders = new ArrayList<>();
    private final String emptyText;
    /**
     * False until setData or addData first runs. It tells an adapter that has had no data yet
     * apart from one whose data was empty.
     */
    private boolean loaded;

    public OrderListAdapter(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setData(List<OrderBean> data) {
        orders.clear();
        addData(data);
    }

    public void addData(List<OrderBean> data) {
        loaded = true;
        // A null list still counts as loaded, so setData(null) ends with the empty row.
        if (data != null) {
            orders.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    @Override
    public int getItemCount() {
        // Examples: before any data, 0 rows; after setData with an empty list, 1 row; after
        // setData with 3 orders, 3 rows.
        return orders.isEmpty() && loaded ? 1 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return orders.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            empty.setGravity(Gravity.CENTER);
            // setPadding takes pixels, so the 120 above and below does not scale with screen
            // density.
            empty.setPadding(0, 120, 0, 120);
            empty.setText(emptyText);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row's text is set when the row is created, so binding leaves it as it is.
        if (!(holder instanceof OrderViewHolder)) {
            return;
        }
        OrderViewHolder card = (OrderViewHolder) holder;
        OrderBean order = orders.get(position);
        card.title.setText(order.getTitle());
        card.orderNo.setText("订单号：" + order.getOrder_no());
        card.date.setText(order.getCreate_date());
        card.status.setText(statusLabel(order.getStatus()));
        card.price.setText("¥" + order.getPrice());
        ImageLoadUtil.loadRoundImage(order.getPic(), card.pic, 4.0f);
    }

    /** The page label of a status code, as OrderStatusConverter maps labels to codes. */
    private static String statusLabel(String code) {
        // A new ShareRecordRepository is created on each call, and the first label whose converted
        // code equals the order's status wins. With no match, or with a null status, the status
        // line stays blank.
        for (String label : new ShareRecordRepository().getStatusFilterLabels()) {
            if (OrderStatusConverter.toStatusCode(label).equals(code)) {
                return label;
            }
        }
        return "";
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView orderNo;
        final TextView date;
        final TextView status;
        final TextView price;

        OrderViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_order_goods_pic);
            title = itemView.findViewById(R.id.tv_order_goods_title);
            orderNo = itemView.findViewById(R.id.tv_order_no);
            date = itemView.findViewById(R.id.tv_order_date);
            status = itemView.findViewById(R.id.tv_order_status);
            price = itemView.findViewById(R.id.tv_order_price);
        }
    }
}
