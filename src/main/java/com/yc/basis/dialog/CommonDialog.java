/*
 * Message dialog with ok and cancel buttons. Its text can be set before or after the views exist.
 */
package com.yc.basis.dialog;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.R;

/**
 * A message with ok and cancel. Text set before the first show is applied when the views exist.
 */
public class CommonDialog extends BaseDialog {
    private TextView descView, okView;
    private String desc, ok;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog_common);
        descView = findViewById(R.id.tv_dialog_desc);
        okView = findViewById(R.id.tv_dialog_common_ok);
        // Text given through setDesc or setOk before the first show is kept in the fields and
        // applied here. After that, the setters update the views directly.
        if (desc != null) descView.setText(desc);
        if (ok != null) okView.setText(ok);
        okView.setOnClickListener(v -> {
            myDismiss();
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack it on this one.
            if (baseDialogListener != null) baseDialogListener.ok(null);
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> myDismiss());
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (descView != null) descView.setText(desc);
    }

    public void setOk(String ok) {
        this.ok = ok;
        if (okView != null) okView.setText(ok);
    }
}
