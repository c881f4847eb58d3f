/*
 * Resume point for ChatRepository.insertAll, with fields for a collection, an iterator and a
 * results collection. invokeSuspend saves the value to result, sets the sign bit of flags and
 * calls insertAll(null, this).
 */
package app.repository;

import java.util.Collection;
import java.util.Iterator;

public final class RepositoryListContinuation extends dr.c_2 {
   public Collection collection;
   public Iterator iterator;
   public Collection results;
   public Object result;
   public ChatRepository savedRepository;
   public int flags;
   public final ChatRepository owner;
   public Collection pending;

   public RepositoryListContinuation(ChatRepository owner, dr.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      flags |= Integer.MIN_VALUE;
      return owner.insertAll(null, this);
   }
}
