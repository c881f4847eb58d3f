/*
 * A TypedResult whose getData always returns the value given at construction, unchanged.
 */
package app.ui;

public final class ConstantResult extends TypedResult {
   public final Object value;

   public ConstantResult(Object value, int type) {
      super(type);
      this.value = value;
   }

   @Override
   public final Object getData() {
      return this.value;
   }
}
