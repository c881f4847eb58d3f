/*
 * Resume point for NotificationDataSource.loadDevice: invokeSuspend keeps the value it resumes
 * with in result, sets the sign bit of flags and calls loadDevice again, passing itself.
 */
package app.notifications2;

import io.getstream.chat.android.models.Device;

public final class DeviceContinuation extends dr.c_2 {
   public NotificationDataSource handler;
   public final NotificationDataSource owner;
   public Object result;
   public Device device;
   public int flags;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.loadDevice(this);
   }

   public DeviceContinuation(NotificationDataSource owner, dr.c_2 completion) {
      super(completion);
      this.owner = owner;
   }
}
