/*
 * Shows one day's exercise list for a training type given by the intent and marks exercises
 * already done. setData clears the rows, loads the saved progress for the type into the adapter,
 * builds the rows on a background thread and hands them back to the main thread. A PlayEvent
 * update reloads progress and recomputes each row's bar in place; the EventBus registration in
 * initView is paired with unregistering in onDestroy. Tapping a row or the play button opens the
 * player with the full day list.
 */
package com.yc.stovepipe.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.stovepipe.R;
import com.yc.stovepipe.adapter.ListPlayAdapter;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.entity.Exercise;
import com.yc.stovepipe.event.PlayEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListActivity extends BasisBaseActivity {

    private RecyclerView rlv;
    private ListPlayAdapter adapter;
    private ArrayList<Exercise> mData = new ArrayList<>();

    private String type;
    private int day;

    @Override
    protected void initView() {
        EventBus.getDefault().register(PlayListActivity.this);
        setContentView(R.layout.activity_list_play);
        rlv = findViewById(R.id.rlv_list_play);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListPlayAdapter(this, mData);
        rlv.setAdapter(adapter);

        adapter.setRecyclerOnIntemClickListener((view, i) -> startPlayActivity(i));
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // The list day is 1-based and defaults to 1; progress records and the player use day - 1.
        day = getIntent().getIntExtra("day", 1);

        setTitleText(type + "训练");

        setData();
    }

    private void setData() {
        mData.clear();

        // Progress is fetched before the worker starts, because setBar on the worker reads
        // adapter.dayPlayEntity.
        adapter.dayPlayEntity = DayPlayData.query(type);
        showLoadLayout();
        new Thread() {
            @Override
            public void run() {
                List<VideoEntity> videoEntities = DataEntityUtils.dayMap.get(type).get(day);
                List<Exercise> rows = new ArrayList<>();
                for (int i = 0; i < videoEntities.size(); i++) {
                    VideoEntity videoEntity = videoEntities.get(i);
                    Exercise exercise = new Exercise();
                    // The Chinese name is looked up from a fresh VideoEntity that carries only
                    // enName, and every row gets the same fixed 00:01:00 duration.
                    exercise.name = DataEntityUtils.getOneData(new VideoEntity(videoEntity.enName)).zhName;
                    exercise.enName = videoEntity.enName;
                    setBar(exercise, i);
                    exercise.time = "00:01:00";
                    rows.add(exercise);
                }

                // The whole list is handed to the adapter and notified at once, back on the main
                // thread.
                runOnUiThread(() -> {
                    mData.addAll(rows);
                    removeLoadLayout();
                    adapter.notifyDataSetChanged();
                });
            }
        }.start();
    }

    // Marks the exercise as finished when its index is recorded for the current day
    private void setBar(Exercise exercise, int i) {
        // Progress is stored per 0-based day, with finished row indexes held as strings: for day 3
        // and row 2 the code finds the record equal to DayPlayEntity(2) and looks for "2" in its
        // data.
        int index = adapter.dayPlayEntity.indexOf(new DayPlayEntity(day - 1));
        if (index != -1) {
            int doneIndex = adapter.dayPlayEntity.get(index).data.indexOf(i + "");
            if (doneIndex != -1) {
                exercise.bar = 100;
            } else {
                exercise.bar = 0;
            }
        } else {
            exercise.bar = 0;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent baseEvent) {
        // Only the update flag is handled; rows keep their order, so index i still matches the
        // stored progress index.
        if (PlayEvent.update.equals(baseEvent.flag)) {
            adapter.dayPlayEntity = DayPlayData.query(type);
            for (int i = 0; i < mData.size(); i++) {
                setBar(mData.get(i), i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(PlayListActivity.this);
        super.onDestroy();
    }


    @Override
    public void baseClick(View view) {
        if (view.getId() == R.id.tv_list_play) {
            if (mData.size() > 0) {
                startPlayActivity(0);
            }
        }
    }

    private void startPlayActivity(int position) {
        Intent intent = new Intent(getApplicationContext(), StartPlayActivity.class);
        // The list is rebuilt from dayMap rather than mData, so the player receives every video of
        // the day even before the background load finishes.
        List<VideoEntity> videoEntities = DataEntityUtils.dayMap.get(type).get(day);
        ArrayList entities = new ArrayList<>();
        for (int i = 0; i < videoEntities.size(); i++) {
            entities.add(DataEntityUtils.getOneData(videoEntities.get(i)));
        }
        intent.putExtra("data", entities);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("day", day - 1);
        startActivity(intent);
    }
}
