/*
 * A text recognizer that is an optional module API, Closeable and a lifecycle observer. close
 * declares no checked exception and is annotated for ON_DESTROY, so a recognizer registered with a
 * Lifecycle is closed when its owner is destroyed.
 */
package vision.text;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface TextRecognizer
        extends OptionalModuleApi, Closeable, LifecycleObserver {

    /**
     * Closes the recognizer and release resources.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
