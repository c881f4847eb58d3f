/*
 * Abstract result that pairs a fixed integer type with data that subclasses supply through
 * getData.
 */
package app.ui;

public abstract class TypedResult {
   public final int type;

   public TypedResult(int type) {
      this.type = type;
   }

   public abstract Object getData();
}
