/*
 * Sets up the process-wide application: it keeps itself in a static context field, initialises the
 * shared base library and sets three agreement page addresses on BasisInfo. It then starts a
 * background thread that writes a PNG thumbnail for each entry of DataEntityUtils.videoAllData
 * whose file is not yet on disk. getLocationPhoto builds the same path, so list adapters can load
 * those cached thumbnails by entry name.
 */
package com.yc.stovepipe;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.File10Util;
import com.yc.basis.utils.MyLog;
import com.yc.stovepipe.db.DataEntityUtils;

import java.io.File;

public class MyApp extends Application {

    /**
     * Static so code without an Activity can reach the application Context; it is assigned first
     * thing in onCreate.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MyApplication.init(this);
        BasisInfo.xyUrl = "https://app.example/agreement/user.html";
        BasisInfo.zcUrl = "https://app.example/agreement/privacy.html";
        BasisInfo.hyxyUrl = "https://app.example/agreement/vip.html";
        // Thumbnail caching runs on its own thread, so onCreate returns before it finishes and
        // MyLog.close runs right away.
        saveAllPhoto();
        MyLog.close();
    }

    private void saveAllPhoto() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < DataEntityUtils.videoAllData.size(); i++) {
                    // The file name is enName plus .png, which is the same name getLocationPhoto
                    // builds, so this writer and the adapters agree on the path.
                    File file = new File(File10Util.getFilePath("photo", DataEntityUtils.videoAllData.get(i).enName + ".png"));
                    // Existing files are skipped, so only entries without a cached image get a
                    // thumbnail extracted.
                    if (!file.exists()) {
                        Bitmap bitmap = DataEntityUtils.getVideoThumb(DataEntityUtils.videoAllData.get(i).id);
                        File10Util.saveBitmap(DataEntityUtils.videoAllData.get(i).enName + ".png", bitmap);
                    }
                }
            }
        }.start();
    }

    /**
     * Returns only the expected path; the file may not exist yet while the startup thread is still
     * running, which is why the adapters pass a placeholder drawable.
     */
    public static String getLocationPhoto(String name) {
        return File10Util.getFilePath("photo",name+".png");
    }

}
