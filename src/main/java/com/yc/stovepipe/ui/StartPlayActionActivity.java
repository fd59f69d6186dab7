/*
 * Plays the bundled exercise clips listed in DataEntityUtils.videoAllData one at a time in a
 * looping VideoView, starting from the position passed in the intent. initData calls start(),
 * which loads the clip at index and refreshes both titles, the counter and the previous/next
 * buttons. baseClick moves index and calls start() again. setHorizontal switches between a 300dp
 * portrait player and a landscape full-screen player; qp's selected state tracks which one is
 * active, and bf's selected state means paused.
 */
package com.yc.stovepipe.ui;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DeviceUtils;
import com.yc.basis.utils.Toaster;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.DataEntityUtils;

public class StartPlayActionActivity extends BasisBaseActivity {
    private VideoView videoView;
    //横屏和横屏的包裹布局
    private FrameLayout playLayout;
    private RelativeLayout hLayout;
    private TextView hTitle;
    //横竖屏播放按钮,横屏播放上一首下一首按钮，还有下标
    private ImageView qp, bf, up, next;
    private TextView indexText;
    /**
     * Position in DataEntityUtils.videoAllData; the intent's position extra must be a valid index
     * there, since start() reads that element directly.
     */
    private int index = 0;
    //播放器高度
    private final static int PLAY_HEIGHT_DP = 300;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_action_play);
        index = getIntent().getIntExtra("position", 0);
        hTitle = findViewById(R.id.tv_title_title_h);
        playLayout = findViewById(R.id.fl_play_layout);
        hLayout = findViewById(R.id.view_play_h_layout);

        qp = findViewById(R.id.iv_play_qp);
        bf = findViewById(R.id.iv_play_bf);
        indexText = findViewById(R.id.tv_play_index);
        up = findViewById(R.id.iv_play_up);
        next = findViewById(R.id.iv_play_next);

        videoView = findViewById(R.id.video_player);
        // Playback begins only once the source is prepared, so every setVideoURI call in start()
        // leads here; restarting on completion makes each clip loop until the user moves on.
        videoView.setOnPreparedListener(mediaPlayer -> {
            videoView.start();
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
            videoView.start();
        });
        // Returning false leaves the error to VideoView's own handling after the toast.
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            Toaster.toast("视频播放错误");
            return false;
        });
        findViewById(R.id.ll_title_back_h).setOnClickListener(this);
    }

    private void start() {
        // The clip is a raw resource addressed by its id through an android.resource URI, so id
        // must be a resource id of this package.
        videoView.setVideoURI(Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + DataEntityUtils.videoAllData.get(index).id));
        setTitleText(DataEntityUtils.videoAllData.get(index).zhName);
        hTitle.setText(DataEntityUtils.videoAllData.get(index).zhName);
        int size = DataEntityUtils.videoAllData.size();
        // The counter is one-based: index 0 in a list of 12 shows "1 / 12", because index + 1 is
        // added before the string is joined.
        indexText.setText(index + 1 + " / " + size);
        // The new clip starts when it is prepared, so bf shows it playing.
        bf.setSelected(false);
        // Previous is disabled on the first clip and next on the last, matching the bounds checks
        // in baseClick.
        iv_setEnabled(up, index > 0);
        iv_setEnabled(next, index < size - 1);
    }

    private void iv_setEnabled(ImageView iv, boolean yes) {
        if (iv == null) return;
        iv.setEnabled(yes);
        // Disabled buttons are dimmed to 30% opacity; a null view is ignored.
        iv.setAlpha(yes ? 1f : 0.3f);
    }

    @Override
    protected void initData() {
        start();
    }

    /**
     * 设置是否横屏
     *
     * @param yes true是横屏，false是竖屏
     */
    public void setHorizontal(boolean yes) {
        // Falls back to titleLayout when titleLayout2 is null; either may still be null, hence the
        // checks below.
        View titleLayout2Temp = titleLayout2 != null ? titleLayout2 : titleLayout;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                playLayout.getLayoutParams();
        if (yes) {//横屏
            layoutParams.height = DeviceUtils.getWidth();
            hLayout.setVisibility(View.VISIBLE);
            if (titleLayout2Temp != null){
                titleLayout2Temp.setVisibility(View.GONE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {//竖值屏
            layoutParams.height = DeviceUtils.dip2px(PLAY_HEIGHT_DP);
            hLayout.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (titleLayout2Temp != null){
                titleLayout2Temp.setVisibility(View.VISIBLE);
            }
        }
        setSystemUiVisibility(yes);
        // Resyncs the play/pause icon with the player, since bf selected means paused.
        bf.setSelected(!videoView.isPlaying());
        // Reassigning the mutated params is what makes the new height take effect; changing the
        // height field alone does not relayout the view.
        playLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param isApply
     */
    private void setSystemUiVisibility(boolean isApply) {
        if (isApply){
            // Immersive sticky full screen: the status and navigation bars are hidden, layout
            // extends under them, and a swipe shows them only temporarily.
            int flags= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            return;
        }
        // Leaving landscape clears those flags, then reapplies the translucent status bar and its
        // dark theme setting through StatusBarUtil.
        int  flags=View.SYSTEM_UI_FLAG_VISIBLE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing; qp is cleared so its state
        // still matches the layout.
        if (hLayout.getVisibility() == View.VISIBLE) {
            qp.setSelected(false);
            setHorizontal(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void baseClick(View v) {
        if (R.id.iv_play_qp == v.getId()) {//全屏与半屏
            qp.setSelected(!qp.isSelected());
            setHorizontal(qp.isSelected());
        } else if (R.id.iv_h_play == v.getId() || R.id.iv_play_bf == v.getId()) {//播放与暂停
            // Portrait and landscape ids share each action here; toggling bf decides whether to
            // pause or resume.
            bf.setSelected(!bf.isSelected());
            if (bf.isSelected()) videoView.pause();
            else videoView.start();
        } else if (R.id.iv_play_next == v.getId() || R.id.iv_h_play_next == v.getId()) {//下一首
            if (index < DataEntityUtils.videoAllData.size() - 1) {
                index++;
                start();
            }
        } else if (R.id.iv_play_up == v.getId() || R.id.iv_h_play_up == v.getId()) {//上一首
            if (index > 0) {
                index--;
                start();
            }
        } else if (R.id.ll_title_back_h == v.getId()) {//标题返回
            qp.setSelected(false);
            setHorizontal(false);
        }
    }
}
