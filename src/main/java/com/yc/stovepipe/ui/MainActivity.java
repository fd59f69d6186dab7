/*
 * Main screen with three tabs in a view pager; the base activity handles paging and tab selection
 * using the lists filled in initView.
 */
package com.yc.stovepipe.ui;

import android.view.View;

import com.yc.basis.ui.BasisMainVpActivity;
import com.yc.basis.utils.DrawableUtil;
import com.yc.stovepipe.R;
import com.yc.stovepipe.ui.fragment.MeFragment;
import com.yc.stovepipe.ui.fragment.OneFragment;
import com.yc.stovepipe.ui.fragment.TwoFragment;

public class MainActivity extends BasisMainVpActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.vp_main);

        // textViews, drawablesY, drawablesN and mData are matched by index, so all four must keep
        // the same order: position 0 holds the first tab's label, selected icon, unselected icon
        // and fragment.
        textViews.add(findViewById(R.id.tv_main_one));
        textViews.add(findViewById(R.id.tv_main_two));
        textViews.add(findViewById(R.id.tv_main_three));

        drawablesY.add(DrawableUtil.getDrawable(R.drawable.xunlian_y));
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.jihua_y));
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wode_y));

        drawablesN.add(DrawableUtil.getDrawable(R.drawable.xunlian_n));
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.jihua_n));
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wode_n));

        colorY = getResources().getColor(R.color.color_333333);
        colorN = getResources().getColor(R.color.color_CCCCCC);

        mData.add(new OneFragment());
        mData.add(new TwoFragment());
        mData.add(new MeFragment());
    }

    /**
     * Lets other screens switch to a tab by index through the base class's setSelect.
     */
    public void showTab(int index) {
        setSelect(index);
    }

    @Override
    public void baseClick(View view) {

    }
}
