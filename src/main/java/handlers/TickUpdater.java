package handlers;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Posted on the main thread each tick: shows the elapsed seconds on the time bar.
 */
public final class TickUpdater implements Runnable {
    public final GamePlayActivity activity;

    public TickUpdater(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timeBar.setProgress(activity.elapsedSeconds);
    }
}
