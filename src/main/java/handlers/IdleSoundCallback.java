package handlers;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Plays the idle clip as SwordSoundCallback plays a press's clip: started, then released.
 */
public final class IdleSoundCallback extends SwordSoundCallback {

    public IdleSoundCallback(GamePlayActivity activity) {
        super(activity);
    }
}
