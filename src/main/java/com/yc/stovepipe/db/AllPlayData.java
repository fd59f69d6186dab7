/*
 * Keeps training statistics in the AllPlayData preferences file. It stores a running total of
 * seconds, a count of trained days, a session counter, and JSON lists of per-day DataTimeEntity
 * records keyed by year/month. save records one 30-second session: it adds 30 to the total, then
 * either adds 30 to today's record or creates that record and raises the day count. Writes use
 * apply, so they reach disk in the background, but later reads see the new values at once.
 */
package com.yc.stovepipe.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.stovepipe.entity.DataTimeEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllPlayData {

    /**
     * Both fields are set up when the class loads, so MyApplication.context must already be set by
     * then; one shared editor serves every write.
     */
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("AllPlayData", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    //记录一次30秒的训练
    public static void save(){
        saveAllTime();

        List<DataTimeEntity> list = getDayTime();
        DataTimeEntity dataTimeEntity = new DataTimeEntity(DataUtils.getDay());
        // Finding today's record depends on DataTimeEntity.equals matching a new entity built for
        // the same day.
        if (list.contains(dataTimeEntity)){
            DataTimeEntity dataTimeEntity1 = list.get(list.indexOf(dataTimeEntity));
            // This changes the object inside the list, so saveDayTime below stores the raised
            // value.
            dataTimeEntity1.time+=30;
        }else {
            dataTimeEntity.time=30;
            list.add(dataTimeEntity);
            // The day count rises only when today's record is first created, so several sessions
            // on one day count once.
            saveDayNumber();//打卡天数加一
        }
        saveDayTime(list);//保存时间
    }

    public static int getAllTime() {
        return sp.getInt("allTime", 0);
    }
    public static void saveAllTime() {
        // Read-then-write of the stored total; for example, 90 becomes 120.
        editor.putInt("allTime", getAllTime()+30);
        editor.apply();
    }

    //每天的总时间
    public static List<DataTimeEntity> getDayTime() {
        // Only the current month's list is returned, because each month is stored under its own
        // year/month key.
        return getDayTime(DataUtils.getYear() + "/" + DataUtils.getMonth());
    }
    public static List<DataTimeEntity> getDayTime(String time) {
        try {
            String dayTime = sp.getString(time, "");
            if (DataUtils.isEmpty(dayTime)){
                return new ArrayList<>();
            }

            Type listType = new TypeToken<ArrayList<DataTimeEntity>>() {
            }.getType();
            Gson gson = new Gson();
            // Any parse error falls through to the empty list below, so unreadable JSON is treated
            // as having no records.
            return gson.fromJson(dayTime, listType);
        }catch (Exception e){
        }
        return new ArrayList<>();
    }
    public static void saveDayTime(List<DataTimeEntity> list) {
        String str = new Gson().toJson(list);
        // Always writes under the current month's key, whichever month the list was read from.
        editor.putString(DataUtils.getYear() + "/" + DataUtils.getMonth(), str);
        editor.apply();
    }

    //有多少天打卡
    public static void saveDayNumber() {
        editor.putInt("dayNumber", getDayNumber()+1);
        editor.apply();
    }
    public static int getDayNumber() {
        return sp.getInt("dayNumber", 0);
    }

    //训练次数
    public static void saveAllCount() {
        editor.putInt("allCount", getAllCount()+1);
        editor.apply();
    }
    public static int getAllCount() {
        return sp.getInt("allCount", 0);
    }

}
