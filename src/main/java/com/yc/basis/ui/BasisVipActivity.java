/*
 * Membership screen base. initData registers for payment events, sets up the two pay buttons and
 * loads the plans and pay types. A tap on a pay button either calls login() when signed out or
 * shows the busy overlay and orders the plan at index with that pay type. A successful payment
 * reloads the user info and redraws the list. The subclass must set the views, adapter and
 * orderListener in initView and decide in login() what happens when the user is signed out.
 */
package com.yc.basis.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.entity.PayType;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership screen base: loads the plans and pay types, keeps the selected plan, orders it with
 * the tapped pay type and hands the order to orderListener.
 */
public abstract class BasisVipActivity extends BasisBaseActivity {
    protected HttpVip.OrderListener orderListener;
    protected TextView zfbZf, wxZf;
    protected View zfbZfLayout, wxZfLayout;
    protected CommonAdapter<VipEntity> adapter;
    protected List<VipEntity> mData = new ArrayList<>();
    /**
     * Position of the selected plan in mData, used when ordering.
     */
    protected int index = 0;
    protected PayType payType = new PayType();

    @Override
    protected void initData() {
        // Registering here requires the @Subscribe method below. onDestroy unregisters.
        EventBus.getDefault().register(this);
        zfbZf.setOnClickListener(v -> pay("zfb"));
        wxZf.setOnClickListener(v -> pay("wx"));
        HttpVip.getVipList(new BaseHttpListener() {
            @Override
            public void success(Object o) {
                HttpVip.VipData data = (HttpVip.VipData) o;
                mData.clear();
                mData.addAll(data.list);
                // The server's pay types replace the default empty PayType, and only the offered
                // pay rows are shown.
                payType = data.payType;
                zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    private void pay(String type) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        // Before the plans have loaded, a tap does nothing.
        if (mData.isEmpty()) return;
        // This class does not hide the overlay again.
        showLoadLayout();
        // index must be within mData, or get throws.
        HttpVip.order(mData.get(index).id, type, orderListener);
    }

    public void setIndex(int index) {
        this.index = index;
        // Redraws the rows so the adapter can mark the new selection.
        adapter.notifyDataSetChanged();
    }

    public void setTimeText(User user, TextView textView) {
        // time is turned into a yyyy-MM-dd date for members; others see an invitation instead.
        textView.setText(SPUtils.isVip() ? "到期时间：" + DataUtils.timeToData(user.time, "yyyy-MM-dd") : "开通会员，解锁全部训练");
    }

    public void setVipName(User user, TextView textView) {
        textView.setText(SPUtils.isVip() ? "会员" : user.name);
    }

    /**
     * Default does nothing; a subclass can open its sign-in screen here.
     */
    protected void login() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEntity entity) {
        Toaster.toast(entity.flag);
        // Only the exact success text triggers the refresh; the toast shows either text.
        if ("支付成功".equals(entity.flag)) {
            // getUserInfo stores the new user before success runs, so the redrawn rows can read
            // the updated membership.
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object o) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error(String msg) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
