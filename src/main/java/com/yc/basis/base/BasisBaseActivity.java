/*
 * Base of the app's screens, which wraps each screen's own layout inside a shared frame holding
 * the title bar, the back button and a busy overlay. onCreate first makes the status bar
 * transparent with dark text, then runs initView and then initData. setContentView(int) looks up
 * the frame's views, so title, backLayout and loadLayout stay null until it has run. Clicks from
 * any view that uses the activity as its listener go to baseClick.
 */
package com.yc.basis.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.satusbar.StatusBarUtil;

/**
 * Base of the app's screens: runs initView then initData, hands clicks to baseClick and wraps the
 * screen's layout under the library's title bar and busy overlay.
 */
public abstract class BasisBaseActivity extends Activity implements View.OnClickListener {
    //标题栏（含状态栏高度）；横屏播放时隐藏的也是它
    protected View titleLayout, titleLayout2;
    protected View backLayout;
    protected TextView title;
    private View loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setStatusBarDarkTheme, because it replaces all system UI flags and
        // would clear the dark-text flag if it came second.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame layout is inflated instead of layoutResID; the caller's layout is then added
        // inside it.
        super.setContentView(R.layout.basis_activity);
        titleLayout = findViewById(R.id.ll_title);
        // Both fields point to the same view.
        titleLayout2 = titleLayout;
        backLayout = findViewById(R.id.ll_title_back);
        title = findViewById(R.id.tv_title);
        loadLayout = findViewById(R.id.fl_load);
        // The content is drawn under the transparent status bar, so the title bar is given extra
        // top padding equal to that bar's height.
        StatusBarUtil.setStatusBarHeight(titleLayout);
        backLayout.setOnClickListener(v -> onBackPressed());
        // The screen's layout is attached as a child of the frame's content area.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_content));
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    //状态栏文字是否为黑色
    public void setTextBlack(boolean black) {
        StatusBarUtil.setStatusBarDarkTheme(this, black);
    }

    public void showLoadLayout() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    public void removeLoadLayout() {
        loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);
}
