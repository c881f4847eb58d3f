/*
 * Callbacks on a Compose composer for when state is added, removed or changed.
 */
package app.flow2;

import androidx.compose.runtime.Composer;

public interface StateListener {
    void onAdded(Composer composer);
    void onRemoved(Composer composer);
    void onChanged(Composer composer);
}
