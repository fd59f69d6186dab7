/*
 * Shows images in ImageViews, either decoded from a local file or downloaded from a URL. Downloads
 * go through load(), which starts a new thread per call, decodes the stream there and posts the
 * bitmap to the main looper. An OnBitmap callback then shapes and sets it: userPhoto wraps it in a
 * circular drawable, and loadImage sets it unchanged. Local files take no such route and are
 * decoded and set on the calling thread.
 */
package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.yc.basis.R;
import com.yc.basis.entrance.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Image loading with the platform: local files at once, URLs on a background thread.
 */
public class GlideUtil {

    //本地缩略图，圆角 radius dp；还没有文件时显示 placeholder
    public static void filletPhoto(String path, int placeholder, ImageView imageView, int radius) {
        // The exists() check skips decoding a missing file. decodeFile also returns null for data
        // it cannot decode, so both cases fall to the placeholder.
        Bitmap bitmap = new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
        if (bitmap == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(MyApplication.context.getResources(), bitmap);
        // radius is given in dp and converted, so the corners keep the same physical size across
        // screen densities.
        drawable.setCornerRadius(DeviceUtils.dip2px(radius));
        imageView.setImageDrawable(drawable);
    }

    //圆形头像
    public static void userPhoto(String url, ImageView imageView) {
        // The default avatar is set first and stays if the URL is blank or the download fails,
        // since load() then never calls back.
        imageView.setImageResource(R.drawable.user_default);
        load(url, bitmap -> {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(MyApplication.context.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        });
    }

    public static void loadImage(String url, ImageView imageView) {
        load(url, imageView::setImageBitmap);
    }

    private interface OnBitmap {
        void show(Bitmap bitmap);
    }

    private static void load(String url, OnBitmap onBitmap) {
        // A blank URL starts no thread and never calls onBitmap.
        if (DataUtils.isEmpty(url)) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The post to the main looper is needed because views may only be changed on the
                // UI thread. A stream that does not decode yields null, and nothing is posted.
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> onBitmap.show(bitmap));
            } catch (Exception e) {
                MyLog.e("load " + url + ": " + e);
            }
        }).start();
    }
}
