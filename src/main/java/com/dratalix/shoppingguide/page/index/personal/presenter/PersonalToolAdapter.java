/*
 * Backs the grids that showTools fills. The list is held as given, with one cell per entry, and
 * each cell's text and round image (radius 8) are set again whenever the grid asks for that cell.
 */
package com.dratalix.shoppingguide.page.index.personal.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.personal.bean.PersonalToolBean;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * The icon and name of each entry of a personal-centre tool grid.
 */
class PersonalToolAdapter extends BaseAdapter {
    private final List<PersonalToolBean> tools;

    /**
     * showTools only builds it with a non-null list that has at least one entry.
     */
    PersonalToolAdapter(List<PersonalToolBean> tools) {
        this.tools = tools;
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public PersonalToolBean getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the entries carry no ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only a missing one is inflated; its views are
        // looked up again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_tool, parent, false);
        ((TextView) view.findViewById(R.id.tv_personal_tool)).setText(getItem(position).getName());
        ImageLoadUtil.loadRoundImage(getItem(position).getPic(), (SuperDraweeView) view.findViewById(R.id.img_personal_tool), 8.0f);
        return view;
    }
}
