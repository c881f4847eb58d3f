/*
 * Creates, once at class initialization, a scheduler bound to a Handler on the main looper.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

public abstract class MainLooperHolder {
    public static final HandlerScheduler MAIN_THREAD_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
