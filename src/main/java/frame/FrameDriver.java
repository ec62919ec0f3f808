package frame;

import android.view.Choreographer;

/**
 * Counts frames: from its construction on, it asks its source for the next frame on every frame.
 */
public final class FrameDriver implements Choreographer.FrameCallback {
    public final ChoreographerFrameSource source;
    public long frames = 0;

    public FrameDriver(ChoreographerFrameSource source) {
        this.source = source;
        source.postFrame(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frames++;
        source.postFrame(this);
    }
}
