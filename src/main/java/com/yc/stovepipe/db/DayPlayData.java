/*
 * Tracks which exercises are done for each day of a named plan, as a JSON list of DayPlayEntity
 * stored under dataName plus -dayList. save loads that list and finds or creates the entry for the
 * given day index. It fills the entry's total from DataEntityUtils.getDayData the first time and
 * adds keyName once. It then writes the list back with commit, posts a PlayEvent update if the
 * write succeeded, and reports whether the day is now complete.
 */
package com.yc.stovepipe.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.event.PlayEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DayPlayData {

    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("DayPlayData", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    public static boolean save(String dataName,String keyName,int index) {
        List<DayPlayEntity> listDayPlay = query(dataName);
        DayPlayEntity dayPlayEntity;
        // The probe is built from the index alone, so the lookup relies on DayPlayEntity equality
        // by index; -1 means this day has no entry yet.
        int itemIndex = listDayPlay.indexOf(new DayPlayEntity(index));
        if (itemIndex==-1) {
            dayPlayEntity = new DayPlayEntity();
            dayPlayEntity.index=index;
            listDayPlay.add(dayPlayEntity);
        }else {
            dayPlayEntity = listDayPlay.get(itemIndex);
        }
        if (dayPlayEntity.total <=0) {
            // index is zero-based but getDayData takes index + 1, so index 0 reads day 1; a total
            // of 0 or less is worked out again on every call.
            dayPlayEntity.total = DataEntityUtils.getDayData(dayPlayEntity.index + 1,dataName).size();
        }
        // A duplicate key is ignored, so repeating an exercise does not count twice toward
        // completion.
        if (!dayPlayEntity.data.contains(keyName)) {
            dayPlayEntity.data.add(keyName);
        }

        boolean isTrue = false;
        // For example, total 5 with 5 stored keys returns true; requiring total > 0 stops an empty
        // day from counting as complete.
        if (dayPlayEntity.total>0 && dayPlayEntity.total == dayPlayEntity.data.size()){
            isTrue = true;
        }

        String str = new Gson().toJson(listDayPlay);
        editor.putString(dataName + "-dayList", str);
        // commit writes synchronously and reports success, so listeners of the update event read
        // the saved list; the return value still reflects completion even if the write fails.
        if (editor.commit()) {
            EventBus.getDefault().post(new PlayEvent(PlayEvent.update));
        }
        return isTrue;
    }

    public static List<DayPlayEntity> query(String dataName) {
        try {
            String dayTime = sp.getString(dataName + "-dayList", "");
            if (DataUtils.isEmpty(dayTime)) {
                return new ArrayList<>();
            }

            Type listType = new TypeToken<ArrayList<DayPlayEntity>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(dayTime, listType);
        } catch (Exception e) {
            // The error is printed and an empty list is returned, so the next save replaces the
            // unreadable stored value.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
