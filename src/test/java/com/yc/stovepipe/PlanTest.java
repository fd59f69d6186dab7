/*
 * Robolectric tests that drive the training-plan screen, a day's exercise list and the guided
 * workout player. Each test first seeds progress with DayPlayData.save, which takes a zero-based
 * day. It then launches the activity with intent extras, where the day is one-based, and waits for
 * the RecyclerView adapter to fill. It checks row text and views and follows clicks through the
 * next started intent. The player tests move the main looper's clock forward with pass(seconds),
 * then read the VideoView's URI, the countdown text, the SoundPool's played resources and the
 * saved records.
 */
package com.yc.stovepipe;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.widget.CircularProgressView;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.ui.PlayListActivity;
import com.yc.stovepipe.ui.StartPlayActivity;
import com.yc.stovepipe.ui.TrainingPlanActivity;
import com.yc.stovepipe.utils.PlayHorizontalUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training plan, day list, guided workout. */
public class PlanTest extends Host {

    /**
     * Reads a TextView inside a bound row as a plain String, so row labels can be compared
     * directly.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * The plan screen picks its plan only from the "title" extra; an unknown title makes it toast
     * and finish.
     */
    private static TrainingPlanActivity plan(String title) {
        return launch(TrainingPlanActivity.class, new Intent().putExtra("title", title));
    }

    /**
     * Here day is one-based, as the plan screen sends it. The player and DayPlayData use the
     * zero-based index, so day 3 is saved and sent on as 2.
     */
    private static PlayListActivity day(String type, int day) {
        return launch(PlayListActivity.class, new Intent().putExtra("type", type).putExtra("day", day));
    }

    @Test
    public void trainingPlanListsTwentyOneDaysAndOpensThemBehindTheGate() throws Exception {
        // Saved day index 1 is the second row ("第2天"). Two of its eight exercises done gives 2/8 =
        // "25%", while the first row stays at "0%".
        DayPlayData.save("基础", "0", 1);
        DayPlayData.save("基础", "1", 1);
        TrainingPlanActivity plan = plan("基础");
        RecyclerView list = plan.findViewById(R.id.rlv_training_plan);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        RecyclerView.ViewHolder first = row(list, 0), second = row(list, 1);
        assertEquals("第1天", text(first, R.id.tv_plan_item_name));
        assertEquals("8组", text(first, R.id.tv_plan_item_jz));
        assertEquals("00:08:00", text(first, R.id.tv_plan_item_time));
        assertEquals("0%", text(first, R.id.tv_plan_item_number));
        assertEquals("25%", text(second, R.id.tv_plan_item_number));
        // Only the first day of this plan is free, so only the second row shows the VIP badge.
        assertEquals(View.GONE, first.itemView.findViewById(R.id.iv_plan_item_vip).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.iv_plan_item_vip).getVisibility());

        first.itemView.performClick();
        Intent dayOne = shadowOf(plan).getNextStartedActivity();
        assertEquals("基础", dayOne.getStringExtra("type"));
        assertEquals(1, dayOne.getIntExtra("day", 0));
        // Opening a paid day passes three gates in turn: a login dialog, then a membership dialog
        // once signed in, then the day itself once a member.
        second.itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        signIn();
        second.itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        makeMember();
        second.itemView.performClick();
        assertEquals(2, shadowOf(plan).getNextStartedActivity().getIntExtra("day", 0));

        // A third exercise makes 3/8 = 37.5%, which the row shows truncated as "37%". The idle
        // lets the save's update reach the list, and without it the row would still read 25%.
        DayPlayData.save("基础", "2", 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("37%", text(row(list, 1), R.id.tv_plan_item_number));
    }

