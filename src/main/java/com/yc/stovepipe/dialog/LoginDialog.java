/*
 * Bottom-anchored dialog with QQ, WeChat and phone login buttons plus a cancel button. Each login
 * button starts its flow and then dismisses the dialog. The static login helper builds and shows a
 * fresh dialog in one call.
 */
package com.yc.stovepipe.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.qq.QqUtils;
import com.yc.stovepipe.R;
import com.yc.stovepipe.pay.WeChatPay;
import com.yc.stovepipe.ui.LoginActivity;

public class LoginDialog extends BaseDialog implements View.OnClickListener {
    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_login);
        setWidth();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        findViewById(R.id.iv_login_sj).setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);
    }

    public static void login(Context context) {
        new LoginDialog(context).myShow();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_dialog_cancel) {
            myDismiss();
        } else if (id == R.id.iv_login_qq) {
            // The cast needs the dialog's context to be an Activity; any other Context throws
            // ClassCastException here.
            QqUtils.getInstance().login((Activity) context);
            myDismiss();
        } else if (id == R.id.iv_login_wx) {
            WeChatPay.weChatLogin(context);
            myDismiss();
        } else if (id == R.id.iv_login_sj) {
            // Phone login opens LoginActivity with the dialog's context.
            context.startActivity(new Intent(context, LoginActivity.class));
            myDismiss();
        }
    }


}
