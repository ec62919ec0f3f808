package frame;

import android.view.Choreographer;

/**
 * Hands frame callbacks to the Choreographer it wraps.
 */
public final class ChoreographerFrameSource {
    public final Choreographer choreographer;

    public ChoreographerFrameSource(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    /**
     * Runs the callback once, on the next frame.
     */
    public void postFrame(Choreographer.FrameCallback callback) {
        choreographer.postFrameCallback(callback);
    }
}
