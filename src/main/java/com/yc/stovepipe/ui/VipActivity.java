/*
 * Shows the membership purchase screen and wires a WeChat API object into a PayLauncher, so that
 * orders delivered to the inherited order listener open payment. It also fills the plan grid and
 * keeps the member name and expiry labels in step with the stored user. initView builds the views,
 * listener, adapter and retention dialog. initData then shows the cached user and refreshes it
 * from the server, or asks for login. Login events refresh the labels again. Back press and the
 * back layout both go through back(), which shows the retention dialog to non-VIP users instead of
 * closing.
 */
package com.yc.stovepipe.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.VipKeepDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.stovepipe.R;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.pay.PayLauncher;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BasisVipActivity {

    private User user;
    private TextView time, vipName;
    private VipKeepDialog dialog;
private GridView gv;
    private PayLauncher payLauncher;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        setTextBlack(false);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, BasisInfo.getWxId(), false);
        wxApi.registerApp(BasisInfo.getWxId());
        payLauncher = new PayLauncher(this, wxApi);
        // The inherited orderListener receives each created order; the loading layout is removed
        // on both success and error so the screen never stays blocked.
        orderListener = new HttpVip.OrderListener() {
            @Override
            public void onOrder(OrderCreateResponse orderCreateResponse) {
                removeLoadLayout();
                payLauncher.launch(orderCreateResponse, new PayLauncher.Callback() {
                    @Override
                    public void onLaunched(String orderNo) {

                    }

                    @Override
                    public void onError(String message) {
                        // Launch failures only surface as a toast; the screen stays open so the
                        // user can retry.
                        Toaster.toast(message);
                    }
                });
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };
        vipName = findViewById(R.id.tv_vip_hyName);
        time = findViewById(R.id.tv_vip_hyTime);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        // The same TextViews are handed to the base class both as the payment option views and as
        // their clickable layouts.
        zfbZfLayout = zfbZf;
        wxZfLayout = wxZf;

        gv =  findViewById(R.id.rlv_vip);

        adapter = new CommonAdapter<VipEntity>(VipActivity.this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity vipEntity, int position) {
                View recommendView = holder.getView(R.id.view_vip_tj);
                View itemLayout = holder.getView(R.id.ll_vip_item);
                TextView tv_vip_item_name = holder.getView(R.id.tv_vip_item_name);
                TextView tv_vip_item_zfb = holder.getView(R.id.tv_vip_item_zfb);
                TextView tv_vip_item_wx = holder.getView(R.id.tv_vip_item_wx);
                // Highlights the row whose position matches the inherited index; grid clicks pass
                // the tapped position to setIndex.
                itemLayout.setSelected(position == index);
                recommendView.setVisibility(View.GONE);
                tv_vip_item_name.setText(vipEntity.name);
                tv_vip_item_zfb.setText(DataUtils.getYuan() + vipEntity.zfbMoney);
                tv_vip_item_wx.setText(DataUtils.getYuan() + vipEntity.wxMoney);
                // Price rows are shown only for payment methods the inherited payType enables, so
                // a plan can show one, both or neither price.
                tv_vip_item_wx.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                tv_vip_item_zfb.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);

                // On each bind, if the logged-in user has a vipId equal to this plan's id, the
                // header label takes this plan's name. With no user or an empty vipId the label is
                // left as setVipName set it.
                if (user != null) {
                    if (!DataUtils.isEmpty(user.vipId)) {
                        if (user.vipId.equals(vipEntity.id)) {
                            vipName.setText(vipEntity.name);
                        }
                    }
                }
            }
        };

        gv.setAdapter(adapter);
        gv.setOnItemClickListener((adapterView, view, i, l) -> setIndex(i));

       dialog=new VipKeepDialog(this);
        // Confirming the retention dialog closes the screen, which is the only way back() finishes
        // for a non-VIP user.
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object o) {
                finish();
            }
        });

        TextView agreement = findViewById(R.id.tv_vip_agreement);
        String hyxy = "点击下方按钮即表示您已阅读并同意《会员服务协议》";
        SpannableString agreementString = new SpannableString(hyxy);
        int hyxyIndex = hyxy.indexOf("《会员服务协议》");
        // The span end is the start plus 8, the length of the bracketed title. The title must stay
        // in the text with that exact length, or indexOf and the span range stop matching.
        agreementString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), hyxyIndex, hyxyIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementString.setSpan(new UnderlineSpan(), hyxyIndex, hyxyIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(agreementString);
        agreement.setOnClickListener((v -> BasisInfo.startHYXY()));
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.key1));
        // Color 0 is fully transparent, so the status bar padding view shows the layout behind it.
        findViewById(R.id.key1).setBackgroundColor(0);
        setTitleText("会员中心");
        // Without a login, user stays null, so the adapter never rewrites the plan name label.
        if (!SPUtils.isLogin()) {
            new LoginDialog(this).myShow();
        } else {
            user = SPUtils.getUser();
            // Cached values are shown first. The server call then re-reads the stored user on
            // success; on error the cached values remain.
            setTimeText(user, time);
            setVipName(user, vipName);
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object o) {
                    user = SPUtils.getUser();
                    setTimeText(user, time);
                    setVipName(user, vipName);
                }

                @Override
                public void error(String msg) {
                }
            });
        }

        backLayout.setOnClickListener(v -> back());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity entity) {
        // Only flag "1" counts as success; any other flag, including null, shows the failure
        // toast.
        if ("1".equals(entity.flag)) {
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
            setTimeText(user, time);
            setVipName(user, vipName);
        } else {
            Toaster.toast("登录失败");
        }
    }

    @Override
    public void baseClick(View v) {   //处理点击事件
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Non-VIP users get the retention dialog instead of leaving; VIP users finish directly.
        if(!SPUtils.isVip()){
           dialog.myShow();
        }else{
            finish();
        }
    }


    @Override
    protected void login() {
        new LoginDialog(this).myShow();
    }
}
