/*
 * Robolectric tests of the launched game screen. Touches reach it in two ways: touchScreen
 * hit-tests through the window like a finger, and press goes straight to one view. The tests check
 * the score, tap counter, arrow drawables, combo text and clips created.
 */
package com.renvivex.fnffunkinmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import decor.DecorIds;
import decor.FloatingDecorView;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import util.RandomUtil;

public class GameTest extends LaunchedGame {

    @Test
    public void launcherOpensGameScreen() {
        // The layout must be the content frame's first child, with exactly one floating decor view
        // added beside it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.views.rootView, content.getChildAt(0));
        assertSame(activity.findViewById(R.id.buttonUp), activity.views.buttonUp);
        int decors = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingDecorView) {
                decors++;
            }
        }
        assertEquals(1, decors);
        assertTrue(content.findViewById(DecorIds.floating_decor) instanceof FloatingDecorView);
        assertTrue(activity.ticker.worker.isAlive());
    }

    @Test
    public void backKeyIsSwallowed() {
        // Back is sent as a down and up pair, and the screen must not start finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pressScoresAndLiftResets() {
        // One idle clip plays at launch, and the lift starts another, so the count later reaches
        // 2.
        assertEquals(1, players(R.raw.sword2_idle, STARTED));
        touchScreen(activity.views.buttonRight, MotionEvent.ACTION_DOWN);
        // A right press scores a randomly chosen 1, 5, 7 or 3 points, so any of them passes.
        assertTrue(Arrays.asList(1, 5, 7, 3).contains(activity.score));
        assertEquals(String.valueOf(activity.score), activity.views.tvScore1.getText().toString());
        assertEquals("1", activity.views.conter.getText().toString());
        assertArrows(R.drawable.right_clicked, R.drawable.fall_left, R.drawable.fall_up, R.drawable.fall_down);
        assertEquals(1, players(R.raw.sword2_right, STARTED));
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.s2_right));
        assertEquals(View.VISIBLE, activity.comboText.getVisibility());
        idle(600);
        assertEquals(View.INVISIBLE, activity.comboText.getVisibility());

        touchScreen(activity.views.buttonRight, MotionEvent.ACTION_UP);
        assertArrows(R.drawable.fall_right, R.drawable.fall_left, R.drawable.fall_up, R.drawable.fall_down);
        assertEquals(2, players(R.raw.sword2_idle, STARTED));
        // Every clip lasts one second here, so after a further second the right clip must have
        // completed and been released, which is END.
        idle(1000);
        assertEquals(1, players(R.raw.sword2_right, END));
    }

    @Test
    public void pressesWhileAnimatingOnlyCountTaps() {
        // press sends events to the view itself, so no hit-testing chooses the target.
        press(activity.views.buttonLeft, MotionEvent.ACTION_DOWN);
        int score = activity.score;
        // While Left is held, a second finger on it and a press on Up only count as taps: the
        // counter reaches 3 but the score stays put.
        press(activity.views.buttonLeft, MotionEvent.ACTION_POINTER_DOWN);
        press(activity.views.buttonUp, MotionEvent.ACTION_DOWN);
        assertEquals(score, activity.score);
        assertEquals("3", activity.views.conter.getText().toString());
        assertArrows(R.drawable.fall_right, R.drawable.left_clicked, R.drawable.fall_up, R.drawable.fall_down);

        press(activity.views.buttonUp, MotionEvent.ACTION_UP);
        // Lifting Up, which only added a tap, must leave the press running.
        assertTrue(activity.animating);
        // Two fingers on one button are one entry, so its first lift ends the press.
        press(activity.views.buttonLeft, MotionEvent.ACTION_POINTER_UP);
        assertFalse(activity.animating);
        assertArrows(R.drawable.fall_right, R.drawable.fall_left, R.drawable.fall_up, R.drawable.fall_down);
    }

    @Test
    public void ratingLabelChangesOnlyOnQualifyingScores() {
        // Always the first choice: one point, and the first rating option.
        RandomUtil.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // The finally block puts a fresh Random back so the stub cannot leak into other tests.
        try {
            // With the stub, 15 plus one point gives 16 and "Sick!"; from 25 the same press gives
            // 26 and "Excellent(99%)".
            activity.score = 15;
            press(activity.views.buttonDown, MotionEvent.ACTION_DOWN);
            press(activity.views.buttonDown, MotionEvent.ACTION_UP);
            assertEquals(16, activity.score);
            assertEquals("Sick!", activity.ratingLabel.getText().toString());

            activity.score = 25;
            press(activity.views.buttonDown, MotionEvent.ACTION_DOWN);
            // The second press is never lifted, so the score and label must change on the down
            // event alone.
            assertEquals(26, activity.score);
            assertEquals("Excellent(99%)", activity.ratingLabel.getText().toString());
        } finally {
            RandomUtil.random = new Random();
        }
    }

    @Test
    public void clickAddsExactlyOnePoint() {
        // A plain click, with no touch events, must add exactly one point rather than a random
        // amount.
        activity.views.buttonUp.performClick();
        assertEquals(1, activity.score);
        assertEquals("1", activity.views.tvScore1.getText().toString());
    }

    /** A finger on the view's centre, dispatched through the window as a device does. */
    private void touchScreen(View view, int action) {
        // The window position gives the top-left corner, and half the size is added to hit the
        // centre. For example, a 100×100 button at (40, 300) is touched at (90, 350).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    private static void press(View view, int action) {
        // Here (0, 0) is the view's own corner, since dispatching to a view skips the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void assertArrows(int right, int left, int up, int down) {
        // Both arrays run right, left, up, down, so index i pairs a button with its expected
        // drawable id.
        ImageButton[] buttons = {activity.views.buttonRight, activity.views.buttonLeft,
                activity.views.buttonUp, activity.views.buttonDown};
        int[] expected = {right, left, up, down};
        for (int i = 0; i < 4; i++) {
            // The shadow reports which resource a drawable was loaded from, so ids are compared
            // rather than images.
            assertEquals(expected[i], shadowOf(buttons[i].getDrawable()).getCreatedFromResId());
        }
    }
}
