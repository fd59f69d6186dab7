package com.yc.stovepipe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DayPlayData;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the stand-in server, media info for Robolectric's MediaPlayer, a
 * fresh EventBus, and ways to sign in or make a member (test code alone may).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class Host {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void host() throws Exception {
        BasisInfo.baseUrl = server.url();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The app's records keep their preferences in static fields: start each test from none.
        for (Class<?> data : new Class<?>[]{AllPlayData.class, DayPlayData.class}) {
            java.lang.reflect.Field sp = data.getDeclaredField("sp");
            sp.setAccessible(true);
            ((SharedPreferences) sp.get(null)).edit().clear().commit();
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets time pass on the main looper in 100 ms steps, so each tick's next tick runs too. */
    protected static void pass(double seconds) {
        for (int i = 0; i < Math.round(seconds * 10); i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void signIn() {
        SPUtils.setToken("test-token");
        SPUtils.setUser(new Gson().fromJson("{\"name\":\"测试用户\"}", User.class));
    }

    /** A member until tomorrow: test code alone makes one. */
    protected static void makeMember() {
        signIn();
        User user = SPUtils.getUser();
        user.vipId = "1";
        user.time = System.currentTimeMillis() + 86400000L;
        SPUtils.setUser(user);
    }

    private static ActivityController<?> launched;

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched = controller;
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** Turns the phone ("land" or "port") as a phone does; returns the activity launched last, as it then stands. */
    protected static Activity turn(String orientation) {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        launched.configurationChange();
        shadowOf(getMainLooper()).idle();
        return launched.get();
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Reads a private field: the tests look at state the screens keep to themselves. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Lays a list out around the given row and returns that row. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
