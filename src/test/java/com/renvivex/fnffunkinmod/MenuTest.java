/*
 * Tests of the screens reached from the game. The menu button must start MenuActivity, and its
 * Play button starts the game and finishes the menu. The rate dialog must close on Later, send a
 * five-star rating to the store and show a thank-you toast for two stars.
 */
package com.renvivex.fnffunkinmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;
import com.renvivex.fnffunkinmod.gameplay2.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends LaunchedGame {

    @Test
    public void menuButtonOpensMenuWhosePlayStartsTheGame() {
        activity.menuButton.performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());

        // Under Robolectric, starting an activity only records the intent, so the menu is built
        // from it by hand.
        MenuActivity menuActivity = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        menuActivity.findViewById(R.id.play).performClick();
        assertEquals(GamePlayActivity.class.getName(),
                shadowOf(menuActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menuActivity.isFinishing());
    }

    @Test
    public void rateDialogSendsHighRatingsToTheStore() {
        Dialog dialog = openRating();
        dialog.findViewById(R.id.tvLater).performClick();
        assertFalse(dialog.isShowing());

        dialog = openRating();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5);
        dialog.findViewById(R.id.submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The link ends in the package name, so it must carry the app's own id.
        assertEquals("market://details?id=com.renvivex.fnffunkinmod", store.getDataString());
        assertFalse(dialog.isShowing());

        dialog = openRating();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(2);
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
        // A low rating must start nothing, so no further intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    /**
     * Clicks the rate button and returns the dialog it shows, failing if that dialog is not
     * showing.
     */
    private Dialog openRating() {
        activity.rateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
