/*
 * Resumes ChatRepository.upsert by saving the incoming value to result, setting the sign bit of
 * flags and calling upsert(null, this) on owner.
 */
package app.repository;

public final class RepositoryContinuation extends dr.c_2 {
   public Object result;
   public int flags;
   public final ChatRepository owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.upsert(null, this);
   }

   public RepositoryContinuation(ChatRepository owner, dr.c_2 completion) {
      super(completion);
      this.owner = owner;
   }
}
