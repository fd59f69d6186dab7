/*
 * Drives the spoken prompts and countdown labels for a repeating timed exercise cycle. Each
 * PlayState has a SoundPool clip and a length in seconds. startPool plays the current clip, arms
 * that length and advances the state. A one-second Handler tick counts up to that length and then
 * calls startPool again. The same tick decrements the shown countdown, which is reset only when
 * the start and done clips play. pause, stop, dayWc and close cancel the tick; start, restart and
 * restore arm it again.
 */
package com.yc.stovepipe.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.yc.basis.utils.SpannableUtils;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.event.PlayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlayAudioUtils {
    private Map<Integer, Integer> poolPlay = new HashMap<>();
    private SoundPool pool;
    /**
     * Prompts play at allYl × yl, which is 0.3 when yl is 1. The pause and continue clips play at
     * (allYl + 0.2) × yl. A yl of 0 silences all of them.
     */
    private float allYl = 0.3f;
    private float yl = 1f;
    private TextView time1, time2, time3;
    /**
     * time counts the seconds spent in the current state, and oldTime is that state's length from
     * PlayState.time; when the two are equal the next clip plays.
     */
    private int time = 1, oldTime = -1;
    private int countdown = 5;
    private int state;
    private int streamId;
    private boolean isPause = false;
    private boolean isSave = false;
    private boolean isYunDong = false;

    public PlayAudioUtils(TextView time1, TextView time2, TextView time3) {
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;

        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        pool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(builder.build())
                .build();

        poolPlay.put(PlayState.zb_16, pool.load(MyApp.context, R.raw.s_zhunbei, 1));//准备

        poolPlay.put(PlayState.xx, pool.load(MyApp.context, R.raw.s_xiayizudongzuo, 1));//下一组

        poolPlay.put(PlayState.wc, pool.load(MyApp.context, R.raw.s_haoyangde, 1));//完成

        poolPlay.put(PlayState.zb_1, pool.load(MyApp.context, R.raw.s_1, 1));//1
        poolPlay.put(PlayState.zb_2, pool.load(MyApp.context, R.raw.s_2, 1));//2
        poolPlay.put(PlayState.zb_3, pool.load(MyApp.context, R.raw.s_3, 1));//3

        poolPlay.put(PlayState.zb_10, pool.load(MyApp.context, R.raw.s_10, 1));//10
        poolPlay.put(PlayState.zb_15, pool.load(MyApp.context, R.raw.s_15, 1));//15

        poolPlay.put(PlayState.ks, pool.load(MyApp.context, R.raw.s_kaishi, 1));//开始

        poolPlay.put(PlayState.day_wc, pool.load(MyApp.context, R.raw.s_day_wangchen, 1));//圆满完成

        poolPlay.put(PlayState.zt, pool.load(MyApp.context, R.raw.s_zangting, 1));//暂停

        poolPlay.put(PlayState.jx, pool.load(MyApp.context, R.raw.s_yundongyihuuifu, 1));//继续

        state = PlayState.zb_16;
    }

    private void setTimeText() {
        SpannableUtils spannable;
        if (isYunDong) {
            time3.setText("");
            spannable = new SpannableUtils("运动中 · 剩余 " + countdown + " 秒");
        } else {
            spannable = new SpannableUtils("准备 · 剩余 " + countdown + " 秒");

            if (countdown <= 3) {
                time3.setText(countdown + "");
            } else {
                time3.setText("");
            }
        }
        spannable.setTextColor(MyApp.context.getResources().getColor(R.color.color_FFFFFF), countdown + "");

        time1.setText(spannable.getSpannableString());
        time2.setText(spannable.getSpannableString());
    }

    /**
     * 更新播报音量大小
     *
     * @param yl 音量
     */
    public void upDateYl(float yl) {
        this.yl = yl;
    }

    public void start() {
        isPause = false;
        isYunDong = false;
        countdown = 5;

        setTimeText();

        remove();
        startPool();
        handler.sendEmptyMessageDelayed(1001, 1000);
    }

    /**
     * 点击开始
     */
    public void restart() {
        state = PlayState.zb_16;
        isPause = false;
        isYunDong = false;
        start();
    }

    public void pause() {
        isPause = true;
        pool.pause(streamId);
        remove();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this object, and ticks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isPause) return;

            if (time == oldTime) {//执行下面
                startPool();
            } else {
                time++;
            }

            // A save in startPool may have finished the day and paused: its "已完成" stays.
            if (!isPause && countdown >= 0) {
                countdown--;
                setTimeText();
            }

            handler.sendEmptyMessageDelayed(1001, 1000);
        }
    };

    /**
     * Example cycle: after ks plays, oldTime is 30 and countdown 31, so the labels read 30 down to
     * 1 before wc plays. wc resets countdown to 24, which covers wc 3 + xx 15 + zb_16 2 + three
     * one-second digits. The prep label therefore shows 5 when zb_16 plays, 3, 2 and 1 as those
     * digits play, and 1 just before ks plays again.
     */
    private void startPool() {
        streamId = pool.play(poolPlay.get(state), allYl * yl, allYl * yl, 1, 0, 1.0f);
        time = 1;

        // This value is unboxed into an int, so every state the cycle visits needs a
        // PlayState.time entry or a NullPointerException is thrown.
        oldTime = PlayState.time.get(state);

        switch (state) {
            case PlayState.xx:
                break;
            case PlayState.wc:
                EventBus.getDefault().post(new PlayEvent(PlayEvent.save));

                // isSave is never cleared, so the database save runs at most once per instance,
                // even though the save event is posted on every wc.
                if (!isSave) {
                    isSave = true;
                    AllPlayData.saveAllCount();//保存数据库
                }

                isYunDong = false;
                countdown = 24;
                break;
            case PlayState.ks:
                isYunDong = true;
                countdown = 31;
                break;
        }
        updateState();
    }

    /**
     * States 1 to 7 run in numeric order. Stepping past wc wraps to xx and notifies the listener,
     * which happens right after the wc clip starts.
     */
    private void updateState() {
        state++;
        if (state > PlayState.wc) {
            state = PlayState.xx;
            if (proListener != null) {
                proListener.nextOk();
            }
        }
    }

    public void stop() {
        pause();
        // This runnable is posted after pause() has cleared the Handler, so it survives; a
        // remove() within the next 200 ms would drop it.
        handler.postDelayed(() -> {
            pool.play(poolPlay.get(PlayState.zt), (allYl + 0.2f) * yl, (allYl + 0.2f) * yl, 1, 0, 1.0f);
        }, 200);
    }

    public void dayWc() {
        pause();

        state = PlayState.zb_16;
        handler.postDelayed(() -> {
            pool.play(poolPlay.get(PlayState.day_wc), allYl * yl, allYl * yl, 1, 0, 1.0f);
        }, 1000);
    }

    /**
     * 恢复
     */
    public void restore() {
        isPause = false;
        pool.play(poolPlay.get(PlayState.jx), (allYl + 0.2f) * yl, (allYl + 0.2f) * yl, 1, 0, 1.0f);
        // Resumes counting from the current state, time and countdown without resetting any of
        // them.
        handler.sendEmptyMessageDelayed(1001, 1000);
    }


    public void close() {
        pool.release();
        remove();
    }

    private void remove() {
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1001);
        handler.removeMessages(0);
    }

    public interface ProListener {
        void nextOk();
    }

    private ProListener proListener;

    public void setProListener(ProListener proListener) {
        this.proListener = proListener;
    }
}
