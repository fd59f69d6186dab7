/*
 * Builds paths under the app's internal files directory, creating the folder on demand, and writes
 * bitmaps as PNG into the photo folder there.
 */
package com.yc.basis.utils;

import android.graphics.Bitmap;

import com.yc.basis.entrance.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Files in folders of the app's own storage.
 */
public class File10Util {

    public static String getFilePath(String folder, String name) {
        File dir = new File(MyApplication.context.getFilesDir(), folder);
        // Creates the folder and any parents before the path is returned, so callers can open it
        // for writing at once. An existing folder is left as it is.
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    //保存到 photo 文件夹，没有图片时不写
    public static void saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(getFilePath("photo", name))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            // try-with-resources closes the stream on success and on error, and errors are only
            // logged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            MyLog.e("saveBitmap " + name + ": " + e);
        }
    }
}
