/*
 * Binds Exercise items into activity_training_plan_item rows. Each row shows the name, the time, a
 * set count with the 组 suffix, and the bar value both as a percent label and on the progress ring,
 * plus the cached thumbnail. The public isVip flag controls the VIP badge and is read on every
 * bind. Changing it affects only rows that are bound afterwards.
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

public class TrainingPlanAdapter extends CommonRecyclerAdapter<Exercise> {

    public TrainingPlanAdapter(Context context,  List<Exercise> list) {
        super(context, list, R.layout.activity_training_plan_item);
    }

    public List<DayPlayEntity> dayPlayEntity;
    /**
     * Defaults to false, so every row shows the badge until a caller sets it.
     */
    public boolean isVip = false;

    @Override
    public void convert(RecyclerViewHolder holder, Exercise item, int position) {
        ImageView ivPhoto = holder.getView(R.id.iv_plan_item_photo);
        TextView tvName = holder.getView(R.id.tv_plan_item_name);
        TextView tvTime = holder.getView(R.id.tv_plan_item_time);
        TextView tvJZ = holder.getView(R.id.tv_plan_item_jz);

        TextView tvNumber = holder.getView(R.id.tv_plan_item_number);
        CircularProgressView bar = holder.getView(R.id.bar_plan_item);

        ImageView ivVip = holder.getView(R.id.iv_plan_item_vip);

        tvName.setText(item.name);
        tvTime.setText(item.time);
        // For example, number 3 is shown as 3组.
        tvJZ.setText(item.number + "组");
        // One value drives two views: bar 40 shows the label 40% and sets the ring's progress to
        // 40.
        tvNumber.setText(item.bar + "%");
        bar.setProgress(item.bar);
        GlideUtil.filletPhoto(MyApp.getLocationPhoto(item.enName),R.drawable.zhanweitu,ivPhoto,5);

        // When isVip is true, position 0 hides the badge and positions 1 and up show it; when it
        // is false, every row shows it.
        if (isVip){
            if (position==0){
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
            }
        }else {
            ivVip.setVisibility(View.VISIBLE);
        }
    }

}
