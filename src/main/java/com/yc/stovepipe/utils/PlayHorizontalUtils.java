/*
 * Controls an exercise player built from one layout: a looping VideoView for the move, background
 * music through MediaPlayerUtils, and spoken prompts and countdown labels through PlayAudioUtils.
 * Clicks either act here (mute, play/pause, leave landscape) or post a PlayEvent on EventBus for
 * the previous or next move. setHorizontal switches between a 300dp portrait player with a title
 * bar and an immersive landscape player. start, pause, stop and dayOk keep the video, music and
 * prompts in step, and close releases all three.
 */
package com.yc.stovepipe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DeviceUtils;
import com.yc.basis.utils.MediaPlayerUtils;
import com.yc.basis.utils.Toaster;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.event.PlayEvent;
import com.yc.stovepipe.widget.MyProgressBar;

import org.greenrobot.eventbus.EventBus;

public class PlayHorizontalUtils {

    private View layout;
    private View titleLayout;
    private Activity activity;
    //头部返回
    private View back;
    private TextView title;
    //播放内容
    private View hLayout;
    private VideoView videoView;
    private ImageView bf, up, next;
    private TextView number, time;
    private MyProgressBar bar;

    private TextView time1;
    private ImageView qp, right;
    private PlayAudioUtils audioUtils;

    private Uri oldUri;

    private AudioManager manager;

    //播放提示音
    private MediaPlayerUtils playerUtils;

    /**
     * layout must contain every looked-up view and sit in a LinearLayout, and right must sit in a
     * FrameLayout, because setHorizontal casts their layout params to those types.
     */
    public PlayHorizontalUtils(View layout, View titleLayout, ImageView right, TextView time1, ImageView qp, Activity activity) {
        this.right = right;
        this.layout = layout;
        this.activity = activity;
        this.titleLayout = titleLayout;
        this.qp = qp;
        this.time1 = time1;

        back = findViewById(R.id.ll_title_back_h);
        title = findViewById(R.id.tv_title_title_h);
        hLayout = findViewById(R.id.view_play_h_layout);
        videoView = findViewById(R.id.video_player);
        bf = findViewById(R.id.iv_h_play);
        up = findViewById(R.id.iv_h_play_up);
        next = findViewById(R.id.iv_h_play_next);
        number = findViewById(R.id.tv_h_play_number);
        time = findViewById(R.id.tv_h_play_time);
        bar = findViewById(R.id.bar_h_play_pro);

        back.setOnClickListener(clickListener);
        bf.setOnClickListener(clickListener);
        up.setOnClickListener(clickListener);
        next.setOnClickListener(clickListener);

        right.setOnClickListener(clickListener);

        manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Selected means muted, so the button starts selected when the music stream volume is
        // already zero.
        if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
            right.setSelected(true);
        } else {
            right.setSelected(false);
        }

