package handlers;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;
import com.renvivex.fnffunkinmod.gameplay2.MenuActivity;

import navigation.NavigationHelper;

/**
 * Ends the round: the count goes back to 0, so the next round starts from zero, the menu opens and
 * the game screen closes.
 */
public final class TimeUpTask implements Runnable {
    public final GamePlayActivity activity;

    public TimeUpTask(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.elapsedSeconds = 0;
        NavigationHelper.instance.open(activity, MenuActivity.class);
        activity.finish();
    }
}
