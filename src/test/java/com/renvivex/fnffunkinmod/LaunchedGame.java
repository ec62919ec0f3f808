package com.renvivex.fnffunkinmod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does: the activity that the launcher intent resolves to, created,
 * started and resumed, with Robolectric's media player told that every clip lasts one second.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Every MediaPlayer that the app creates, in order. */
    public final List<MediaPlayer> players = new ArrayList<>();
    public ActivityController<? extends GamePlayActivity> controller;
    public GamePlayActivity activity;

    @Before
    public final void launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Frames come every 16 ms as on a device; by default Robolectric runs them at once, so
        // FrameDriver's endless frame loop would keep the main looper from ever going idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        GamePlayActivity.mediaPlayer = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends GamePlayActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(GamePlayActivity.class);
        controller = Robolectric.buildActivity(launcher, launch).setup();
        activity = controller.get();
        idle(16); // the first frame lays the screen out
    }

    /** Runs the main looper for the given time, a 16 ms frame at a time. */
    public static void idle(long millis) {
        for (long frame = 0; frame < millis; frame += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - frame)));
        }
    }

    /** How many of the created players hold the given raw clip and are in the given state. */
    public int players(int rawId, ShadowMediaPlayer.State state) {
        int count = 0;
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = Shadow.extract(player);
            if (shadow.getSourceResId() == rawId && shadow.getState() == state) {
                count++;
            }
        }
        return count;
    }
}
