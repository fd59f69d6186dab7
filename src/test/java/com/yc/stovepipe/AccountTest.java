/*
 * Robolectric tests that drive the account screens through their views and check the outcome in
 * four places: SPUtils, the latest toast from ShadowToast, the latest dialog from ShadowDialog,
 * and the intents recorded as started. Checks that depend on a server answer wait on a condition
 * with waitFor instead of asserting straight after a tap. Tests that need a signed-in user get one
 * either from makeMember or from serverSignIn, which goes through the app's own HttpCommon.
 */
package com.yc.stovepipe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yc.basis.dialog.VipKeepDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.ui.LoginActivity;
import com.yc.stovepipe.ui.MainActivity;
import com.yc.stovepipe.ui.VipActivity;
import com.yc.stovepipe.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, login sheet, phone login, WeChat login answer, VIP centre. */
public class AccountTest extends Host {

    /**
     * Reads a TextView's text under any root view, so the same helper serves activity decor views
     * and list item views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Dialog widgets live in the dialog window's decor view, so dialog lookups start from here.
     */
    private static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Signs in with the stand-in's account through the app's own http classes. */
    private static void serverSignIn() {
        // The listener ignores both outcomes. The result is read from SPUtils instead.
        HttpCommon.passwordLogin(StandInServer.PASSWORD_ACCOUNT, StandInServer.PASSWORD, new BaseHttpListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        // isLogin() needs both a token and a stored user, so this waits until the login has saved
        // both.
        waitFor(SPUtils::isLogin);
    }

    /**
     * Runs the click, then takes the next intent the application recorded as started and returns
     * its data URI. Each call consumes one recorded intent, so each click must start exactly one
     * page.
     */
    private static String openedPage(Runnable open) {
        open.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void meTabShowsTheUserAndMembershipAndLogsOut() {
        MainActivity main = launch(MainActivity.class, null);
        // Tab three is the Me tab. The checks below read its views from the activity's decor view.
        tap(main, R.id.tv_main_three);
        View me = main.getWindow().getDecorView();
        assertEquals("未登录", text(me, com.yc.basis.R.id.tv_me_name));
        assertEquals("登录", text(me, com.yc.basis.R.id.tv_me_login));
        // Logged out, the login button raises the LoginDialog.
        me.findViewById(com.yc.basis.R.id.tv_me_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        makeMember();
        // The event is posted after makeMember changes the stored data, so the tab shows the
        // member when it reacts to the event.
        EventBus.getDefault().post(new LoginEventEntity("1"));
        assertEquals("测试用户", text(me, com.yc.basis.R.id.tv_me_name));
        assertEquals("退出登录", text(me, com.yc.basis.R.id.tv_me_login));
        // The expected date comes from the stored user with the same yyyy-MM-dd pattern, so it
        // matches whatever end time makeMember set.
        assertEquals("会员中心      到期时间:" + DataUtils.timeToData(SPUtils.getUser().time, "yyyy-MM-dd"), text(me, com.yc.basis.R.id.tv_me_vip));
        View ad = me.findViewById(com.yc.basis.R.id.iv_me_ad);
        // The switch starts selected because SPUtils.getAd() defaults to true. One click flips
        // both the stored flag and the view's selected state.
        assertTrue(ad.isSelected());
        ad.performClick();
        assertFalse(SPUtils.getAd());
        assertFalse(ad.isSelected());

        me.findViewById(com.yc.basis.R.id.tv_me_vip).performClick();
        // When logged in, the VIP line opens VipActivity.
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The same button now logs out. Login state clears, and the name and VIP line return to
        // their logged-out texts, the VIP line without a date.
        me.findViewById(com.yc.basis.R.id.tv_me_login).performClick();
        assertFalse(SPUtils.isLogin());
        assertEquals("未登录", text(me, com.yc.basis.R.id.tv_me_name));
        assertEquals("会员中心", text(me, com.yc.basis.R.id.tv_me_vip));
    }

    /**
     * Collects the flag of each LoginEventEntity in arrival order, so a test can check the
     * sequence of login events.
     */
    public static class Logins {
        final List<String> flags = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the thread that posts.
         */
        @Subscribe
        public void on(LoginEventEntity entity) {
            flags.add(entity.flag);
        }
    }

    @Test
    public void loginSheetOffersQqWeChatPhoneAndCancel() {
        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        Activity host = launch(MainActivity.class, null);
        LoginDialog sheet = new LoginDialog(host);
        sheet.myShow();
        // With no QQ package installed, the tap shows a toast, posts flag "0" and closes the
        // sheet.
        dialogView(sheet).findViewById(R.id.iv_login_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertEquals("[0]", logins.flags.toString());
        assertFalse(sheet.isShowing());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A package named com.tencent.mobileqq in the shadow package manager is enough for the
        // sheet to take the QQ path.
        shadowOf(host.getPackageManager()).installPackage(qq);
        sheet.myShow();
        dialogView(sheet).findViewById(R.id.iv_login_qq).performClick();
        // The QQ path posts a second event, with flag "1", and stores a user with a QQ name. The
        // wait is on the flag count.
        waitFor(() -> logins.flags.size() == 2);
        assertEquals("[0, 1]", logins.flags.toString());
        assertTrue(SPUtils.isLogin());
        assertEquals("QQ用户", SPUtils.getUser().name);

        sheet.myShow();
        // No WeChat package is installed here, so the install check in WeChatPay.weChatLogin fails
        // and shows its toast.
        dialogView(sheet).findViewById(R.id.iv_login_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        sheet.myShow();
        dialogView(sheet).findViewById(R.id.iv_login_sj).performClick();
        // The phone option starts LoginActivity instead of signing in from the sheet.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The sheet is shown again before this option, as before the previous ones, because the
        // earlier QQ tap was seen to close it.
        sheet.myShow();
        dialogView(sheet).findViewById(R.id.iv_dialog_cancel).performClick();
        assertFalse(sheet.isShowing());
        // Cancel closes the sheet and starts nothing. The null also shows that the earlier intents
        // were consumed.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Types as a keyboard does, through the field's own filters. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Clearing first makes each call replace the field's text instead of appending to it.
        field.setText("");
        // A cursor position of 1 in commitText places the cursor after the inserted text.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private static void login(LoginActivity login, String toast) {
        tap(login, R.id.tv_login_dl);
        // Taps login and waits until the latest toast is the expected one. This works whether the
        // message comes from a local check or from the server.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLoginSendsACodeCountsDownAndSignsIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        TextView send = login.findViewById(R.id.tv_login_send);
        // Ten digits are refused before any request is made, so the toast can be asserted straight
        // away.
        type(login, R.id.et_login_phone, "1380013800");
        tap(login, R.id.tv_login_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, "13800138000");
        tap(login, R.id.tv_login_send);
        // Eleven digits pass, and the test waits for the toast that says sending succeeded.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());
        // The button shows the seconds left. Either 60 or 59 is accepted, in case a tick has
        // passed by the time of the check.
        assertTrue(send.getText().toString().matches("(60|59)S"));
        // The countdown starts at 60, so 61 is chosen to be past its end. Afterwards the button is
        // enabled again with its original text.
        pass(61);
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());

        // Validation order is code first, then agreement, then the server's check. An empty code
        // field fails first.
        login(login, "请输入正确的验证码");
        // The code issued for this number is taken from server, so the test can type the right
        // one.
        String code = server.smsCode("13800138000");
        type(login, R.id.et_login_yzm, code);
        login(login, "请先阅读和同意协议");
        tap(login, R.id.tv_login_xy);
        assertTrue(SPUtils.getAgree());
        // Picks a six-digit code that cannot match the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(login, R.id.et_login_yzm, code.equals("000000") ? "111111" : "000000");
        login(login, "验证码错误");
        assertFalse(SPUtils.isLogin());
        type(login, R.id.et_login_yzm, code);
        // A correct code finishes the activity and stores a user who is not a member.
        login(login, "登录成功");
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.isLogin());
        assertFalse(SPUtils.isVip());
    }

    @Test
    public void passwordLoginAndTheAgreementLinks() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The toggle switches to password mode. Its own text then offers the way back to code
        // login, and the send-code button is hidden.
        tap(login, R.id.tv_login_psw);
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_login_psw)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_send).getVisibility());
        type(login, R.id.et_login_phone, "demo");
        // In password mode the order is account, password, agreement, then the server. "demo"
        // fails the account check.
        login(login, "请输入账号");
        type(login, R.id.et_login_phone, StandInServer.PASSWORD_ACCOUNT);
        login(login, "请输入密码");
        type(login, R.id.et_login_yzm, "wrong-password");
        login(login, "请先阅读和同意协议");
        tap(login, R.id.tv_login_xy);
        // With the agreement ticked, a wrong password reaches the server and is refused.
        login(login, "账号或密码错误");
        type(login, R.id.et_login_yzm, StandInServer.PASSWORD);
        login(login, "登录成功");
        assertTrue(SPUtils.isLogin());