        // The prepared listener starts playback and the completion listener restarts it, so each
        // move clip loops until a new URI is set.
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setOnCompletionListener(mp -> videoView.start());
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toaster.toast("视频播放错误");
            return false;
        });

        TextView time2 = findViewById(R.id.tv_play_time2);
        // The argument order matters: PlayAudioUtils writes its countdown text to time1 and to
        // this class's time label, and the large prep digit to tv_play_time2.
        audioUtils = new PlayAudioUtils(time1, time, time2);

        //播放声音
        playerUtils = new MediaPlayerUtils(R.raw.workout);
    }


    /**
     * For bf, selected means paused, so selecting it pauses everything and unselecting resumes.
     * The right button changes only the prompt and music volumes, between 0 and 1.
     */
    private View.OnClickListener clickListener = view -> {
        int id = view.getId();
        if (id == R.id.ll_title_back_h) {
            qp.setSelected(false);
            setHorizontal(false);
        } else if (id == R.id.iv_title_right_h) {
            right.setSelected(!right.isSelected());
            if (right.isSelected()) {
                audioUtils.upDateYl(0);
                playerUtils.setVolume(0);
            } else {
                audioUtils.upDateYl(1);
                playerUtils.setVolume(1);
            }
        } else if (id == R.id.iv_h_play) {
            bf.setSelected(!bf.isSelected());
            if (bf.isSelected()) {
                pause();
            } else {
                start();
            }
        } else if (id == R.id.iv_h_play_up) {
            EventBus.getDefault().post(new PlayEvent(PlayEvent.up));
        } else if (id == R.id.iv_h_play_next) {
            EventBus.getDefault().post(new PlayEvent(PlayEvent.next));
        }
    };

    private <T extends View> T findViewById(int layId) {
        return layout.findViewById(layId);
    }


    public void setHorizontal(boolean isHorizontal) {
        // In landscape the layout height becomes DeviceUtils.getWidth() and the mute button moves
        // to a 65dp top margin. In portrait the layout is 300dp high and the button has a 15dp top
        // margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) right.getLayoutParams();
        if (isHorizontal) {
            layoutParams.height = DeviceUtils.getWidth();
            hLayout.setVisibility(View.VISIBLE);
            //隐藏title
            titleLayout.setVisibility(View.GONE);
            //方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rightParams.setMargins(0, DeviceUtils.dip2px(65), DeviceUtils.dip2px(15), 0);
        } else {
            layoutParams.height = DeviceUtils.dip2px(300);
            hLayout.setVisibility(View.GONE);
            //方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //显示title
            titleLayout.setVisibility(View.VISIBLE);
            rightParams.setMargins(0, DeviceUtils.dip2px(15), DeviceUtils.dip2px(15), 0);
        }
        setSystemUiVisibility(isHorizontal);

        // Resyncs the play/pause button with the actual video state after the switch.
        bf.setSelected(!videoView.isPlaying());

        // Applied last so that the height set above takes effect.
        layout.setLayoutParams(layoutParams);
    }

    private void setSystemUiVisibility(boolean isHorizontal) {
        if (isHorizontal) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下方
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 沉浸
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//显示状态栏
            StatusBarUtil.setTranslucentStatus(activity);
            StatusBarUtil.setStatusBarDarkTheme(activity, true);
        }
    }

    //类型 1 表示正在播放
    public boolean isPlay() {
        return playerUtils.getType() == 1;
    }

    public void setShow(boolean isShow) {
        if (isShow) {
            hLayout.setVisibility(View.VISIBLE);
        } else {
            hLayout.setVisibility(View.GONE);
        }
    }

    /**
     * pro is shown as it is, with a percent sign: 40 reads "40%".
     */
    public void setBar(int pro) {
        bar.setProgress(pro);
        number.setText(pro + "%");
    }

    public boolean isShow() {
        return hLayout.getVisibility() == View.VISIBLE;
    }

    public void setVideoURI(VideoEntity entity) {
        // Builds an android.resource URI from the package name and entity.id, so id must be a raw
        // resource ID. The video starts through the prepared listener.
        oldUri = Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + entity.id);
        videoView.setVideoURI(oldUri);

        // Music starts only if it is not already playing, so changing moves does not restart it.
        if (playerUtils.getType() != 1) {
            playerUtils.play();
        }

        bf.setSelected(false);

        // Each new move restarts the prompt cycle from the prep state with a fresh 5-second
        // countdown.
        audioUtils.restart();
        title.setText(entity.zhName);
    }

    public void start() {
        videoView.start();

        // The continue clip plays, and counting carries on without the countdown being reset.
        audioUtils.restore();
        playerUtils.play();
    }

    public void pause() {
        videoView.pause();

        // audioUtils.stop also plays the pause clip; stop() below uses audioUtils.pause and stays
        // silent.
        audioUtils.stop();
        playerUtils.pause();
    }

    /**
     * Swaps only the video and the title; the music, prompts and countdown carry on where they
     * are.
     */
    public void defaultNext(VideoEntity entity) {
        oldUri = Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + entity.id);
        videoView.setVideoURI(oldUri);
        title.setText(entity.zhName);
    }

    public void stop() {
        videoView.pause();
        playerUtils.pause();
        audioUtils.pause();
    }

    public void dayOk() {
        stop();
        // The completion prompt plays one second later. The labels stay "已完成" because the tick
        // loop is paused and writes no more text.
        audioUtils.dayWc();
        time1.setText("已完成");
        time.setText("已完成");
    }


    /**
     * Any exception during teardown is ignored.
     */
    public void close() {
        try {
            videoView.stopPlayback();
            videoView.suspend();
            audioUtils.close();
            playerUtils.close();
        } catch (Exception e) {
        }
    }
}
