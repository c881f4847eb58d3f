/*
 * Abstract BoundReference subtype that only forwards its receiver to the base constructor.
 */
package coroutine.restricted;

public abstract class RestrictedSuspendLambda extends BoundReference {
   public RestrictedSuspendLambda(Object receiver) {
      super(receiver);
   }
}
