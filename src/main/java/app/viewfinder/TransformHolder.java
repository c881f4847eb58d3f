package app.viewfinder;

import compose.ComposeEffectRecord;
import androidx.compose.runtime.RecomposeScopeImplKt;

import matrix.Matrix;

/**
 * Wraps a matrix built from the given values in a compose record.
 */
public final class TransformHolder {
   public final ComposeEffectRecord transform;

   public TransformHolder(float[] values) {
      this.transform = RecomposeScopeImplKt.createRecord(new Matrix(values));
   }
}
