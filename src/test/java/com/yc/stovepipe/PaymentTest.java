/*
 * Checks how a created order turns into a payment launch and how payment results come back.
 * PayLauncher runs through a local helper that builds an order from JSON params and records each
 * callback in answers, while waitFor runs the main looper until a new answer arrives. The WeChat
 * entry activity and the Alipay call are checked through toasts and PayEntity events on the
 * default EventBus, which Host resets before each test. The channel reader is fed hand-built APK
 * files by pointing the application's sourceDir at them.
 */
package com.yc.stovepipe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.stovepipe.pay.PayLauncher;
import com.yc.stovepipe.pay.ZFBPay;
import com.yc.stovepipe.ui.VipActivity;
import com.yc.stovepipe.utils.BuildConfigUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.stovepipe.wxapi.WXPayEntryActivity;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment launch, WeChat pay answer, Alipay, channel gate. */
public class PaymentTest extends Host {

    /** What PayLauncher answered: "launched ORDER" or "error TEXT". */
    private final List<String> answers = new ArrayList<>();

    /**
     * A null params string stands for no order at all; any other value is wrapped as an order
     * numbered A1, so every successful launch answers "launched A1".
     */
    private void launch(PayLauncher launcher, String params) {
        OrderCreateResponse order = params == null ? null
                : new Gson().fromJson("{\"order_no\":\"A1\",\"params\":" + params + "}", OrderCreateResponse.class);
        launcher.launch(order, new PayLauncher.Callback() {
            @Override
            public void onLaunched(String orderNo) {
                answers.add("launched " + orderNo);
            }

            @Override
            public void onError(String msg) {
                answers.add("error " + msg);
            }
        });
    }

    /**
     * Counts the answers before the launch and waits for one more, because the callback may come
     * after work on another thread; it returns the newest, and waitFor fails the test if none
     * arrives within ten seconds.
     */
    private String answer(PayLauncher launcher, String params) {
        int before = answers.size();
        launch(launcher, params);
        waitFor(() -> answers.size() > before);
        return answers.get(answers.size() - 1);
    }

