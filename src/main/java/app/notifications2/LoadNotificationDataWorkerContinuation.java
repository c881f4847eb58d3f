/*
 * Resume point for LoadNotificationDataWorker.doWork: invokeSuspend keeps the incoming value in
 * savedInput, sets the sign bit of flags and calls doWork on worker with this object.
 */
package app.notifications2;

import io.getstream.chat.android.client.notifications.LoadNotificationDataWorker;

public final class LoadNotificationDataWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object savedInput;
   public int flags;
   public Object savedResult;
   public LoadNotificationDataWorker savedWorker;
   public final LoadNotificationDataWorker worker;
   public Object savedState;
   public String savedKey;

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedInput = result;
      this.flags |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }

   /**
    * completion goes to the ContinuationImpl base, which passes it doWork's final result.
    */
   public LoadNotificationDataWorkerContinuation(LoadNotificationDataWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }
}
