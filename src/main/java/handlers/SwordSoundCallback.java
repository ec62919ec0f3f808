/*
 * The prepare step registers the callback for completion and then starts playback, and completion
 * releases the player, so each clip is freed once it has played through.
 */
package handlers;

import android.media.MediaPlayer;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Starts the clip it is handed and releases it when it completes.
 */
public class SwordSoundCallback implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    public final GamePlayActivity activity;

    public SwordSoundCallback(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.setOnCompletionListener(this);
        player.start();
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
    }
}
