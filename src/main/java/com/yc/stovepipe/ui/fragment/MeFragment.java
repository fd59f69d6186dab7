/*
 * Fills the inherited profile views of the "me" page from the stored session. An empty token gives
 * a guest avatar, name and login label; otherwise the stored user's photo and name are shown with
 * a logout label. The VIP row shows an expiry date only for VIP users with a usable time. The
 * login and VIP entry points open the login dialog or VipActivity.
 */
package com.yc.stovepipe.ui.fragment;

import android.content.Intent;
import android.text.util.Linkify;
import android.widget.TextView;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.R;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.ui.VipActivity;

/**
 * 描述：我的
 **/
public class MeFragment extends MeBasisFragment {

    @Override
    protected void setUser() {
        // The token, not SPUtils.isLogin, decides the guest versus user view here.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }

         // Link detection is re-run on the link text every time the user views refresh.
         Linkify.addLinks((TextView)findViewById(R.id.linkTv),Linkify.ALL);
    }


    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // Times of 1000 or less are treated as unset and show only the plain title; larger
            // values are formatted as a year-month-day date.
            if (time > 1000) {
                String date = DataUtils.timeToData(time, "yyyy-MM-dd");
                vip.setText("会员中心      到期时间:" + date);
            } else {
                vip.setText("会员中心");
            }

        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
    }

    @Override
    protected void login() {
        // Does nothing when already logged in.
        if (!SPUtils.isLogin()) {
            new LoginDialog(getActivity()).myShow();
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }
}