        TextView xy = login.findViewById(R.id.tv_login_xy);
        // The agreement text holds two ClickableSpans, in order: the first opens xyUrl and the
        // second zcUrl, each as the data of a started intent.
        ClickableSpan[] links = ((Spanned) xy.getText()).getSpans(0, xy.getText().length(), ClickableSpan.class);
        assertEquals(BasisInfo.xyUrl, openedPage(() -> links[0].onClick(xy)));
        assertEquals(BasisInfo.zcUrl, openedPage(() -> links[1].onClick(xy)));
        tap(login, R.id.tv_login_xy);
        // A second tap on the same text clears the agreement flag again.
        assertFalse(SPUtils.getAgree());
    }

    @Test
    public void weChatAnswerSignsInThroughTheServerAndTheVipCentreSaysSo() {
        VipActivity vip = launch(VipActivity.class, null);
        // Opening the VIP centre while logged out raises the login sheet straight away.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // WXEntryActivity is launched directly and given responses through onResp, so no WeChat
        // app is needed.
        WXEntryActivity entry = launch(WXEntryActivity.class, new Intent());
        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = -4;
        // A non-zero errCode shows the failure toast and finishes the entry activity.
        entry.onResp(failed);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = 0;
        ok.code = "auth-code-from-wechat";
        // errCode 0 with a code signs in through the server. A new entry activity is launched
        // because the first one has finished.
        launch(WXEntryActivity.class, new Intent()).onResp(ok);
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SPUtils.isLogin());
        // The VIP activity opened earlier now shows the new user's name without being relaunched.
        assertEquals("微信用户", text(vip.getWindow().getDecorView(), R.id.tv_vip_hyName));
    }

    @Test
    public void vipCentreListsPlansAndOrdersTheSelectedOneUnpaid() throws Exception {
        // Signing in first keeps the payment buttons from diverting to the login sheet, as the
        // last test shows they do when logged out.
        serverSignIn();
        VipActivity vip = launch(VipActivity.class, null);
        GridView plans = vip.findViewById(R.id.rlv_vip);
        // The plan list fills in after launch. The test waits for three plans.
        waitFor(() -> plans.getAdapter().getCount() == 3);
        View root = vip.getWindow().getDecorView();
        assertEquals(SPUtils.getUser().name, text(root, R.id.tv_vip_hyName));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_vip_wx).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_vip_zfb).getVisibility());
        // getView with a null convertView builds a new item view for position 2. Its price shows
        // the sign from DataUtils.getYuan() and two decimals.
        View year = plans.getAdapter().getView(2, null, plans);
        assertEquals("年度会员", text(year, R.id.tv_vip_item_name));
        assertEquals("¥128.00", text(year, R.id.tv_vip_item_zfb));
        assertFalse(year.findViewById(R.id.ll_vip_item).isSelected());

        // After the click, item 2 reads as selected and item 0 does not, so the selection has
        // moved.
        plans.performItemClick(null, 2, 2);
        assertTrue(plans.getAdapter().getView(2, null, plans).findViewById(R.id.ll_vip_item).isSelected());
        assertFalse(plans.getAdapter().getView(0, null, plans).findViewById(R.id.ll_vip_item).isSelected());
        tap(vip, R.id.tv_vip_wx);
        // Without WeChat installed, paying by WeChat shows a toast and leaves the loading overlay
        // hidden.
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, vip.findViewById(com.yc.basis.R.id.fl_load).getVisibility());
        tap(vip, R.id.tv_vip_zfb);
        // Alipay creates an order. The wait ends once the loading overlay is hidden again.
        waitFor(() -> vip.findViewById(com.yc.basis.R.id.fl_load).getVisibility() == View.GONE);
        // Refreshes the user from the server. pass(1) comes before the check, and since the order
        // was never paid, the user is still not a member.
        HttpCommon.getUserInfo(new BaseHttpListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        pass(1);
        assertFalse(SPUtils.isVip());

        // The membership agreement link opens hyxyUrl.
        assertEquals(BasisInfo.hyxyUrl, openedPage(() -> vip.findViewById(R.id.tv_vip_agreement).performClick()));
        vip.onBackPressed();
        // Back press shows VipKeepDialog instead of leaving at once. Its ok button then finishes
        // the activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipKeepDialog);
        dialogView(ShadowDialog.getLatestDialog()).findViewById(com.yc.basis.R.id.tv_dialog_common_ok).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void vipCentreShowsAMembersWholePlanNameAndEndDate() {
        makeMember();
        VipActivity vip = launch(VipActivity.class, null);
        GridView plans = vip.findViewById(R.id.rlv_vip);
        waitFor(() -> plans.getAdapter().getCount() == 3);
        // A short pass comes before reading the name view's width, which is 0 until the view has
        // been laid out.
        pass(0.1);
        TextView name = vip.findViewById(R.id.tv_vip_hyName);
        assertEquals("月度会员", name.getText().toString());
        // The space left for text, the width minus the compound paddings, must fit the whole plan
        // name as measured by the view's paint, so the name is not cut short.
        assertTrue(name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight() >= name.getPaint().measureText("月度会员"));
        // This line uses a full-width colon and no spaces, unlike the VIP line on the Me tab.
        assertEquals("到期时间：" + DataUtils.timeToData(SPUtils.getUser().time, "yyyy-MM-dd"), text(vip.getWindow().getDecorView(), R.id.tv_vip_hyTime));
    }

    @Test
    public void vipCentreAsksALoggedOutUserToSignInBeforePaying() {
        VipActivity vip = launch(VipActivity.class, null);
        GridView plans = vip.findViewById(R.id.rlv_vip);
        waitFor(() -> plans.getAdapter().getCount() == 3);
        // The sheet raised on opening is dismissed first, so the checks below see a sheet raised
        // by the Alipay tap.
        ShadowDialog.getLatestDialog().dismiss();
        tap(vip, R.id.tv_vip_zfb);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Logged out, paying raises the login sheet again and the loading overlay stays hidden.
        assertEquals(View.GONE, vip.findViewById(com.yc.basis.R.id.fl_load).getVisibility());
    }
}
