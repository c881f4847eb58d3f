/*
 * Resume point for ChatRepository.replaceAll: invokeSuspend stores the value in result, sets the
 * sign bit of flags and re-enters replaceAll with two null arguments and itself.
 */
package app.repository;

import java.util.List;

public final class ListContinuation extends dr.c_2 {
   public Object result;
   public ChatRepository savedRepository;
   public List savedList;
   public int flags;
   public final ChatRepository owner;

   public ListContinuation(ChatRepository owner, dr.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      flags |= Integer.MIN_VALUE;
      return owner.replaceAll(null, null, this);
   }
}
