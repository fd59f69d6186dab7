/*
 * Serves the app's calls over HTTP on the loopback address at a port the system picks, so url() is
 * only known after start(). handle parses each body as JSON, treats anything but a JSON object as
 * empty, and passes the path, body and "token" header to route; every reply is status 200 with a
 * code/msg/data envelope, where a Refusal becomes code 1 with its message. route and smsCode are
 * synchronized because the server's thread and the test thread share the codes, users and tokens
 * maps. A sign-in finds or creates a member under a key prefixed by its kind and issues a new
 * random token, which /user/info and /vip/order then require; an order returns payment parameters,
 * but nothing here ever sets a member's vipId or time.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server, its SMS gateway and its billing, which can't be had here: a plain
 * HTTP server on the loopback address, on a free port, that HttpCommon, WeChatHttp, QqHttp and HttpVip
 * talk to.
 * Every call is a POST with a JSON body, the token (if any) in the "token" header; the answer is
 * {"code":0,"msg":"ok","data":...}, or code 1 with the error in msg.
 * SMS codes are printed on the console in place of a text message; smsCode reads the last one.
 * The one password account: the phone number "13800000000", password "demo1234".
 * Billing answers unpaid: no order ever makes a member.
 */
public class StandInServer {
    public static final String PASSWORD_ACCOUNT = "13800000000", PASSWORD = "demo1234";
    // The WeChat Pay merchant the stand-in bills as, and its signing key.
    private static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER_ID = "1900000000", WX_KEY = "stand-in-key";

    static class Member {
        String name, photo, vipId;
        long time;
    }

    static class Plan {
        String id, name, zfbMoney, wxMoney;

        Plan(String id, String name, String money) {
            this.id = id;
            this.name = name;
            zfbMoney = money;
            wxMoney = money;
        }
    }

    // An error answer.
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private final List<Plan> plans = Arrays.asList(new Plan("1", "月度会员", "18.00"),
            new Plan("2", "季度会员", "45.00"), new Plan("3", "年度会员", "128.00"));
    private final Map<String, String> codes = new HashMap<>(); // phone -> last code sent
    private final Map<String, Member> users = new HashMap<>(); // "phone:", "account:", "wx:", "qq:" + id
    private final Map<String, Member> tokens = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(in);
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        try {
            Object data = route(exchange.getRequestURI().getPath(), body, exchange.getRequestHeaders().getFirst("token"));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", gson.toJsonTree(data));
        } catch (Refusal r) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", r.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object route(String path, JsonObject body, String token) {
        Member me = token == null ? null : tokens.get(token);
        switch (path) {
            case "/user/sms":
                return sms(text(body, "phone"));
            case "/user/login/mobile":
                String phone = text(body, "phone");
                if (!text(body, "code").equals(codes.get(phone))) {
                    throw new Refusal("验证码错误");
                }
                return signIn("phone:" + phone, "用户" + phone.substring(phone.length() - 4));
            case "/user/login/password":
                if (!PASSWORD_ACCOUNT.equals(text(body, "account")) || !PASSWORD.equals(text(body, "password"))) {
                    throw new Refusal("账号或密码错误");
                }
                return signIn("account:" + PASSWORD_ACCOUNT, PASSWORD_ACCOUNT);
            case "/user/login/wechat":
                String code = text(body, "code");
                if (code.isEmpty()) {
                    throw new Refusal("微信授权失败");
                }
                return signIn("wx:" + code, "微信用户");
            case "/user/login/qq":
                String openid = text(body, "openid");
                if (openid.isEmpty()) {
                    throw new Refusal("QQ授权失败");
                }
                return signIn("qq:" + openid, "QQ用户");
            case "/user/info":
                if (me == null) {
                    throw new Refusal("请重新登录");
                }
                return map("user", me);
            case "/vip/list":
                return map("list", plans, "payType", map("isWxPay", true, "isZfbPay", true));
            case "/vip/order":
                if (me == null) {
                    throw new Refusal("请先登录");
                }
                return order(text(body, "vipId"), text(body, "payType"));
            default:
                throw new Refusal("没有这个接口: " + path);
        }
    }

    private Object sms(String phone) {
        if (!phone.matches("\\d{11}")) {
            throw new Refusal("手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in SMS] " + phone + " code " + code);
        return null;
    }

    // Finds or creates the user (a non-member) and gives a fresh token.
    private Object signIn(String key, String name) {
        Member member = users.get(key);
        if (member == null) {
            member = new Member();
            member.name = name;
            users.put(key, member);
        }
        String token = hex(16);
        tokens.put(token, member);
        return map("token", token, "user", member);
    }

    private Object order(String vipId, String payType) {
        Plan plan = null;
        for (Plan p : plans) {
            if (p.id.equals(vipId)) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new Refusal("套餐不存在");
        }
        String orderNo = "SI" + System.currentTimeMillis() + hex(4);
        Map<String, String> params = new TreeMap<>();
        if ("wx".equals(payType)) {
            params.put("appid", WX_APP_ID);
            params.put("noncestr", hex(16));
            params.put("package", "Sign=WXPay");
            params.put("partnerid", WX_PARTNER_ID);
            params.put("prepayid", "wx" + hex(14));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("sign", sign(params));
            params.put("launch_type", "wx_app_pay");
        } else if ("zfb".equals(payType)) {
            params.put("launch_type", "alipay_sdk");
            params.put("order_string", "out_trade_no=" + orderNo + "&subject="
                    + URLEncoder.encode(plan.name, StandardCharsets.UTF_8) + "&total_amount=" + plan.zfbMoney);
        } else {
            throw new Refusal("支付方式错误");
        }
        return map("order_no", orderNo, "params", params);
    }

    // WeChat Pay's MD5 sign: the sorted pairs, then the key.
    private static String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(WX_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return toHex(digest).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
