/*
 * Lists the days of one training plan, named by the title extra, with each day's clip count,
 * duration text and completion percentage. initData reads the plan from DataEntityUtils.dayMap,
 * builds one Exercise per day on a background thread and hands the finished list to the adapter on
 * the UI thread. An update PlayEvent recomputes every percentage from DayPlayData. Tapping a day
 * opens PlayListActivity for it, but any day other than the first day of the "基础" plan first
 * requires login and then VIP.
 */
package com.yc.stovepipe.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.adapter.TrainingPlanAdapter;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.entity.Exercise;
import com.yc.stovepipe.event.PlayEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingPlanActivity extends BasisBaseActivity {
    private RecyclerView rlv;
    //标题
    private String type;
    private List<Exercise> mData = new ArrayList<>();
    /**
     * One retriever is reused by getVideoThumb and released in onDestroy.
     */
    private MediaMetadataRetriever media = new MediaMetadataRetriever();

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_training_plan);
        rlv = findViewById(R.id.rlv_training_plan);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        mData.clear();
        adapter = new TrainingPlanAdapter(this, mData);
        rlv.setAdapter(adapter);
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Only position 0 of "基础" is free; any other day checks login before VIP, and failing
            // either stops the launch.
            if (!type.equals("基础") || position != 0) {
                if (!SPUtils.isLogin()) {
                    new LoginDialog(this).myShow();
                    return;
                }
                if (!SPUtils.isVip()) {
                    showDialog();
                    return;
                }
            }
            Intent intent = new Intent(getApplicationContext(), PlayListActivity.class);
            intent.putExtra("type", type);
            // Day numbers passed on are one-based: position 0 opens day 1.
            intent.putExtra("day", position + 1);
            startActivity(intent);
        });
    }

    private void showDialog() {
        // The dialog is built once and reused; its confirm listener is reassigned on every call
        // and opens VipActivity.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.myShow();
            commonDialog.setDesc(getString(R.string.vip_desc));
            commonDialog.setOk("开通VIP");
        } else commonDialog.myShow();
        commonDialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object obj) {
                startActivity(new Intent(getApplicationContext(), VipActivity.class));
            }
        });
    }

    private CommonDialog commonDialog;
    private TrainingPlanAdapter adapter;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("title");
        Map<Integer, ArrayList<VideoEntity>> plan = DataEntityUtils.dayMap.get(type);
        // An unknown plan name closes the screen before adapter or data are touched.
        if (plan == null) {
            Toaster.toast("训练计划不存在");
            finish();
            return;
        }
        // Completion records are loaded before the thread starts because setBar reads them from
        // the adapter.
        adapter.dayPlayEntity = DayPlayData.query(type);
        setTitleText(type + "训练");
        if ("基础".equals(type)) adapter.isVip = true;
        showLoadLayout();
        new Thread() {
            @Override
            public void run() {
                List<Exercise> days = new ArrayList<>();
                // Days are read as keys 1 through plan.size(), so the map must hold exactly those
                // keys with at least one clip each; the first clip's enName represents the day.
                for (int i = 1; i <= plan.size(); i++) {
                    Exercise exercise = new Exercise();
                    exercise.name = "第" + i + "天";
                    exercise.enName = plan.get(i).get(0).enName;
                    exercise.number = plan.get(i).size();
                    setBar(exercise, i);
                    // The clip count fills the middle field, padded to two digits: 7 gives
                    // "00:07:00", 12 gives "00:12:00", and 100 or more would give three digits.
                    if (exercise.number < 10) exercise.time = "00:0" + exercise.number + ":00";
                    else exercise.time = "00:" + exercise.number + ":00";
                    // mData, the adapter's list, gets the days only after the loop, on the UI
                    // thread, where the adapter is notified.
                    days.add(exercise);
                }
                runOnUiThread(() -> {
                    mData.addAll(days);
                    removeLoadLayout();
                    adapter.notifyDataSetChanged();
                });
            }
        }.start();
    }

    private void setBar(Exercise exercise, int i) {
        // Entries are matched by zero-based day, so loop day i looks up DayPlayEntity(i - 1). The
        // bar is finished over total, truncated (2 of 6 gives 33), or 0 when no entry exists.
        int index = adapter.dayPlayEntity.indexOf(new DayPlayEntity(i - 1));
        if (index != -1) {
            exercise.bar = (int) ((double) adapter.dayPlayEntity.get(index).data.size() / adapter.dayPlayEntity.get(index).total * 100);
        } else exercise.bar = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent event) {
        if (PlayEvent.update.equals(event.flag)) {
            adapter.dayPlayEntity = DayPlayData.query(type);
            for (int i = 0; i < mData.size(); ) {
                // mData.get(i) is evaluated before ++i, so item i is passed with i + 1 and setBar
                // looks up entry i, the same mapping initData uses.
                setBar(mData.get(i), ++i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void baseClick(View v) {

    }

    public Bitmap getVideoThumb(int id) {
        // -1 means no clip and gives no thumbnail; otherwise a representative frame of the raw
        // resource is returned.
        if (id == -1) return null;
        media.setDataSource(MyApp.context,
                Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + id));
        return media.getFrameAtTime();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
