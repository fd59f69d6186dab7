package com.yc.basis.dialog;

import android.content.Context;

/**
 * Asks a non-member leaving the VIP screen to stay; ok (leave) calls the listener.
 */
public class VipKeepDialog extends CommonDialog {
    public VipKeepDialog(Context context) {
        super(context);
        setDesc("开通会员即可解锁全部训练计划，确定要离开吗？");
        setOk("离开");
    }
}
