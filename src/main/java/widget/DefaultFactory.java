/*
 * Builds the default dependency graph from a Context. Before building, it maps
 * Defaults.initialState to Unit in the options, and build's BuildResult is returned as the
 * AddComponentEvent.
 */
package widget;

import android.content.Context;

import kotlin.Unit;

public final class DefaultFactory implements AppInitializer {
    @Override
    public AddComponentEvent create(Context context) {
        DependencyBuilder builder = new DependencyBuilder(context);
        builder.optionsBuilder.set(Defaults.initialState, Unit.INSTANCE);
        return builder.build();
    }
}
