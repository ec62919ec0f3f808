/*
 * Timing tests that run real time on the worker thread with Thread.sleep and simulated main-looper
 * time with idle. The round must end in the menu, a resumed round gets only its unused time, and
 * pause saves the count and stops the music.
 */
package com.renvivex.fnffunkinmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;
import com.renvivex.fnffunkinmod.gameplay2.MenuActivity;

import org.junit.Test;

public class TimerTest extends LaunchedGame {

    @Test
    public void roundEndsInMenuWhenTimeIsUp() throws Exception {
        Thread.sleep(1500);
        idle(16);
        int shown = activity.timeBar.getProgress();
        // Ticks are posted from the worker to the main thread, so the bar may trail elapsedSeconds
        // by one but never lead it.
        assertTrue(shown > 0 && shown >= activity.elapsedSeconds - 1 && shown <= activity.elapsedSeconds);

        idle(67000);
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The closed screen's worker thread ends with it.
        Thread worker = activity.ticker.worker;
        controller.pause().stop().destroy();
        worker.join(1000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void resumedRoundEndsWhenItsUnusedTimeRunsOut() throws Exception {
        activity.paused = true; // holds the worker still
        Thread.sleep(700);
        // remainingMillis is read while the worker is held. ticks starts negative so that adding
        // the later count leaves only the seconds counted while it ran.
        int unused = activity.remainingMillis, ticks = -activity.elapsedSeconds;
        activity.paused = false;
        Thread.sleep(1500);
        activity.paused = true;
        Thread.sleep(700);
        controller.pause();
        ticks += activity.elapsedSeconds; // of 670 ms each
        controller.resume();
        // For example, with 60000 ms unused and 2 ticks, the round must still be running at 58560
        // ms and must end by 58760 ms.
        idle(unused - 670 * ticks - 100);
        assertFalse(activity.isFinishing());
        idle(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSavesTheTimeAndResumeRestoresIt() throws Exception {
        idle(16);
        assertTrue(GamePlayActivity.mediaPlayer.isPlaying());
        // Holds the worker still, so that the count cannot move under the test.
        activity.paused = true;
        Thread.sleep(700);
        activity.elapsedSeconds = 42;

        controller.pause();
        assertEquals(42, app.getSharedPreferences("timer", Context.MODE_PRIVATE).getInt("time", -1));
        assertFalse(GamePlayActivity.mediaPlayer.isPlaying());

        activity.elapsedSeconds = 0;
        controller.resume();
        assertTrue(activity.elapsedSeconds >= 42);
        assertTrue(GamePlayActivity.mediaPlayer.isPlaying());

        // The pause cancelled the first time-up task, so the round ends once.
        idle(67000);
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
