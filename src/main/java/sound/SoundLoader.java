package sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Loads one raw clip into a prepared MediaPlayer and hands it to a listener.
 */
public final class SoundLoader {
    public final MediaPlayer player;

    private SoundLoader(MediaPlayer player) {
        this.player = player;
    }

    public static SoundLoader load(Context context, int rawId) {
        return new SoundLoader(MediaPlayer.create(context, rawId));
    }

    /**
     * Hands the ready player to the listener.
     */
    public void onLoaded(MediaPlayer.OnPreparedListener listener) {
        listener.onPrepared(player);
    }
}
