/*
 * Drives the office-training list, the exercise-library tab and the single-exercise player through
 * Robolectric, using Host to launch screens, lay out list rows and move between signed-out,
 * signed-in and member states. Both list tests walk the same gate in order: a tap while signed out
 * shows the login dialog, a tap while signed in shows the membership dialog, and only a member's
 * tap starts a player, which next then launches from the started intent. The player tests start
 * StartPlayActionActivity straight from a position extra and check paging, clip completion, full
 * screen and the back button.
 */
package com.yc.stovepipe;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.dialog.CommonDialog;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.ui.MainActivity;
import com.yc.stovepipe.ui.OfficeVideoActivity;
import com.yc.stovepipe.ui.StartPlayActionActivity;
import com.yc.stovepipe.ui.StartPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Office training, exercise library, single exercise player. */
public class LibraryTest extends Host {

    /**
     * Finds the view by id under the given root and returns its text; the cast fails if that id
     * names a view that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void officeTrainingPlaysTheWholeListFromTheTappedExercise() throws Exception {
        OfficeVideoActivity office = launch(OfficeVideoActivity.class, null);
        RecyclerView list = office.findViewById(R.id.rlv_list_play);
        // The list is expected to hold 31 rows, the same count the player later receives as its
        // data list, so every row, header or not, is one playable exercise.
        assertEquals(31, list.getAdapter().getItemCount());
        String[] titles = {"基础", "进阶", "困难"};
        // Rows 0, 5 and 15 open the three sections, so their title view is visible and carries the
        // section name; row 6 lies inside the second section, so its title is gone.
        int[] starts = {0, 5, 15};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(row(list, starts[i]).itemView, R.id.tv_two_item_title));
            assertEquals(View.VISIBLE, row(list, starts[i]).itemView.findViewById(R.id.tv_two_item_title).getVisibility());
        }
        assertEquals(View.GONE, row(list, 6).itemView.findViewById(R.id.tv_two_item_title).getVisibility());

        // The same row is tapped three times, and only the sign-in and membership state set
        // between the taps decides the outcome; getLatestDialog reports the dialog the latest tap
        // opened.
        row(list, 6).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        signIn();
        row(list, 6).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        makeMember();
        row(list, 6).itemView.performClick();
        // next launches the intent the list started, so the player sees the list's own extras: all
        // 31 entries and the tapped position 6.
        StartPlayActivity player = next(office);
        List<?> data = (List<?>) player.getIntent().getSerializableExtra("data");
        assertEquals(31, data.size());
        assertEquals(6, player.getIntent().getIntExtra("position", -1));
        // The second section starts at row 5, so row 6 is its second entry, index 1 of day 1's
        // "办公室-进阶" data.
        VideoEntity sixth = DataEntityUtils.getOneData(DataEntityUtils.getDayData(1, "办公室-进阶").get(1));
        assertEquals(sixth.zhName, text(player.getWindow().getDecorView(), R.id.tv_title));
        // When the player is started from this list, the progress bar and its text are hidden.
        assertEquals(View.GONE, player.findViewById(R.id.bar_play_jd).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.tv_play_pro).getVisibility());
    }

    @Test
    public void exerciseLibraryListsEveryExerciseBehindTheGate() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        tap(main, R.id.tv_main_two);
        RecyclerView list = main.findViewById(R.id.rlv_two);
        // One row per entry of videoAllData with no extra rows, so adapter position 40 shows entry
        // 40.
        assertEquals(DataEntityUtils.videoAllData.size(), list.getAdapter().getItemCount());
        assertEquals(DataEntityUtils.videoAllData.get(40).zhName, text(row(list, 40).itemView, R.id.tv_two_item_name));

        row(list, 40).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        signIn();
        row(list, 40).itemView.performClick();
        // A signed-in non-member gets a CommonDialog with the vip_desc text, and its OK button
        // starts VipActivity, which is checked by class name only.
        CommonDialog vip = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.vip_desc), text(vip.getWindow().getDecorView(), com.yc.basis.R.id.tv_dialog_desc));
        vip.getWindow().getDecorView().findViewById(com.yc.basis.R.id.tv_dialog_common_ok).performClick();
        assertEquals("com.yc.stovepipe.ui.VipActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        makeMember();
        row(list, 40).itemView.performClick();
        StartPlayActionActivity player = next(main);
        assertEquals(40, player.getIntent().getIntExtra("position", -1));
    }

    /**
     * Starts the player with nothing but a position extra; the tests rely on that position
     * indexing videoAllData.
     */
    private static StartPlayActionActivity single(int position) {
        return launch(StartPlayActionActivity.class, new Intent().putExtra("position", position));
    }

