/*
 * Login screen that signs a user in either with a phone number and SMS code or with an account and
 * password, switched by the psw label. initView binds the views, and initData builds the agreement
 * text with two clickable links and resets the agreement tick. Every tap then lands in baseClick,
 * which checks the input and the agreement flag before calling HttpCommon. pswMode decides whether
 * the second field takes a code or a password, and the SMS countdown in timer is cancelled on a
 * switch to password mode and on destroy. A successful login closes the screen.
 */
package com.yc.stovepipe.ui;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.stovepipe.R;

public class LoginActivity extends BasisBaseActivity {

    private EditText phone, yzm;
    private TextView send, xy, psw;

    /**
     * False means SMS-code mode; setPswMode is its only writer and also reconfigures the yzm field
     * and the labels to match.
     */
    private boolean pswMode = false;
    private String desc = "用户协议";
    private String desc2 = "隐私政策";
    private String value;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phone = findViewById(R.id.et_login_phone);
        yzm = findViewById(R.id.et_login_yzm);
        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);
        psw = findViewById(R.id.tv_login_psw);
        psw.setVisibility(View.VISIBLE);
        // Both link words used in initData must occur in this string, because their spans are
        // located with indexOf; the first occurrence of each is the one made clickable.
        value = "我已阅读并同意" + getString(R.string.app_name) + "用户协议与隐私政策";

        send.setOnClickListener(this);
        xy.setOnClickListener(this);
        psw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        int indexOf = value.indexOf(desc);
        int indexOf2 = value.indexOf(desc2);

        SpannableString spannable = new SpannableString(value);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A disabled view skips its click listener, so for 200 ms after opening the
                // agreement page a tap on xy is not handled by baseClick's agreement toggle.
                xy.setEnabled(false);
                BasisInfo.startXY();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan, indexOf, indexOf + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                xy.setEnabled(false);
                BasisInfo.startZC();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan2, indexOf2, indexOf2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), indexOf, indexOf + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), indexOf2, indexOf2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xy.setText(spannable);
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // links would not react.
        xy.setMovementMethod(LinkMovementMethod.getInstance());

        // The stored agreement is set to false on every entry to this screen, and the tick drawn
        // next is read back after that reset.
        SPUtils.setAgree(false);

        if (SPUtils.getAgree()) {
            DrawableUtil.drawableLeft(xy, R.drawable.login_y);
        } else {
            DrawableUtil.drawableLeft(xy, R.drawable.login_n);
        }
    }

    private void setPswMode(boolean pswMode) {
        this.pswMode = pswMode;

        if (pswMode) {
            if (timer != null) {
                timer.cancel();
            }

            send.setVisibility(View.GONE);
            // Cancelling the timer means onFinish never runs, so the enabled state and the 获取
            // label it would have restored are put back here.
            send.setEnabled(true);
            send.setText("获取");

            yzm.setText("");
            yzm.setHint("密码");
            // Password mode allows up to 32 characters, while code mode below takes digits only
            // and caps input at 6, which matches the length-6 check in baseClick.
            yzm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            yzm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            psw.setText("验证码登录");
        } else {
            send.setVisibility(View.VISIBLE);

            yzm.setText("");
            yzm.setHint("验证码");
            yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
            yzm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            psw.setText("密码登录");
        }
    }

    private void passwordLogin() {
        String account = phone.getText().toString().trim();
        // The account is trimmed, but the password is sent exactly as typed, spaces included.
        String password = yzm.getText().toString();

        if (DataUtils.isEmpty(account)) {
            Toaster.toast("请输入账号");
            return;
        }
        if (DataUtils.isEmpty(password)) {
            Toaster.toast("请输入密码");
            return;
        }

        // Empty fields are reported before the agreement, so each tap shows one message, in that
        // order.
        if (!SPUtils.getAgree()) {
            Toaster.toast("请先阅读和同意协议");
            return;
        }

        showLoadLayout();
        HttpCommon.passwordLogin(account, password, new BaseHttpListener() {
            @Override
            public void success(Object entity) {
                Toaster.toast("登录成功");
                // finish runs before the loading overlay is removed, and only on success; error
                // only drops the overlay.
                finish();
                removeLoadLayout();
            }

            @Override
            public void error(String info) {
                removeLoadLayout();
            }
        });
    }

    private CountDownTimer timer;

    private void time() {
        // Counts down 60 seconds in 1-second ticks; integer division truncates, so 42,700 ms left
        // shows as 42S, and send stays disabled until onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send.setEnabled(false);
                send.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch send after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_xy) {
            // A tap on the agreement text flips the stored flag and swaps the left tick icon to
            // match.
            if (SPUtils.getAgree()) {
                DrawableUtil.drawableLeft(xy, R.drawable.login_n);
                SPUtils.setAgree(false);
            } else {
                DrawableUtil.drawableLeft(xy, R.drawable.login_y);
                SPUtils.setAgree(true);
            }
        } else if (id == R.id.tv_login_send) {
            // Only the length is checked, so any 11-character entry goes to the SMS request. The
            // countdown starts only after a successful send, so a failed request leaves send
            // enabled.
            if (phone.getText().toString().length() != 11) {
                Toaster.toast("请输入正确的手机号");
                return;
            }
            showLoadLayout();
            HttpCommon.sms(phone.getText().toString(), new BaseHttpListener() {
                @Override
                public void success(Object entity) {
                    time();
                    Toaster.toast("发送成功");
                    removeLoadLayout();
                }

                @Override
                public void error(String info) {
                    removeLoadLayout();
                }
            });
        } else if (id == R.id.tv_login_psw) {
            setPswMode(!pswMode);
        } else if (id == R.id.tv_login_dl) {
            // In password mode the login button hands off to passwordLogin, and the code checks
            // below are skipped.
            if (pswMode) {
                passwordLogin();
                return;
            }

            if (phone.getText().toString().length() != 11) {
                Toaster.toast("请输入正确的手机号");
                return;
            }
            if (yzm.getText().toString().length() != 6) {
                Toaster.toast("请输入正确的验证码");
                return;
            }
            if (!SPUtils.getAgree()) {
                Toaster.toast("请先阅读和同意协议");
                return;
            }
            showLoadLayout();
            HttpCommon.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener() {
                @Override
                public void success(Object entity) {
                    Toaster.toast("登录成功");
                    finish();
                    removeLoadLayout();
                }

                @Override
                public void error(String info) {
                    removeLoadLayout();
                }
            });
        }
    }
}
