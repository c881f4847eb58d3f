/*
 * Layout step for a surface. It checks the fixed width and height, measures the child with exact
 * constraints of that size, and computes offsets against the incoming constraints. Placement is
 * then handed to a SurfaceDrawBlock that carries the effect, mode and margins.
 */
package app.viewfinder;

import app.lambdas.wrappers.IntSize;
import app.lambdas.wrappers.LayoutScope;
import app.lambdas.wrappers.MeasurableItem;

import constraints.ConstraintBuilder;
import constraints.ConstraintChecks;
import constraints.LayoutConstraints;

import effect.SurfaceEffect;

import functions.AttachmentState;

public final class SurfaceDrawAction implements AttachmentState {
   public final SurfaceEffect effect;
   public final int height;
   public final TransformHolder margins;
   public final int mode;
   public final int width;

   public SurfaceDrawAction(int width, int height, SurfaceEffect effect, int mode, TransformHolder margins) {
      this.width = width;
      this.height = height;
      this.effect = effect;
      this.mode = mode;
      this.margins = margins;
   }

   @Override
   public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
      LayoutScope layoutScope = (LayoutScope)scopeArg;
      MeasurableItem measurable = (MeasurableItem)measurableArg;
      LayoutConstraints constraints = (LayoutConstraints)constraintsArg;
      int width = this.width;
      int widthValid = width >= 0 ? 1 : 0;
      int height = this.height;
      // The two validity flags are ANDed, so a negative width or a negative height is enough to
      // trigger the failure.
      if (((height < 0 ? 0 : 1) & widthValid) == 0) {
         ConstraintChecks.fail("width and height must be >= 0");
      }

      // Minimum and maximum are equal on each axis, so the child is forced to exactly width by
      // height.
      IntSize size = measurable.measure(ConstraintBuilder.create(width, width, height, height));
      // offsets that center the measured surface inside the incoming constraints
      int horizontal = (size.width - LayoutConstraints.width(constraints.value)) / 2;
      // Example: a 1000-wide surface in constraints 800 wide gives (1000 - 800) / 2 = 100. A
      // surface narrower than the constraints gives a negative difference, which is clamped to 0.
      int left = horizontal > 0 ? horizontal : 0;
      int vertical = (size.height - LayoutConstraints.height(constraints.value)) / 2;
      int top = vertical > 0 ? vertical : 0;
      return LayoutScope.layout(layoutScope, size.width, size.height, new SurfaceDrawBlock(size, left, top, constraints, width, height, this.effect, this.mode, this.margins));
   }
}
