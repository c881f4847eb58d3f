/*
 * Wraps a float array in a Matrix and keeps it in a compose effect record that is created once, at
 * construction.
 */
package app.viewfinder;

import compose.ComposeEffectRecord;
import compose.ComposerUtils;

import matrix.Matrix;

public final class TransformHolder {
   public final ComposeEffectRecord transform;

   public TransformHolder(float[] values) {
      this.transform = ComposerUtils.createRecord(new Matrix(values));
   }
}
