/*
 * Single entry point for server calls. post turns the name/value pairs into a JSON body and adds
 * the stored token as a header. On a new background thread it posts to baseUrl plus the path and
 * reads back {code, msg, data}. Code 0 turns data into the requested type; any other code takes
 * msg. Any exception, including a non-2xx status, an unreadable answer or a missing field, becomes
 * a generic network message. The outcome is handed to the listener on the main thread, and errors
 * are toasted first.
 */
package com.yc.basis.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts JSON to the server on a background thread; the answer {code, msg, data} comes back on
 * the main thread: code 0 gives data as the given type, anything else is toasted and passed to error.
 */
public class HttpClient {
    private static final Gson gson = new Gson();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * keyValues are the body's names and values in pairs.
     */
    public static void post(String path, Class<?> type, BaseHttpListener listener, String... keyValues) {
        Map<String, String> body = new HashMap<>();
        // keyValues is read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
        // caller's thread. A repeated name keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        // The token is read before the thread starts, so a token set during the call is not used.
        String token = SPUtils.getToken();
        new Thread(() -> {
            Object data = null;
            String msg = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(BasisInfo.baseUrl + path).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // An empty or missing token sends no token header.
                if (!DataUtils.isEmpty(token)) {
                    c.setRequestProperty("token", token);
                }
                try (OutputStream out = c.getOutputStream()) {
                    out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject answer;
                try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = JsonParser.parseReader(in).getAsJsonObject();
                }
                // A missing code field throws, and the request then ends as the generic network
                // error rather than the server's message.
                if (answer.get("code").getAsInt() == 0) {
                    data = gson.fromJson(answer.get("data"), type);
                } else {
                    msg = answer.get("msg").getAsString();
                }
            } catch (Exception e) {
                msg = "网络异常，请稍后重试";
            }
            // Copied to final locals because the lambda cannot capture the reassigned data and
            // msg.
            Object result = data;
            String error = msg;
            main.post(() -> {
                // A null error means success. Code 0 with a null or absent data field therefore
                // reaches success(null).
                if (error == null) {
                    listener.success(result);
                } else {
                    Toaster.toast(error);
                    listener.error(error);
                }
            });
        }).start();
    }
}
