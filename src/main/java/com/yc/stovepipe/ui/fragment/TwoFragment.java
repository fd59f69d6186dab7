/*
 * Shows a list of exercises copied from DataEntityUtils.videoAllData and gates each tap: a user
 * who is not logged in gets the login dialog, a logged-in non-VIP gets a VIP offer dialog, and a
 * VIP opens StartPlayActionActivity with the tapped position. initView wires the views and the
 * adapter. initData then styles the tab label and fills the list, so it needs sw to be set
 * already. The single tab value, select, drives the label style.
 */
package com.yc.stovepipe.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.R;
import com.yc.stovepipe.adapter.OfficeAdapter;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.entity.Exercise;
import com.yc.stovepipe.ui.StartPlayActionActivity;
import com.yc.stovepipe.ui.VipActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment {

    /**
     * Filled in the same order as videoAllData, so list position i refers to videoAllData entry i,
     * which is the index passed on to the play screen.
     */
    private List<Exercise> mData = new ArrayList<>();
    private OfficeAdapter adapter;

    private CommonDialog commonDialog;

    private TextView sw;

    private RecyclerView rlv;
    private int select = 1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_two;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.fl_title));
        sw = findViewById(R.id.tv_two_sw);

        rlv = findViewById(R.id.rlv_two);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OfficeAdapter(getContext(), mData);
        rlv.setAdapter(adapter);
        adapter.setRecyclerOnIntemClickListener((view, position) -> startPlayActivity(position));

        sw.setOnClickListener(this);
    }

    /**
     * Creates the dialog lazily and sets its text only on the first call; later calls reshow the
     * same instance. The OK listener is set again on every call and opens VipActivity.
     */
    private void showDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getContext());
            commonDialog.myShow();
            commonDialog.setDesc(getString(R.string.vip_desc));
            commonDialog.setOk("开通VIP");
        } else {
            commonDialog.myShow();
        }

        commonDialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object o) {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });
    }

    private void startPlayActivity(int position) {
        if (!SPUtils.isLogin()) {//没有登录
            new LoginDialog(getActivity()).myShow();
        } else {
            if (!SPUtils.isVip()) {//不是VIP
                showDialog();
            } else {//是VIP
                Intent intent = new Intent(getContext(), StartPlayActionActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initData() {
        setSelectLayout();

        for (int i = 0; i < DataEntityUtils.videoAllData.size(); i++) {
            Exercise exercise = new Exercise();
            exercise.enName = DataEntityUtils.videoAllData.get(i).enName;
            exercise.name = DataEntityUtils.videoAllData.get(i).zhName;
            mData.add(exercise);
        }
    }

    private void setSelectLayout() {
        // Value 1 draws sw as the active tab (black, 21sp, medium weight 1.0). Any other value
        // draws it inactive (grey, 16sp, weight 0).
        if (select == 1) {
            sw.setTextColor(getResources().getColor(R.color.color_000000));
            sw.setTextSize(21);
            DataUtils.textMedium(sw, 1.0f);
        } else {
            sw.setTextColor(getResources().getColor(R.color.color_666666));
            sw.setTextSize(16);
            DataUtils.textMedium(sw, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dark status-bar icon style is applied again each time the
        // fragment returns.
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void baseClick(View view) {
        if (view.getId() == R.id.tv_two_sw) {
            // Restyles only when another tab value is currently selected; a click on the
            // already-active tab does nothing.
            if (select != 1) {
                select = 1;
                setSelectLayout();
            }
        }
    }
}
