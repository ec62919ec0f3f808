package setup;

import android.app.Activity;
import android.media.AudioManager;

public final class AppSetup {

    private AppSetup() {
    }

    /**
     * Makes the volume keys control the music stream, which the game's sounds play on.
     */
    public static void init(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
