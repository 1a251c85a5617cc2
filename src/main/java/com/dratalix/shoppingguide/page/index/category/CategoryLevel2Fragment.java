/*
 * Shows one first-level category's second-level categories in a grid. newInstance stores the
 * category in the fragment's arguments, which onCreateView reads back to fill the title and hand
 * the children to a private grid adapter. Keeping the category in the arguments rather than a
 * field lets the framework restore it when it recreates the fragment.
 */
package com.dratalix.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of one first-level category: its name over a grid of its second-level categories,
 * each with its image and name.
 */
public class CategoryLevel2Fragment extends Fragment {
    private static final String ARG_CATEGORY = "category";

    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        // The category must be Serializable to go into the bundle.
        args.putSerializable(ARG_CATEGORY, category);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(ARG_CATEGORY);
        ((TextView) view.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        // A category without children gets an empty list, so the grid shows nothing instead of
        // failing on a null list.
        List<CategoryLevel2> children = category.getChildren() == null
                ? new ArrayList<CategoryLevel2>() : category.getChildren();
        ((MyGridView) view.findViewById(R.id.grid_category_level2)).setAdapter(new Level2Adapter(children));
        return view;
    }

    private static class Level2Adapter extends BaseAdapter {
        private final List<CategoryLevel2> items;

        Level2Adapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CategoryLevel2 getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text and image are rewritten; otherwise a new
            // row is inflated. The views inside are found again on each call.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
            CategoryLevel2 item = items.get(position);
            ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(item.getName());
            // Images load with corners rounded by 4.0.
            ImageLoadUtil.loadRoundImage(item.getImage(), (SuperDraweeView) view.findViewById(R.id.img_category_level2), 4.0f);
            return view;
        }
    }
}