    @Test
    public void singlePlayerStepsThroughTheLibraryAndStopsAtTheEnds() {
        int size = DataEntityUtils.videoAllData.size();
        StartPlayActionActivity player = single(0);
        VideoView video = player.findViewById(R.id.video_player);
        assertEquals("1 / " + size, text(player.getWindow().getDecorView(), R.id.tv_play_index));
        // At position 0 the previous button is disabled, and a tap on it anyway leaves the counter
        // at "1 / size", so the counter is one-based.
        assertFalse(player.findViewById(R.id.iv_play_up).isEnabled());
        tap(player, R.id.iv_play_up);
        assertEquals("1 / " + size, text(player.getWindow().getDecorView(), R.id.tv_play_index));
        tap(player, R.id.iv_play_next);
        assertEquals("2 / " + size, text(player.getWindow().getDecorView(), R.id.tv_play_index));
        assertEquals(DataEntityUtils.videoAllData.get(1).zhName, text(player.getWindow().getDecorView(), R.id.tv_title));
        // The video URI is the app's resource URI built from the entry's id.
        assertEquals("android.resource://com.yc.stovepipe/" + DataEntityUtils.videoAllData.get(1).id, shadowOf(video).getVideoURIString());
        // Firing the completion listener by hand leaves the URI unchanged, so a finished clip does
        // not move on to the next entry.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("android.resource://com.yc.stovepipe/" + DataEntityUtils.videoAllData.get(1).id, shadowOf(video).getVideoURIString());

        // At the last position the next button is disabled, and a tap keeps the counter at "size /
        // size".
        StartPlayActionActivity last = single(size - 1);
        assertFalse(last.findViewById(R.id.iv_play_next).isEnabled());
        tap(last, R.id.iv_play_next);
        assertEquals(size + " / " + size, text(last.getWindow().getDecorView(), R.id.tv_play_index));
    }

    @Test
    public void singlePlayerFullScreenAndBack() {
        StartPlayActionActivity player = single(3);
        // Full screen only requests landscape; the layout switches once turn reconfigures the
        // activity.
        tap(player, R.id.iv_play_qp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The landscape layout has its own next button; from position 3 it moves to the fifth
        // entry, shown as "5 / size".
        tap(player, R.id.iv_h_play_next);
        // assertSame shows the activity survives the configuration change instead of being
        // recreated.
        assertSame(player, turn("land"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.view_play_h_layout).getVisibility());
        assertEquals("5 / " + DataEntityUtils.videoAllData.size(), text(player.getWindow().getDecorView(), R.id.tv_play_index));
        // A back press in full screen only returns to portrait and keeps the activity running; the
        // second back press finishes it.
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertSame(player, turn("port"));
        assertEquals(View.GONE, player.findViewById(R.id.view_play_h_layout).getVisibility());
        assertFalse(player.isFinishing());
        // The play button's state is read rather than assumed, and the tap must flip it and move
        // the VideoView to START or PAUSE to match.
        boolean paused = player.findViewById(R.id.iv_play_bf).isSelected();
        tap(player, R.id.iv_play_bf);
        assertEquals(!paused, player.findViewById(R.id.iv_play_bf).isSelected());
        assertEquals(paused ? ShadowVideoView.START : ShadowVideoView.PAUSE, shadowOf((VideoView) player.findViewById(R.id.video_player)).getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
