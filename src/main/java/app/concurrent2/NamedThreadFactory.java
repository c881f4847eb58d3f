/*
 * Creates named WorkerThread instances and passes itself to each one, so the thread can read
 * strictMode when it starts.
 */
package app.concurrent2;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;

    public final boolean strictMode;

    public int threadCount;

    public NamedThreadFactory(String prefix, boolean strictMode) {
        this.prefix = prefix;
        this.strictMode = strictMode;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final synchronized Thread newThread(Runnable runnable) {
        WorkerThread thread;
        StringBuilder nameBuilder = new StringBuilder("glide-");
        nameBuilder.append(this.prefix);
        nameBuilder.append("-thread-");
        // The count starts at 0 and rises after each thread is built, so prefix "disk" yields
        // names ending "disk-thread-0", then "disk-thread-1". Because the method is synchronized,
        // two callers never get the same number.
        nameBuilder.append(this.threadCount);
        thread = new WorkerThread(this, runnable, nameBuilder.toString());
        this.threadCount++;
        return thread;
    }
}
