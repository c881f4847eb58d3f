/*
 * Resumes ChatRepository.refresh: invokeSuspend stores the value in result, sets the sign bit of
 * flags and calls refresh with itself. DatabaseRepository.runInTransaction reads its coroutine
 * context.
 */
package app.repository;

public final class TransactionContinuation extends dr.c_2 {
   public Object result;
   public int flags;
   public Object savedState;
   public Ns.c_2 savedCollector;
   public final ChatRepository repository;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.repository.refresh(this);
   }

   public TransactionContinuation(ChatRepository repository, dr.c_2 completion) {
      super(completion);
      this.repository = repository;
   }
}
