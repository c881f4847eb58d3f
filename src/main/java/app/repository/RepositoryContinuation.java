package app.repository;

/**
 * Saves the state of ChatRepository.upsert while it is suspended.
 */
public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int flags;
   public final ChatRepository owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      // The null argument is ignored on resumption.
      return this.owner.upsert(null, this);
   }

   public RepositoryContinuation(ChatRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }
}
