/*
 * Robolectric tests of the main screen, driven through its views. Expected values are computed
 * from the same sources the screen reads: AllPlayData, DataEntityUtils, DataUtils and Calendar.
 * The tests therefore hold on any date and with any saved totals. Tests that change stored data
 * build a new MainActivity afterwards with home(), so the screen is rebuilt from that data.
 * Time-based behaviour, such as the greeting, the banner turning and the thumbnail work, is driven
 * by changing the default zone, idling the main looper, or pass and waitFor.
 */
package com.yc.stovepipe;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.widget.ViewPagerFixed;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.dialog.CalendDialog;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.entity.TimeEntity;
import com.yc.stovepipe.ui.MainActivity;
import com.yc.stovepipe.ui.PlayListActivity;
import com.yc.stovepipe.ui.StartPlayActionActivity;
import com.yc.stovepipe.ui.TrainingPlanActivity;
import com.yc.stovepipe.widget.MyViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, home totals, banner, next-plan card, action strip, calendar. */
public class HomeTest extends Host {

    /**
     * Builds a new MainActivity on each call, so the screen reflects whatever a test stored just
     * before.
     */
    private MainActivity home() {
        return launch(MainActivity.class, null);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsThreeTabsAndTabsSwitchPage() {
        MainActivity main = home();
        assertEquals("训练", text(main, R.id.tv_main_one));
        assertEquals("计划", text(main, R.id.tv_main_two));
        assertEquals("我的", text(main, R.id.tv_main_three));
        ViewPagerFixed pager = main.findViewById(R.id.vp_main);
        TextView plan = main.findViewById(R.id.tv_main_two);
        // color_333333 is the selected tab colour. Before any tap, tab two does not have it.
        int selected = main.getResources().getColor(R.color.color_333333);
        assertNotEquals(selected, plan.getCurrentTextColor());
        // Tapping tab two moves the pager to page 1 and recolours the tabs: tab two takes the
        // selected colour and tab one loses it.
        tap(main, R.id.tv_main_two);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, plan.getCurrentTextColor());
        assertNotEquals(selected, ((TextView) main.findViewById(R.id.tv_main_one)).getCurrentTextColor());
    }

