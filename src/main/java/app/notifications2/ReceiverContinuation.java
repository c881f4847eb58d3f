/*
 * Same resume pattern for NotificationDataSource.load: the resumed value goes to result, flags
 * gains its sign bit, and load runs again on receiver with this object.
 */
package app.notifications2;

public final class ReceiverContinuation extends dr.c_2 {
   public Object result;
   public int flags;
   public final NotificationDataSource receiver;
   public NotificationDataSource handler;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.receiver.load(this);
   }

   public ReceiverContinuation(NotificationDataSource receiver, dr.c_2 completion) {
      super(completion);
      this.receiver = receiver;
   }
}
