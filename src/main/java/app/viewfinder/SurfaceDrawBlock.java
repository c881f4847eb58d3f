/*
 * Placement callback built by SurfaceDrawAction. When invoked with a placement scope, it places
 * the measured size at the precomputed left and top offsets. It also attaches a ProgressSnapshot
 * built from the parent constraints, the fixed width and height, the effect, the mode and the
 * margins.
 */
package app.viewfinder;

import app.lambdas.wrappers.IntSize;
import app.lambdas.wrappers.LazyItemScope;

import constraints.LayoutConstraints;

import effect.SurfaceEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurfaceDrawBlock implements Function1 {
   public final SurfaceEffect effect;
   public final int left;
   public final TransformHolder margins;
   public final int mode;
   public final IntSize size;
   /**
    * Holds the parent's layout constraints as received by SurfaceDrawAction, not a matrix.
    */
   public final LayoutConstraints transform;
   public final int transformHeight;
   public final int transformWidth;
   public final int top;

   public SurfaceDrawBlock(IntSize size, int left, int top, LayoutConstraints transform, int transformWidth, int transformHeight, SurfaceEffect effect, int mode, TransformHolder margins) {
      this.size = size;
      this.left = left;
      this.top = top;
      this.transform = transform;
      this.transformWidth = transformWidth;
      this.transformHeight = transformHeight;
      this.effect = effect;
      this.mode = mode;
      this.margins = margins;
   }

   @Override
   public final Object invoke(Object scopeArg) {
      LazyItemScope placementScope = (LazyItemScope)scopeArg;
      ProgressSnapshot snapshot = new ProgressSnapshot(this.transform, this.transformWidth, this.transformHeight, this.effect, this.mode, this.margins);
      LazyItemScope.place(placementScope, this.size, this.left, this.top, snapshot, 4);
      // Returns Unit because the block is used only for its placement side effect.
      return Unit.INSTANCE;
   }
}
