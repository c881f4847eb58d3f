/*
 * Supplies unstarted threads that each run the given task under one fixed name, so threads an
 * executor builds from this factory can be recognized.
 */
package app.audio2;

import java.util.concurrent.ThreadFactory;

public final class AudioTrackReleaseThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
