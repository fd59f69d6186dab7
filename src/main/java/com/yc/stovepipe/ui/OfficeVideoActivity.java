/*
 * Lists the office exercises from three difficulty levels in one scrolling list and starts
 * playback from a tapped row. initData appends each level's videos to two parallel lists in the
 * same order: mData holds the display rows and data holds the raw entities, so a row position is
 * also an index into data. Playback needs a logged-in user and then VIP status; otherwise a login
 * dialog or a VIP prompt is shown instead.
 */
package com.yc.stovepipe.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.R;
import com.yc.stovepipe.adapter.OfficeAdapter;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.entity.Exercise;

import java.util.ArrayList;
import java.util.List;

public class OfficeVideoActivity extends BasisBaseActivity {

    private RecyclerView rlv;
    private OfficeAdapter adapter;
    /**
     * Display rows and raw entities are kept parallel; adding to one without the other would shift
     * every position passed to the player.
     */
    private ArrayList<Exercise> mData = new ArrayList<>();
    private ArrayList<VideoEntity> data = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_play);
        rlv = findViewById(R.id.rlv_list_play);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficeAdapter(this, mData);
        rlv.setAdapter(adapter);

        adapter.setRecyclerOnIntemClickListener((view, i) -> startPlayActivity(i));
    }

    private CommonDialog commonDialog;

    private void showDialog() {
        // The dialog is built once and reused, and the ok listener is set again on each call to
        // open the VIP screen.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.myShow();
            commonDialog.setDesc(getString(R.string.vip_desc));
            commonDialog.setOk("开通VIP");
        } else {
            commonDialog.myShow();
        }

        commonDialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object obj) {
                startActivity(new Intent(getApplicationContext(), VipActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText("办公室训练");

        // Each level is read from the list stored under key 1 of its level name in dayMap.
        List<VideoEntity> videoEntities = DataEntityUtils.dayMap.get("办公室-初级").get(1);
        for (int i = 0; i < videoEntities.size(); i++) {
            Exercise exercise = new Exercise();
            exercise.enName = videoEntities.get(i).enName;
            exercise.name = DataEntityUtils.getOneData(videoEntities.get(i)).zhName;

            // Only the first row of a level carries a title, which marks where each level begins;
            // for example, with 5 videos per level the 进阶 title sits on row 5.
            if (i == 0) {
                exercise.title = "基础";
            }

            mData.add(exercise);
        }
        data.addAll(videoEntities);

        List<VideoEntity> videoEntities2 = DataEntityUtils.dayMap.get("办公室-进阶").get(1);
        for (int i = 0; i < videoEntities2.size(); i++) {
            Exercise exercise = new Exercise();
            exercise.enName = videoEntities2.get(i).enName;
            exercise.name = DataEntityUtils.getOneData(videoEntities2.get(i)).zhName;

            if (i == 0) {
                exercise.title = "进阶";
            }

            mData.add(exercise);
        }
        data.addAll(videoEntities2);

        List<VideoEntity> videoEntities3 = DataEntityUtils.dayMap.get("办公室-困难").get(1);
        for (int i = 0; i < videoEntities3.size(); i++) {
            Exercise exercise = new Exercise();
            exercise.enName = videoEntities3.get(i).enName;
            exercise.name = DataEntityUtils.getOneData(videoEntities3.get(i)).zhName;

            if (i == 0) {
                exercise.title = "困难";
            }

            mData.add(exercise);
        }
        data.addAll(videoEntities3);

        adapter.notifyDataSetChanged();
    }

    private void startPlayActivity(int position) {
        if (!SPUtils.isLogin()) {
            new LoginDialog(this).myShow();
            return;
        }

        if (!SPUtils.isVip()) {
            showDialog();
            return;
        }

        Intent intent = new Intent(getApplicationContext(), StartPlayActivity.class);
        // The whole concatenated list goes to the player along with the tapped position; for
        // example, row 5 points at the first 进阶 video.
        ArrayList entities = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            entities.add(DataEntityUtils.getOneData(data.get(i)));
        }
        intent.putExtra("data", entities);
        intent.putExtra("position", position);
        intent.putExtra("type", "办公室");
        // Day is passed as 0 here, while PlayListActivity passes its own day minus one.
        intent.putExtra("day", 0);
        startActivity(intent);
    }

    @Override
    public void baseClick(View view) {
        if (view.getId() == R.id.tv_list_play) {
            if (mData.size() > 0) {
                // The play-all button starts from the first row and goes through the same login
                // and VIP checks.
                startPlayActivity(0);
            }
        }
    }
}
