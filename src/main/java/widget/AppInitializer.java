/*
 * Declares a factory that turns a Context into an AddComponentEvent.
 */
package widget;

import android.content.Context;

public interface AppInitializer {

    AddComponentEvent create(Context context);
}
