/*
 * Runs one of two thread bodies, chosen by kind. Threads from NamedThreadFactory (kind 0) lower
 * their priority, may apply a StrictMode policy, then run their Runnable. A SimpleDecoder thread
 * (kind 1) calls decode on its owner again and again. The owner field holds either the factory or
 * the decoder and is cast back according to kind.
 */
package app.concurrent2;

import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import decoder.SimpleDecoder;

public final class WorkerThread extends Thread {
    public final int kind;

    public final Object owner;

    public WorkerThread(NamedThreadFactory namedThreadFactory, Runnable runnable, String str) {
        super(runnable, str);
        this.kind = 0;
        this.owner = namedThreadFactory;
    }

    public WorkerThread(SimpleDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.owner = decoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Process.setThreadPriority(9);
                if (((NamedThreadFactory) this.owner).strictMode) {
                    // With strictMode set, any network access on this thread kills the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                    return;
                } catch (Throwable throwable) {
                    // Level 6 is Log.ERROR. The throwable is swallowed whether or not it is
                    // logged, so the thread still ends normally.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                        return;
                    }
                    return;
                }
            default:
                SimpleDecoder decoder = (SimpleDecoder) this.owner;
                try {
                    // This thread was built without a Runnable, so this loop is its whole body; it
                    // ends once decode returns false.
                    while (decoder.decode()) {
                    }
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
