/*
 * Binds Exercise items into fragment_two_item rows for a RecyclerView, showing name, time, the
 * progress ring value, a 1-based row number and a rounded thumbnail. The thumbnail is read from
 * the cached photo path, with a placeholder drawable as fallback. The title and VIP badge are
 * hidden on every bind, and the separator line and frame are shown. Visibility is set each time,
 * so a recycled row never keeps an earlier state.
 */
package com.yc.stovepipe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.widget.CircularProgressView;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.entity.Exercise;

import java.util.List;

public class ListPlayAdapter extends CommonRecyclerAdapter<Exercise> {

    public ListPlayAdapter(Context context,  List<Exercise> list) {
        super(context, list, R.layout.fragment_two_item);
    }

    public List<DayPlayEntity> dayPlayEntity;

    @Override
    public void convert(RecyclerViewHolder holder, Exercise item, int position) {
        ImageView ivPhoto = holder.getView(R.id.iv_two_item_photo);
        TextView tvTitle = holder.getView(R.id.tv_two_item_title);
        TextView tvName = holder.getView(R.id.tv_two_item_name);
        TextView tvTime = holder.getView(R.id.tv_two_item_time);

        TextView tvNumber = holder.getView(R.id.tv_plan_item_number);
        CircularProgressView bar = holder.getView(R.id.bar_plan_item);

        View view = holder.getView(R.id.view_two_item_line);

        View relativeLayout = holder.getView(R.id.fl_two_item);
        ImageView ivVip = holder.getView(R.id.iv_two_item_vip);
        ivVip.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);
        bar.setProgress(item.bar);
        tvName.setText(item.name);
        tvTime.setText(item.time);
        // position is zero-based, so the first row shows 1; appending an empty string makes this
        // text, because setText with a plain int would treat it as a resource id.
        tvNumber.setText((position + 1) + "");
        relativeLayout.setVisibility(View.VISIBLE);
        // Loads the thumbnail that MyApp writes at startup; zhanweitu is the placeholder used
        // while that file is not available.
        GlideUtil.filletPhoto(MyApp.getLocationPhoto(item.enName),R.drawable.zhanweitu,ivPhoto,5);

    }

}
