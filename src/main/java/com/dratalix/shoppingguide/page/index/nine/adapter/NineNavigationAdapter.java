/*
 * Shows the nine page's navigation entries from a private list that setData replaces as a whole
 * before redrawing every row. Each bound row gets its title, a rounded picture and a click handler
 * that passes that row's entry to the listener given at construction.
 */
package com.dratalix.shoppingguide.page.index.nine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.nine.bean.NineNavigationBean;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine page's top navigation: a picture and a title per entry; a tap goes to the listener.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.ViewHolder> {

    public interface OnNavigationClickListener {
        void onNavigationClick(NineNavigationBean item);
    }

    /**
     * The adapter's own list; setData copies entries into it rather than keeping the caller's
     * list.
     */
    private final List<NineNavigationBean> items = new ArrayList<>();
    private final OnNavigationClickListener listener;

    public NineNavigationAdapter(OnNavigationClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NineNavigationBean> data) {
        // A null list empties the adapter instead of failing.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<NineNavigationBean> getData() {
        // Returns the live list, not a copy; a change made through it is not followed by
        // notifyDataSetChanged.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final local lets the click report the entry bound here. Rebinding the holder for
        // another row replaces the listener with one for the new entry.
        final NineNavigationBean item = items.get(position);
        holder.title.setText(item.getTitle());
        ImageLoadUtil.loadRoundImage(item.getPic(), holder.pic, 22.0f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigationClick(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_nine_navigation);
            title = itemView.findViewById(R.id.tv_nine_navigation);
        }
    }
}