    /**
     * Native graphics mode makes the frames and decoded thumbnails real bitmaps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appCachesOneThumbnailPerVideoInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an 8×8 frame, by raw resource URI, for the first three videos only.
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + DataEntityUtils.videoAllData.get(i).id);
            ShadowMediaMetadataRetriever.addFrame(app, uri, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        // Calls the application's onCreate again so its startup work runs with the frames in
        // place.
        app.onCreate();
        File photo = new File(MyApp.getLocationPhoto(DataEntityUtils.videoAllData.get(2).enName));
        // Waits for the third video's thumbnail. The fourth video has no frame and gets no file.
        waitFor(photo::exists);
        assertFalse(new File(MyApp.getLocationPhoto(DataEntityUtils.videoAllData.get(3).enName)).exists());
        RecyclerView strip = home().findViewById(R.id.rlv_one_action);
        // Row 0 has a cached file and shows a rounded bitmap. Row 3 has none and shows something
        // else.
        ImageView cached = row(strip, 0).itemView.findViewById(R.id.iv_one_action);
        assertTrue(cached.getDrawable() instanceof RoundedBitmapDrawable);
        ImageView placeholder = row(strip, 3).itemView.findViewById(R.id.iv_one_action);
        assertFalse(placeholder.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void homeTotalsFollowAllPlayData() {
        // Three saves and one saveAllCount come before launch. Expected values are read back from
        // AllPlayData, so the test checks how the screen shows the totals, not how they are
        // counted.
        AllPlayData.save();
        AllPlayData.save();
        AllPlayData.save();
        AllPlayData.saveAllCount();
        MainActivity main = home();
        assertEquals(AllPlayData.getDayNumber() + "", text(main, R.id.tv_one_zDay));
        assertEquals(AllPlayData.getAllCount() + "", text(main, R.id.tv_one_count));
        int time = AllPlayData.getAllTime();
        // Total time is shown divided by 60 with integer division, so 150 shows as "2".
        assertEquals(time / 60 + "", text(main, R.id.tv_one_zTime));
        assertEquals(com.yc.stovepipe.utils.CaloriesUtils.getCalories(time), text(main, R.id.tv_one_xh));
        assertEquals("已坚持训练 " + AllPlayData.getDayNumber() + " 天，继续加油", text(main, R.id.tv_one_slogan));
    }

    @Test
    public void greetingFollowsTheHour() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The current UTC hour, used to pick a zone where the local hour is the one each case
            // wants.
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            String[][] cases = {{"3", "夜深了"}, {"9", "上午好"}, {"12", "中午好"}, {"15", "下午好"}, {"20", "晚上好"}};
            for (String[] c : cases) {
                // Gives target - utcHour folded into -12..11. For target 3 at UTC 20: floorMod(3 -
                // 20 + 12, 24) = 19, and 19 - 12 = 7, so GMT+7, where it is 3 o'clock.
                int offset = Math.floorMod(Integer.parseInt(c[0]) - utcHour + 12, 24) - 12;
                // %+d always writes the sign, giving names such as GMT+7 or GMT-5.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
                // A new activity per case computes the greeting under the zone just set.
                assertEquals(c[1], text(home(), R.id.tv_one_hello));
            }
        } finally {
            // Restores the original zone even when an assertion fails, so later tests are
            // unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void bannerTurnsWithItsDotsAndOpensItsPlan() throws Exception {
        MainActivity main = home();
        MyViewPager banner = main.findViewById(R.id.vp_one);
        LinearLayout dots = main.findViewById(R.id.ll_one_point);
        // There are three dots, one per banner page.
        assertEquals(3, dots.getChildCount());
        // After 10 ms of main-looper time, the banner sits on item 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, banner.getCurrentItem());
        // Another banner, with a picture of its own, leaves this one turning.
        MyViewPager other = new MyViewPager(main);
        other.setPointLayout(new LinearLayout(main));
        other.setData(java.util.Collections.singletonList(new com.yc.stovepipe.entity.BannerEntity()));
        // pass(5) lets the banner turn from item 1 to item 2.
        pass(5);
        assertEquals(2, banner.getCurrentItem());
        // Item 2 lights dot index 1. Drawables are compared by ConstantState because each
        // getDrawable call returns a new instance.
        Object selectedDot = ((ImageView) dots.getChildAt(1)).getDrawable().getConstantState();
        assertEquals(main.getDrawable(R.drawable.round_bj_whilte).getConstantState(), selectedDot);
        // Indexed by banner item. The loop reads only indexes 2 and 3.
        String[] plans = {"困难", "基础", "进阶", "困难"};
        for (int item = 2; item <= 3; item++) {
            assertEquals(item, banner.getCurrentItem());
            for (int i = 0; i < banner.getChildCount(); i++) {
                // Children carry their item number under the main_id tag. The child for the
                // current item is the one clicked.
                if (Integer.valueOf(item).equals(banner.getChildAt(i).getTag(com.yc.basis.R.id.main_id))) banner.getChildAt(i).performClick();
            }
            android.content.Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(TrainingPlanActivity.class.getName(), intent.getComponent().getClassName());
            // The started TrainingPlanActivity receives the plan name in its title extra.
            assertEquals(plans[item], intent.getStringExtra("title"));
            // Another 5 seconds turns the banner to the next item for the next round.
            pass(5);
        }
    }

    @Test
    public void nextPlanCardContinuesAPartlyDoneDayBehindTheGate() throws Exception {
        MainActivity main = home();
        assertEquals("今日推荐", text(main, R.id.tv_one_next_label));
        assertEquals("基础训练 · 第1天", text(main, R.id.tv_one_next_title));
        // With no saved progress, the card recommends basic day 1 and opens PlayListActivity with
        // no gate, passing type and day extras.
        tap(main, R.id.tv_one_next_go);
        PlayListActivity free = next(main);
        assertEquals("基础", free.getIntent().getStringExtra("type"));
        assertEquals(1, free.getIntent().getIntExtra("day", 0));

        // After this DayPlayData entry, the card switches to its continue label and points at day
        // 3 of that plan.
        DayPlayData.save("进阶", "0", 2);
        main = home();
        assertEquals("继续训练", text(main, R.id.tv_one_next_label));
        assertEquals("进阶训练 · 第3天", text(main, R.id.tv_one_next_title));
        tap(main, R.id.ll_one_next);
        // Logged out, the card raises the login sheet and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        signIn();
        tap(main, R.id.ll_one_next);
        // Signed in without membership, it shows a CommonDialog instead of opening the day.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        makeMember();
        tap(main, R.id.ll_one_next);
        // As a member, the card opens PlayListActivity for day 3.
        PlayListActivity day = next(main);
        assertEquals(3, day.getIntent().getIntExtra("day", 0));

        // tv_one_all moves the main pager to page 1, the plan tab.
        tap(main, R.id.tv_one_all);
        assertEquals(1, ((ViewPagerFixed) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void firstUnfinishedBasicDayIsRecommended() {
        for (int i = 0; i < 8; i++) DayPlayData.save("基础", i + "", 0);
        MainActivity main = home();
        assertEquals("今日推荐", text(main, R.id.tv_one_next_label));
        // With entries saved for day strings "0" to "7", the card still shows its recommendation
        // label, pointing at basic day 2.
        assertEquals("基础训练 · 第2天", text(main, R.id.tv_one_next_title));
    }

    @Test
    public void actionStripOpensTheExerciseForMembers() throws Exception {
        // As a member, a tap on the strip opens the exercise with no gate.
        makeMember();
        MainActivity main = home();
        RecyclerView strip = main.findViewById(R.id.rlv_one_action);
        assertEquals(10, strip.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(2);
        // Item 2's label is entry 2's zhName, so the strip lists the videos in videoAllData order.
        assertEquals(DataEntityUtils.videoAllData.get(2).zhName, ((TextView) holder.itemView.findViewById(R.id.tv_one_action)).getText());
        holder.itemView.performClick();
        StartPlayActionActivity player = next(main);
        // The started player receives the adapter position as its position extra.
        assertEquals(2, player.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void calendarShowsTheMonthWithTrainedDays() {
        AllPlayData.save();
        MainActivity main = home();
        tap(main, R.id.iv_one_rl);
        CalendDialog dialog = (CalendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gv_time);
        CommonAdapter<?> cells = (CommonAdapter<?>) grid.getAdapter();
        // The first seven cells are weekday headers, Sunday through Saturday.
        assertEquals("日", ((TimeEntity) cells.getItem(0)).time);
        assertEquals("六", ((TimeEntity) cells.getItem(6)).time);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) has 3 blank cells
        // before day 1.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 7; i < 7 + blanks; i++) assertEquals("", ((TimeEntity) cells.getItem(i)).time);
        // Today's cell index is 7 headers + blanks + day - 1. For example, 3 blanks on the 10th
        // gives 19.
        int today = 7 + blanks + DataUtils.getDay() - 1;
        TimeEntity todayCell = (TimeEntity) cells.getItem(today);
        assertEquals(DataUtils.getDay() + "", todayCell.time);
        // After the single save above, today's cell carries number "6" and draws its text in
        // white.
        assertEquals("6", todayCell.number);
        TextView day = cells.getView(today, null, grid).findViewById(R.id.tv_time_item);
        assertEquals(main.getResources().getColor(R.color.color_FFFFFF), day.getCurrentTextColor());

        TextView month = dialog.findViewById(R.id.tv_time_select);
        // The right arrow moves one month ahead. The header shows the year, then the month
        // numbered from 1.
        dialog.findViewById(R.id.iv_time_r).performClick();
        first.add(Calendar.MONTH, 1);
        assertEquals(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());

        // On a phone in another language, day 1 still falls under its weekday.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // Moves ahead until the month starts on a day other than Sunday, so day 1 is not in
            // the first column.
            while (first.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                dialog.findViewById(R.id.iv_time_r).performClick();
                first.add(Calendar.MONTH, 1);
            }
            tap(main, R.id.iv_one_rl);
            // Day 1 sits at 7 + DAY_OF_WEEK - 1, the same column rule as above, under a US locale.
            assertEquals("1", ((TimeEntity) cells.getItem(7 + first.get(Calendar.DAY_OF_WEEK) - 1)).time);
        } finally {
            // Restores the original locale even when an assertion fails.
            Locale.setDefault(locale);
        }
    }
}
