/*
 * Reads a user id from the default shared preferences into a static field, at most once per
 * process. A volatile flag lets callers skip the write lock once loading is done. executeDeferred
 * only submits a task to an executor obtained from lh.m, while loadUserId does the read itself.
 */
package app.analytics4;

import android.preference.PreferenceManager;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AnalyticsUserIdStore {
    public static String userId;
    public static volatile boolean userIdLoaded;
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Returns at once if the id is already loaded. Otherwise it calls lh.l.j() when lh.m has no
     * executor yet, throws IllegalStateException if there is still none, and submits the task.
     */
    public static final void executeDeferred() {
        if (userIdLoaded) {
            return;
        }
        if (lh.m.b() == null) {
            lh.l.j();
        }
        Executor executor = lh.m.b();
        if (executor == null) {
            throw new IllegalStateException("Required value was null.");
        }
        executor.execute(new Dh.a_2(4));
    }

    public static void loadUserId() {
        if (userIdLoaded) {
            return;
        }
        ReentrantReadWriteLock reentrantReadWriteLock = lock;
        reentrantReadWriteLock.writeLock().lock();
        try {
            // The flag is checked again under the lock so a thread that waited does not read
            // preferences a second time. If nothing is stored, userId stays null but is still
            // marked loaded.
            if (!userIdLoaded) {
                userId = PreferenceManager.getDefaultSharedPreferences(kh.n_2.a())
                        .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
                userIdLoaded = true;
            }
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }
}
