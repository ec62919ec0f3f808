/*
 * Creates the music player from the raw clip, stores it in the activity's static field where other
 * code reads it, and starts it.
 */
package handlers;

import android.media.MediaPlayer;

import com.renvivex.fnffunkinmod.R;
import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Creates the game's music player and starts it.
 */
public final class MusicStarter implements Runnable {
    public final GamePlayActivity activity;

    public MusicStarter(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GamePlayActivity.mediaPlayer = MediaPlayer.create(activity, R.raw.music);
        GamePlayActivity.mediaPlayer.start();
    }
}