    @Test
    public void otherPlansShowTheVipBadgeOnEveryDayAndAnUnknownPlanCloses() {
        RecyclerView list = plan("困难").findViewById(R.id.rlv_training_plan);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // In a plan other than 基础, even the first day carries the VIP badge.
        assertEquals(View.VISIBLE, row(list, 0).itemView.findViewById(R.id.iv_plan_item_vip).getVisibility());

        TrainingPlanActivity unknown = plan("不存在");
        assertEquals("训练计划不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void dayListMarksDoneExercisesAndStartsThePlayerThere() throws Exception {
        // The rows are built in the background, but the list only changes on the main thread.
        RecyclerView building = Robolectric.buildActivity(PlayListActivity.class, new Intent().putExtra("type", "进阶").putExtra("day", 3)).create().get().findViewById(R.id.rlv_list_play);
        // Waits up to ten seconds while any thread whose class is nested in PlayListActivity is
        // still alive, so the background build has finished before the checks.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getEnclosingClass() == PlayListActivity.class)) Thread.sleep(20);
        // The finished rows are still queued for the main thread, so the adapter is empty until
        // the looper is idled.
        assertEquals(0, building.getAdapter().getItemCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(16, building.getAdapter().getItemCount());

        // Exercise 1 of zero-based day 2 is the second row of the list opened with day 3.
        DayPlayData.save("进阶", "1", 2);
        PlayListActivity day = day("进阶", 3);
        RecyclerView list = day.findViewById(R.id.rlv_list_play);
        List<VideoEntity> exercises = DataEntityUtils.getDayData(3, "进阶");
        waitFor(() -> list.getAdapter().getItemCount() == exercises.size());
        assertEquals(DataEntityUtils.getOneData(exercises.get(0)).zhName, text(row(list, 0), R.id.tv_two_item_name));
        // CircularProgressView exposes no getter used here, so its progress is read by reflection:
        // 0 for undone and 100 for done.
        assertEquals(0, (int) field(row(list, 0).itemView.findViewById(R.id.bar_plan_item), "progress"));
        assertEquals(100, (int) field(row(list, 1).itemView.findViewById(R.id.bar_plan_item), "progress"));

        // A save made while the list is open shows up only after the main looper runs.
        DayPlayData.save("进阶", "4", 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(100, (int) field((CircularProgressView) row(list, 4).itemView.findViewById(R.id.bar_plan_item), "progress"));

        // Clicking a row starts the player at that row, with the zero-based day, the plan type and
        // the whole exercise list.
        row(list, 5).itemView.performClick();
        Intent play = shadowOf(day).getNextStartedActivity();
        assertEquals(5, play.getIntExtra("position", -1));
        assertEquals(2, play.getIntExtra("day", -1));
        assertEquals("进阶", play.getStringExtra("type"));
        assertEquals(exercises.size(), ((List<?>) play.getSerializableExtra("data")).size());
        // The start button starts from position 0 here, even though exercises 1 and 4 are already
        // done.
        tap(day, R.id.tv_list_play);
        assertEquals(0, shadowOf(day).getNextStartedActivity().getIntExtra("position", -1));
    }

    // The guided workout, run on the main looper's clock.
    private StartPlayActivity player(int position) throws Exception {
        // Day 1 of 基础 is zero-based day 0 and has eight exercises, which the player tests rely on
        // for their percentages.
        PlayListActivity day = day("基础", 1);
        RecyclerView list = day.findViewById(R.id.rlv_list_play);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        row(list, position).itemView.performClick();
        StartPlayActivity player = next(day);
        // The clip starts 100 ms in; checks fall half a second into each tick.
        pass(0.6);
        return player;
    }

    private static String playing(StartPlayActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.video_player)).getVideoURIString();
    }

    /**
     * Builds the raw-resource URI that the VideoView is expected to hold for the given exercise of
     * 基础 day 1.
     */
    private static String clip(int position) {
        return "android.resource://com.yc.stovepipe/" + DataEntityUtils.getOneData(DataEntityUtils.getDayData(1, "基础").get(position)).id;
    }

    /**
     * Reaches the player's SoundPool by reflection, through its utils and audioUtils fields, so
     * the sounds played can be checked on its shadow.
     */
    private static SoundPool sounds(StartPlayActivity player) throws Exception {
        PlayHorizontalUtils utils = field(player, "utils");
        return field(field(utils, "audioUtils"), "pool");
    }

    private static String time(StartPlayActivity player) {
        return ((TextView) player.findViewById(R.id.tv_play_time)).getText().toString();
    }

    @Test
    public void workoutCountsDownSavesAndMovesOn() throws Exception {
        StartPlayActivity player = player(0);
        assertEquals(clip(0), playing(player));
        // At 0.6 s the first exercise is in its 5-second prepare phase and the prepare cue has
        // sounded.
        assertEquals("准备 · 剩余 5 秒", time(player));
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_zhunbei));
        // At 2.6 s the big countdown shows 3 and its sound has played.
        pass(2);
        assertEquals("3", ((TextView) player.findViewById(R.id.tv_play_time2)).getText().toString());
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_3));
        // At 5.6 s the prepare phase is over and the 30-second exercise has started. Nothing is
        // saved until the exercise ends.
        pass(3);
        assertEquals("运动中 · 剩余 30 秒", time(player));
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_kaishi));
        assertTrue(DayPlayData.query("基础").isEmpty());

        // At 35.6 s the exercise has ended: it is saved as done, adds 30 s and one count to the
        // totals, and lifts day progress to 1/8 = 12.5%, shown as "12%". The player then moves on
        // to the second clip.
        pass(30);
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_haoyangde));
        assertEquals("[0]", DayPlayData.query("基础").get(0).data.toString());
        assertEquals(30, AllPlayData.getAllTime());
        assertEquals(1, AllPlayData.getAllCount());
        assertEquals("12%", ((TextView) player.findViewById(R.id.tv_play_pro)).getText().toString());
        assertEquals(clip(1), playing(player));
        assertEquals(DataEntityUtils.getOneData(DataEntityUtils.getDayData(1, "基础").get(1)).zhName, ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("准备 · 剩余 23 秒", time(player));
    }

    @Test
    public void lastExerciseGoesOnToTheFirstNotDoneAndAFullDayEnds() throws Exception {
        // Six of the eight exercises of day 0 are done, leaving 3 and 7.
        for (String done : new String[]{"0", "1", "2", "4", "5", "6"}) DayPlayData.save("基础", done, 0);
        StartPlayActivity player = player(7);
        // Finishing exercise 7 makes 7/8 = 87.5%, shown as "87%".
        pass(35);
        assertEquals("87%", ((TextView) player.findViewById(R.id.tv_play_pro)).getText().toString());
        // After the last row the player wraps to the first exercise not yet done, which is 3.
        pass(1);
        assertEquals(clip(3), playing(player));

        // Once exercise 3 ends, all eight are saved: the text reads complete, progress is 100% and
        // the day-done sound plays.
        pass(60);
        assertEquals("已完成", time(player));
        assertEquals("100%", ((TextView) player.findViewById(R.id.tv_play_pro)).getText().toString());
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_day_wangchen));
        assertEquals(8, DayPlayData.query("基础").get(0).data.size());
    }

    @Test
    public void workoutControls() throws Exception {
        StartPlayActivity player = player(0);
        tap(player, R.id.iv_play_next);
        assertEquals(clip(1), playing(player));
        // The second tap on "up" at position 0 leaves the player on the first clip.
        tap(player, R.id.iv_play_up);
        tap(player, R.id.iv_play_up);
        assertEquals(clip(0), playing(player));

        // While paused, the countdown holds at 5 for three seconds; on resume it goes on from
        // there.
        tap(player, R.id.iv_play_bf);
        assertTrue(player.findViewById(R.id.iv_play_bf).isSelected());
        pass(3);
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_zangting));
        assertEquals("准备 · 剩余 5 秒", time(player));
        tap(player, R.id.iv_play_bf);
        assertTrue(shadowOf(sounds(player)).wasResourcePlayed(R.raw.s_yundongyihuuifu));
        pass(1);
        assertEquals("准备 · 剩余 4 秒", time(player));

        View mute = player.findViewById(R.id.iv_title_right_h);
        boolean muted = mute.isSelected();
        tap(player, R.id.iv_title_right_h);
        assertEquals(!muted, mute.isSelected());
        // The player's volume is 0 when muted and 1 otherwise. The expected value flips the state
        // that was read before the tap.
        assertEquals(muted ? 1f : 0f, (float) field(field(field(player, "utils"), "playerUtils"), "volume"), 0);

        // Going full screen asks for landscape. The rotation must keep the same activity, so the
        // clip and countdown carry over.
        tap(player, R.id.iv_play_qp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertSame(player, turn("land"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.view_play_h_layout).getVisibility());
        assertEquals(clip(0), playing(player));
        assertEquals("准备 · 剩余 4 秒", time(player));
        // In landscape, back only returns to portrait and hides the horizontal layout.
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertSame(player, turn("port"));
        assertEquals(View.GONE, player.findViewById(R.id.view_play_h_layout).getVisibility());

        // In portrait, back first shows a confirm dialog, and only its OK button finishes the
        // player.
        player.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(player.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(com.yc.basis.R.id.tv_dialog_common_ok).performClick();
        assertTrue(player.isFinishing());
    }
}
