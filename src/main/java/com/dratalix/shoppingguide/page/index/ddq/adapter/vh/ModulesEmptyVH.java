/*
 * View holder for an empty section of a recycler list: the constructor binds frame_empty_base from
 * the item view through ButterKnife and keeps the activity plus its application context.
 */
package com.dratalix.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    // 上下文
    private Context context;
    // 活动
    private Activity activity;
    // 空白板块根布局
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // A null activity throws here.
        context = this.activity.getApplicationContext();
    }
}
