/*
 * Adapter for the horizontal row of brands. It keeps its own copy of the brand list, which setData
 * replaces as a whole, and binds each brand's name and rounded logo into an item_brand view.
 */
package com.dratalix.shoppingguide.page.brand.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.BrandBean;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of brands: logo and name.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    /**
     * An owned copy that is never null, so later changes to the list passed to setData do not
     * reach the adapter.
     */
    private final List<BrandBean> brands = new ArrayList<>();

    public void setData(List<BrandBean> data) {
        brands.clear();
        // A null argument clears the row instead of throwing, so a reply without brands leaves the
        // row empty.
        if (data != null) {
            brands.addAll(data);
        }
        // Refreshes the whole list, because the new data may differ from the old in both size and
        // order.
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public BrandBean getItem(int position) {
        return brands.get(position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        BrandBean brand = brands.get(position);
        holder.name.setText(brand.getName());
        ImageLoadUtil.loadRoundImage(brand.getLogo(), holder.logo, 24.0f);
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView logo;
        final TextView name;

        BrandViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_brand_logo);
            name = itemView.findViewById(R.id.tv_brand_name);
        }
    }
}
