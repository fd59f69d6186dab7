/*
 * Binds Exercise items into fragment_two_item rows for a RecyclerView. An item with a non-empty
 * title shows it as a header above the row and hides the separator line; other items hide the
 * header and show the line. Every row shows the name, a fixed 00:00:30 duration, a 1-based number
 * and the cached thumbnail with a placeholder. The progress ring is looked up but never given a
 * value.
 */
package com.yc.stovepipe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.widget.CircularProgressView;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.entity.Exercise;

import java.util.List;

public class OfficeAdapter extends CommonRecyclerAdapter<Exercise> {

    public OfficeAdapter(Context context, List<Exercise> list) {
        super(context, list, R.layout.fragment_two_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Exercise item, int position) {

        ImageView ivPhoto = holder.getView(R.id.iv_two_item_photo);
        TextView tvTitle = holder.getView(R.id.tv_two_item_title);
        TextView tvName = holder.getView(R.id.tv_two_item_name);
        TextView tvTime = holder.getView(R.id.tv_two_item_time);

        TextView tvNumber = holder.getView(R.id.tv_plan_item_number);
        CircularProgressView bar = holder.getView(R.id.bar_plan_item);

        View view = holder.getView(R.id.view_two_item_line);

        // Both branches set both views, so a recycled row can never keep the other row's header
        // state.
        if (DataUtils.isEmpty(item.title)) {
            tvTitle.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(item.title);
            tvTitle.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        tvName.setText(item.name);
        // The same text is shown for every item, whatever its own time field holds; this matches
        // the 30 seconds AllPlayData adds per recorded session.
        tvTime.setText("00:00:30");
        // Zero-based position plus one, turned into text so setText does not read it as a resource
        // id.
        tvNumber.setText((position+1)+"");
        GlideUtil.filletPhoto(MyApp.getLocationPhoto(item.enName),R.drawable.zhanweitu,ivPhoto,5);

    }

}
