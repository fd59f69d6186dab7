/*
 * Tab host screen. Before initData runs, the subclass fills pager, textViews, drawablesY/N,
 * colorY/N and mData in initView. initData hides the title bar, puts the fragments in the pager
 * and links tab i with page i both ways. setSelect moves the pager without animation and marks the
 * chosen tab with its selected icon and colour.
 */
package com.yc.basis.ui;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host: the subclass fills pager, textViews, drawablesY/N, colorY/N and mData in initView;
 * this puts the fragments in the pager and makes tab i show page i.
 */
public abstract class BasisMainVpActivity extends BasisBaseActivity {
    protected ViewPagerFixed pager;
    protected List<TextView> textViews = new ArrayList<>();
    protected List<Drawable> drawablesY = new ArrayList<>();
    protected List<Drawable> drawablesN = new ArrayList<>();
    protected int colorY, colorN;
    protected List<Fragment> mData = new ArrayList<>();

    @Override
    protected void initData() {
        titleLayout.setVisibility(View.GONE);
        // The offscreen limit equals the page count, so every page stays alive.
        pager.setOffscreenPageLimit(mData.size());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = mData.get(position);
                if (!fragment.isAdded()) {
                    // A fragment is added to the pager's container only on its first use, and
                    // commitNow makes its view exist before isViewFromObject checks it.
                    getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
                }
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((Fragment) object).getView() == view;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        // textViews[i] selects page i. drawablesY and drawablesN need at least as many entries as
        // textViews, or setSelect throws.
        for (int i = 0; i < textViews.size(); i++) {
            int index = i;
            // index is a per-iteration copy because the lambda cannot capture the loop variable i.
            textViews.get(i).setOnClickListener(v -> setSelect(index));
        }
        // Starts on page 0 with its tab marked.
        setSelect(0);
    }

    /**
     * Handles both tab taps and swipes. A change of page through a tap makes onPageSelected call
     * this again with the same index, which only redraws the tabs.
     */
    public void setSelect(int index) {
        pager.setCurrentItem(index, false);
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, i == index ? drawablesY.get(i) : drawablesN.get(i), null, null);
            textViews.get(i).setTextColor(i == index ? colorY : colorN);
        }
    }
}
