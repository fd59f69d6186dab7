/*
 * The "me" page. It shows the user's photo and name, a login/logout button, a membership row and
 * an ad switch. The subclass fills the user and membership views in setUser and setVipText, which
 * run on every resume and after each LoginEventEntity. A logout, clearing the stored token and
 * user, also triggers them. Taps on the login button, membership row and ad switch all arrive
 * through baseClick.
 */
package com.yc.basis.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BaseFragment;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" page: user, login button, membership row and ad switch. The subclass fills them in
 * setUser and setVipText, on resume and after a login or logout.
 */
public abstract class MeBasisFragment extends BaseFragment {
    protected ImageView userPhoto;
    protected TextView userName, login, vip;
    //选中表示开启广告
    protected ImageView vipKg;

    @Override
    protected int setLayout() {
        return R.layout.basis_fragment_me;
    }

    @Override
    protected void initView() {
        userPhoto = findViewById(R.id.iv_me_photo);
        userName = findViewById(R.id.tv_me_name);
        login = findViewById(R.id.tv_me_login);
        vip = findViewById(R.id.tv_me_vip);
        vipKg = findViewById(R.id.iv_me_ad);
        login.setOnClickListener(this);
        vip.setOnClickListener(this);
        vipKg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered for login events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made on other screens, such as a new membership.
        refresh();
    }

    private void refresh() {
        setUser();
        setVipText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEventEntity entity) {
        // Both outcomes, "1" and "0", refresh the page.
        refresh();
    }

    @Override
    public void baseClick(View v) {
        if (v == login) {
            // While signed in, the button logs out by storing an empty token and no user; while
            // signed out, it opens login.
            if (SPUtils.isLogin()) {//退出登录
                SPUtils.setToken("");
                SPUtils.setUser(null);
                refresh();
            } else {
                login();
            }
        } else if (v == vip) {
            startVipActivity();
        } else if (v == vipKg) {
            // Flips the stored ad flag, and only the membership row is redrawn.
            SPUtils.setAd(!SPUtils.getAd());
            setVipText();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();
}