    @Test
    public void payLauncherOpensEachLaunchTypeOrSaysWhyNot() {
        Activity activity = Host.launch(VipActivity.class, null);
        // checkActivities(true) makes startActivity throw when no activity resolves an intent, so
        // the scheme and open-link launches fail until a browser is registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PayLauncher launcher = new PayLauncher(activity, WXAPIFactory.createWXAPI(activity, BasisInfo.getWxId(), false));
        // No order, and any launch type missing its required field, gives the generic order error;
        // an absent or unknown launch_type asks for an upgrade; both WeChat types report that
        // WeChat is not installed.
        assertEquals("error 下单失败，请重试", answer(launcher, null));
        assertEquals("error 不支持的支付方式，请升级到最新版本", answer(launcher, "{}"));
        assertEquals("error 不支持的支付方式，请升级到最新版本", answer(launcher, "{\"launch_type\":\"bank_card\"}"));
        assertEquals("error 请先安装微信", answer(launcher, "{\"launch_type\":\"wx_app_pay\",\"appid\":\"wx1\"}"));
        assertEquals("error 请先安装微信", answer(launcher, "{\"launch_type\":\"wx_miniprogram\",\"mini_program_id\":\"gh_1\"}"));
        assertEquals("error 下单失败，请重试", answer(launcher, "{\"launch_type\":\"alipay_sdk\"}"));
        assertEquals("launched A1", answer(launcher, "{\"launch_type\":\"alipay_sdk\",\"order_string\":\"out_trade_no=A1\"}"));
        assertEquals("error 下单失败，请重试", answer(launcher, "{\"launch_type\":\"alipay_scheme\"}"));
        String scheme = "{\"launch_type\":\"alipay_scheme\",\"alipay_scheme\":\"alipays://platformapi/startapp?o=A1\",\"alipay_h5_url\":\"https://pay.example/h5/A1\"}";
        // With nothing registered to open the alipays scheme or https links, the scheme launch
        // fails with the Alipay message.
        assertEquals("error 唤起支付宝失败，请确认已安装支付宝", answer(launcher, scheme));
        assertEquals("error 下单失败，请重试", answer(launcher, "{\"launch_type\":\"wx_openlink\"}"));
        String link = "{\"launch_type\":\"wx_openlink\",\"open_link\":\"https://pay.example/wx/A1\"}";
        assertEquals("error 唤起支付失败，请确认已安装微信", answer(launcher, link));

        // With a browser on the phone the H5 page and the open link start.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        // Registering an activity for https VIEW intents lets the links resolve; the alipays
        // scheme still has no handler, and the started activity's data shows the launch fell back
        // to alipay_h5_url.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("launched A1", answer(launcher, scheme));
        assertEquals("https://pay.example/h5/A1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("launched A1", answer(launcher, link));
    }

    private static VipActivity vipCentre() {
        return Host.launch(VipActivity.class, null);
    }

    @Test
    public void weChatPayAnswerPostsSuccessOrToasts() {
        vipCentre();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 gives the success toast and finishes the entry activity; -1 and -2 each give
        // their own toast, each on a newly launched entry activity.
        WXPayEntryActivity entry = Host.launch(WXPayEntryActivity.class, new Intent());
        entry.onResp(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        String[][] others = {{"-1", "支付失败"}, {"-2", "取消支付"}};
        for (String[] other : others) {
            PayResp resp = new PayResp();
            resp.errCode = Integer.parseInt(other[0]);
            Host.launch(WXPayEntryActivity.class, new Intent()).onResp(resp);
            assertEquals(other[1], ShadowToast.getTextOfLatestToast());
        }
    }

    public static class Payments {
        final List<String> flags = new ArrayList<>();

        @Subscribe
        public void on(PayEntity entity) {
            flags.add(entity.flag);
        }
    }

    @Test
    public void alipayRunsOffTheMainThreadAndPostsItsResult() {
        Payments payments = new Payments();
        EventBus.getDefault().register(payments);
        VipActivity vip = vipCentre();
        ZFBPay.startAlipay(vip, "out_trade_no=A2&total_amount=18.00");
        // Nothing has been posted when startAlipay returns, so the payment runs off the calling
        // thread; waitFor then idles the main looper until the single failure flag arrives and its
        // toast shows.
        assertTrue(payments.flags.isEmpty());
        waitFor(() -> !payments.flags.isEmpty());
        assertEquals("[支付失败]", payments.flags.toString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** An APK that is only a signing block with the given pairs, then an empty central directory. */
    private static File apk(int id, String value) throws Exception {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The size field counts every byte after itself: one pair (8-byte length, 4-byte id, n
        // value bytes), the second size copy (8) and the 16-byte magic, 36 + n in all; for the
        // 18-byte {"channel":"vivo"} that is 54, and the buffer adds 8 for the leading size field,
        // giving 62.
        long size = 8 + 12 + bytes.length + 8 + 16 - 8;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        // The pair's own length covers only the id and value (4 + n), and the block size is
        // written both before the pair and just before the magic.
        block.putLong(size).putLong(4 + bytes.length).putInt(id).put(bytes).putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        // The 22-byte end record follows the block: zero disk numbers and entry counts, a central
        // directory of size 0, and a central directory offset equal to the block's length, so the
        // magic ends right where the central directory would start.
        end.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(block.capacity()).putShort((short) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(block.array());
        out.write(end.array());
        File file = File.createTempFile("channel", ".apk");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.toByteArray());
        }
        return file;
    }

    private static String channelOf(File apk) {
        // The reader finds the APK through the application's sourceDir, so pointing that at the
        // temp file swaps in the test APK.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        return WalleChannelReader.getChannel(MyApp.context);
    }

    @Test
    public void channelGateReadsTheSigningBlockAndIsOverAfterItsDate() throws Exception {
        // Only the pair under 0x71777777 yields its channel; the same JSON under 0x7109871a gives
        // null.
        assertEquals("vivo", channelOf(apk(0x71777777, "{\"channel\":\"vivo\"}")));
        // BuildConfig.time (2022-03-04) is past: even vivo is not gated any more.
        assertFalse(BuildConfigUtils.isHuaWei());
        assertEquals("huawei", channelOf(apk(0x71777777, "{\"channel\":\"huawei\"}")));
        assertNull(channelOf(apk(0x7109871a, "{\"channel\":\"vivo\"}")));
        // An empty file has no end record, and the reader answers null instead of throwing.
        assertNull(channelOf(File.createTempFile("plain", ".apk")));
    }
}
