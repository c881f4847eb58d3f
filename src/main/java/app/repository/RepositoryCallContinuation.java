/*
 * Resumes ChatRepository.insert: the incoming value lands in result, flags gets its sign bit, and
 * insert is called again with a null argument and this object.
 */
package app.repository;

public final class RepositoryCallContinuation extends dr.c_2 {
   public ChatRepository repository;
   public Object result;
   public int flags;
   public final ChatRepository owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.insert(null, this);
   }

   public RepositoryCallContinuation(ChatRepository owner, br.c_2 completion) {
      super(completion);
      this.owner = owner;
   }
}
