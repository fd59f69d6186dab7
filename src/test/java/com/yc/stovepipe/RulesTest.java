/*
 * Tests on the stored records and tables that the screens are built from. DayPlayData keeps the
 * saved exercises per plan and day, and posts a PlayEvent update on each save. AllPlayData adds 30
 * seconds of training per save and groups the time by day. DataEntityUtils holds the plans' day
 * tables and matches each exercise to its video.
 */
package com.yc.stovepipe;

import com.yc.basis.utils.DataUtils;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.entity.DataTimeEntity;
import com.yc.stovepipe.event.PlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The records and tables the jobs rest on. */
public class RulesTest extends Host {

    /**
     * EventBus subscriber that counts only the update flag, so the test can see how many saves
     * were announced.
     */
    public static class Updates {
        int count;

        @Subscribe
        public void on(PlayEvent event) {
            if (PlayEvent.update.equals(event.flag)) count++;
        }
    }

    @Test
    public void aDayCompletesOnceEachOfItsExercisesIsSavedAndRepeatsDoNotCount() {
        Updates updates = new Updates();
        EventBus.getDefault().register(updates);
        int total = DataEntityUtils.getDayData(5, "困难").size();
        // Day index 4 is the fifth day, which getDayData looks up as 5. Save returns true only on
        // the call that completes the day.
        for (int i = 0; i < total - 1; i++) assertFalse(DayPlayData.save("困难", i + "", 4));
        // A repeated exercise is not stored twice, yet it still posts an update.
        assertFalse(DayPlayData.save("困难", "0", 4));
        assertEquals(total - 1, DayPlayData.query("困难").get(0).data.size());
        assertTrue(DayPlayData.save("困难", (total - 1) + "", 4));
        // total - 1 first saves, one repeat and the final save give total + 1 updates.
        assertEquals(total + 1, updates.count);
        assertTrue(DayPlayData.query("基础").isEmpty());
    }

    @Test
    public void trainingAddsThirtySecondsADayAndCountsEachDayOnce() {
        // Two saves on one day fold into a single entry of 2 × 30 = 60 seconds, and count as one
        // training day.
        AllPlayData.save();
        AllPlayData.save();
        // Months are keyed as "year/month", so the same month of last year has no entries.
        List<DataTimeEntity> month = AllPlayData.getDayTime(DataUtils.getYear() + "/" + DataUtils.getMonth());
        assertEquals(1, month.size());
        assertEquals(DataUtils.getDay(), month.get(0).day);
        assertEquals(60, month.get(0).time);
        assertEquals(1, AllPlayData.getDayNumber());
        assertEquals(60, AllPlayData.getAllTime());
        assertTrue(AllPlayData.getDayTime((DataUtils.getYear() - 1) + "/" + DataUtils.getMonth()).isEmpty());
    }

    @Test
    public void everyPlannedExerciseHasItsVideo() {
        // Walks every plan, day and exercise in dayMap, and fails naming the plan and move when a
        // move has no video id (-1).
        for (Map.Entry<String, Map<Integer, ArrayList<VideoEntity>>> level : DataEntityUtils.dayMap.entrySet()) {
            for (List<VideoEntity> day : level.getValue().values()) {
                for (VideoEntity entity : day) {
                    assertNotEquals(level.getKey() + " " + entity.enName, -1, DataEntityUtils.getOneDataId(entity));
                }
            }
        }
        assertEquals(21, DataEntityUtils.getData("基础").size());
        assertNull(DataEntityUtils.getDayData(2, "办公室-初级"));
        VideoEntity unknown = new VideoEntity("no such move");
        // An unknown move comes back unchanged, with id -1.
        assertEquals(unknown, DataEntityUtils.getOneData(unknown));
        assertEquals(-1, DataEntityUtils.getOneDataId(unknown));
        // "wallsits" finds the same video as "Wall Sits", so for this name the match ignores
        // spaces and case.
        assertEquals(DataEntityUtils.getOneData(new VideoEntity("Wall Sits")).id, DataEntityUtils.getOneDataId(new VideoEntity("wallsits")));
    }
}
