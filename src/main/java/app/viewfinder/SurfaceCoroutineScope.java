/*
 * A coroutine scope that pairs an existing scope with the Surface taken from a SurfaceFrame. Its
 * context is always taken from the wrapped scope, so dispatch and jobs follow that scope.
 */
package app.viewfinder;

import scope.CoroutineScope;

import android.view.Surface;

import kotlin.coroutines.CoroutineContext;

import surface.SurfaceFrame;

public final class SurfaceCoroutineScope implements CoroutineScope {
   public final CoroutineScope scope;
   public final Surface surface;

   public SurfaceCoroutineScope(CoroutineScope scope, SurfaceFrame frame) {
      this.scope = scope;
      this.surface = frame.surface;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.scope.getCoroutineContext();
   }
}
