/*
 * Plays a list of VideoEntity clips passed in the intent, handing the player and its landscape
 * controls to PlayHorizontalUtils and reacting to PlayEvent messages on the main thread. When type
 * names one of the three training plans, each save event records the finished clip for the current
 * day through DayPlayData and updates the progress views. Otherwise those views are hidden and
 * clips simply run in order. Up and next clicks in baseClick post PlayEvents that this same
 * activity receives, so all navigation goes through the event handler. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.yc.stovepipe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.event.PlayEvent;
import com.yc.stovepipe.utils.PlayHorizontalUtils;
import com.yc.stovepipe.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartPlayActivity extends BasisBaseActivity {
    //列表
    private List<VideoEntity> mData = new ArrayList<>();
    //当前下标，
    private int index = 0;
    //计划，证明是训练，为空显示播放全部；
    private String type;
    //当天
    private int day;
    private MyProgressBar bar;
    private ImageView bf, yl, qp;
    private TextView number, time;
    private PlayHorizontalUtils utils;
    private FrameLayout playLayout;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_play);

        dialog = new CommonDialog(this);
        dialog.setDesc("运动还未完成，确定退出么?");
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object obj) {
                finish();
            }
        });

        type = getIntent().getStringExtra("type");
        day = getIntent().getIntExtra("day", 0);
        playLayout = findViewById(R.id.fl_play_layout);
        qp = findViewById(R.id.iv_play_qp);
        bf = findViewById(R.id.iv_play_bf);
        number = findViewById(R.id.tv_play_pro);
        time = findViewById(R.id.tv_play_time);
        bar = findViewById(R.id.bar_play_jd);
        yl = findViewById(R.id.iv_title_right_h);
        qp.setOnClickListener(this);
        bf.setOnClickListener(this);
        findViewById(R.id.video_player).setOnClickListener(this);
        setShow();
    }

    /**
     * Mirrors one percentage on the portrait bar, its text label and the landscape bar held by
     * utils, so utils must already exist.
     */
    private void setBar(int progress) {
        bar.setProgress(progress);
        number.setText(progress + "%");
        utils.setBar(progress);
    }

    //竖屏时隐藏按钮时会用到
    private boolean isShow = true;
    /**
     * Time of the latest setShow call that showed the controls; each delayed hide compares against
     * it.
     */
    private long oldTime;

    public void setShow() {
        if (isShow) {
            qp.setVisibility(View.VISIBLE);
            yl.setVisibility(View.VISIBLE);
            oldTime = System.currentTimeMillis();
            // Debounce: the hide runs 5000 ms later but only if no newer show happened within the
            // last 4700 ms. Shown at t=0 and again at t=3000, the first check at t=5000 gives 300
            // < 3000 and does nothing; the second at t=8000 gives 3300 >= 3000 and hides qp and
            // yl.
            yl.postDelayed(() -> {
                if (System.currentTimeMillis() - 4700 >= oldTime) {
                    qp.setVisibility(View.GONE);
                    yl.setVisibility(View.GONE);
                    utils.setShow(false);
                    isShow = false;
                }
            }, 5000);
            // The landscape controls are shown as well only while full screen is on (qp selected).
            if (qp.isSelected()) utils.setShow(true);
        } else {
            qp.setVisibility(View.GONE);
            yl.setVisibility(View.GONE);
            isShow = false;
            utils.setShow(false);
        }
    }

    @Override
    protected void initData() {
        // The list arrives as a serializable extra; the position extra must index into it.
        mData = (List<VideoEntity>) getIntent().getSerializableExtra("data");
        utils = new PlayHorizontalUtils(playLayout, titleLayout2, yl, time, qp, this);
        index = getIntent().getIntExtra("position", 0);
        qp.postDelayed(() -> utils.setVideoURI(mData.get(index)), 100);

        // Only the three named plans track daily progress; any other or null type hides every
        // progress view in both orientations.
        if ("基础".equals(type) || "进阶".equals(type) || "困难".equals(type)) {
            // query returns the plan's day entries, so this resolves to the list overload that
            // looks up the current day.
            setBar(DayPlayData.query(type));
        } else {
            bar.setVisibility(View.GONE);
            number.setVisibility(View.GONE);
            findViewById(R.id.bar_h_play_pro).setVisibility(View.GONE);
            findViewById(R.id.tv_h_play_number).setVisibility(View.GONE);
        }

        setTitle();
        backLayout.setOnClickListener(this);
    }

    private void setTitle() {
        title.setText(mData.get(index).zhName);
    }

    private CommonDialog dialog;

    @Override
    public void onBackPressed() {
        // Back in full screen only returns to portrait.
        if (utils.isShow()) {
            qp.setSelected(false);
            utils.setHorizontal(false);
            return;
        }
        //判断是否完成
        // While utils reports playing, back asks for confirmation instead of leaving.
        if (utils.isPlay()) dialog.myShow();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        utils.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent event) {
        // Up and next stop at the list ends; bf is reset because a newly loaded clip counts as
        // playing, not paused.
        if (PlayEvent.up.equals(event.flag)) {
            if (index <= 0) return;
            index--;
            setTitle();
            bf.setSelected(false);
            utils.setVideoURI(mData.get(index));
        } else if (PlayEvent.next.equals(event.flag)) {
            if (index >= mData.size() - 1) return;
            index++;
            setTitle();
            bf.setSelected(false);
            utils.setVideoURI(mData.get(index));
        } else if (PlayEvent.save.equals(event.flag)) {
            //保存全部训练
            AllPlayData.save();
            List<DayPlayEntity> dayPlayEntities;
            ArrayList<String> strings;
            if ("基础".equals(type) || "进阶".equals(type) || "困难".equals(type)) {
                // complete reports the whole day done, which ends the session and fills the bar to
                // 100%.
                boolean complete = DayPlayData.save(type, String.valueOf(index), day);
                if (complete) {
                    carryOut();
                    return;
                } else {
                    //如果当前的是最后一个，查看下一个用户没玩过的
                    if (index >= mData.size() - 1) {
                        dayPlayEntities = DayPlayData.query(type);
                        setBar(dayPlayEntities);
                        // Finds this day's entry by DayPlayEntity(day), so one must exist after
                        // the save; its data holds finished clip positions as strings, and the
                        // loop jumps to the lowest position not in it. With 5 clips and "0", "1",
                        // "3", "4" done, index becomes 2.
                        strings = dayPlayEntities.get(dayPlayEntities.indexOf(new DayPlayEntity(day))).data;
                        for (int i = 0; i < mData.size(); i++) {
                            if (!strings.contains(String.valueOf(i))) {
                                index = i;
                                //直接推荐
                                setTitle();
                                // The current clip is stopped and the skipped one is loaded after
                                // 1000 ms.
                                utils.stop();
                                bf.postDelayed(()->utils.setVideoURI(mData.get(index)),1000);
                                return;
                            }
                        }
                    } else {//设置当前进度
                        dayPlayEntities = DayPlayData.query(type);
                        setBar(dayPlayEntities);
                    }
                }
            }
            // Reached with no plan, with more clips to follow, or when the last clip is saved and
            // every position was already done; the last case ends the session, the others advance
            // with defaultNext.
            if (index >= mData.size() - 1) carryOut();
            else {
                index++;
                setTitle();
                utils.defaultNext(mData.get(index));
            }
        }
    }

    private void setBar(List<DayPlayEntity> dayPlayEntities) {
        // This local index shadows the field. The percentage is finished clips over the day's
        // total, truncated: 3 of 8 gives 37. No entry for the day shows 0.
        int index = dayPlayEntities.indexOf(new DayPlayEntity(day));
        if (index != -1) {
            setBar((int) ((double) dayPlayEntities.get(index).data.size() / dayPlayEntities.get(index).total * 100));
        } else setBar(0);
    }

    private void carryOut() {
        utils.dayOk();
        setBar(100);
    }

    @Override
    public void baseClick(View view) {
        if (R.id.iv_play_qp == view.getId()) {
            qp.setSelected(!qp.isSelected());
            // Entering or leaving full screen also re-shows the controls and restarts their hide
            // timer.
            utils.setHorizontal(qp.isSelected());
            isShow = true;
            setShow();
        } else if (R.id.iv_play_bf == view.getId()) {
            bf.setSelected(!bf.isSelected());
            if (bf.isSelected()) utils.pause();
            else utils.start();
        } else if (R.id.iv_play_next == view.getId()) {//下一首
            EventBus.getDefault().post(new PlayEvent(PlayEvent.next));
        } else if (R.id.iv_play_up == view.getId()) {//上一首
            EventBus.getDefault().post(new PlayEvent(PlayEvent.up));
        } else if (R.id.video_player == view.getId()) {//显示影藏
            // Tapping the video toggles the controls; showing them starts a new hide timer.
            isShow = !isShow;
            setShow();
        } else if (R.id.ll_title_back == view.getId()) {//标题返回
            // The title back button confirms while playing, like the system back key, but does not
            // leave full screen first.
            if (utils.isPlay()) dialog.myShow();
            else finish();
        }
    }
}
