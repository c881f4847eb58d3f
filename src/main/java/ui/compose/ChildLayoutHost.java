/*
 * Wraps a measure delegate and ties it to one snapshot observer registry shared by every instance.
 * Measurement is forwarded unchanged to the delegate. scheduleUpdate asks the shared registry to
 * observe this host with its update and refresh callbacks, unless disposed has been set. The
 * visibility flag lives in Compose state, so readers are notified when it changes.
 * rememberNamedState is a composable helper that keeps one RememberedState per name across
 * recompositions.
 */
package ui.compose;

import app.flow3.PlacementScope;
import app.lambdas.wrappers.LayoutCoordinates;
import app.lambdas.wrappers.MeasureDelegate;
import app.util2.CoroutineScope;
import collection.MemoCache;
import compose.ComposeEffectRecord;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import compose.ComposerUtils;
import lazy.Lazies;
import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import snapshot.ObserverRegistry;
import snapshot.StateObserver;

public final class ChildLayoutHost implements FocusRequestAction, MeasureDelegate {

    public final MeasureDelegate delegate;
    public final CoroutineScope scope;
    public final ComposeEffectRecord visibleState;

    public final ProfileFields refreshCallback;
    public final UpdateCallback updateCallback;

    public final StateObserver observer;
    public final MemoCache memoCache;

    public LayoutCoordinates rootCoordinates;
    public LayoutCoordinates childCoordinates;

    /**
     * Built on first use by scheduleUpdate; the NONE mode does no locking around that first
     * creation.
     */
    public static final Object sharedLazy = Lazies.lazy(LazyThreadSafetyMode.NONE, SharedFactories.OBSERVER_REGISTRY);

    public boolean disposed;

    public ChildLayoutHost(MeasureDelegate delegate, CoroutineScope scope) {
        this.scope = scope;
        this.delegate = delegate;
        // Starts false; isVisible reads it through the state so that callers observe changes.
        visibleState = ComposerUtils.mutableStateOf(false);
        refreshCallback = new ProfileFields(this, 1);
        updateCallback = new UpdateCallback(this, 0);
        observer = new StateObserver();
        memoCache = new MemoCache();
    }

    public final boolean isVisible() {
        return (Boolean) visibleState.getValue();
    }

    @Override
    public final LayoutCoordinates measure(PlacementScope placementScope) {
        return delegate.measure(placementScope);
    }

    public final void scheduleUpdate() {
        // Once disposed, no further observation is registered.
        if (disposed) {
            return;
        }
        ObserverRegistry pool = (ObserverRegistry) ((Lazy) (Object) sharedLazy).getValue();
        pool.observe(this, updateCallback, refreshCallback);
    }

    public final RememberedState rememberNamedState(String name, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startReplaceGroup(799702514);
        boolean changed = $composer.changed(name);
        Object value = $composer.rememberedValue();
        // A new state is built when the name differs from the last composition or nothing is
        // remembered yet, as on first composition; otherwise the same instance is returned.
        if (changed || value == ComposerEmpty.EMPTY) {
            value = new RememberedState(name);
            $composer.updateRememberedValue(value);
        }
        RememberedState rememberedState = (RememberedState) value;
        $composer.end(false);
        return rememberedState;
    }
}
