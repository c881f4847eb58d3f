/*
 * Carries ChatRepository.updateMessage across a suspension. On resume it records the value in
 * result, sets the sign bit of flags and calls updateMessage(null, null, this) on owner.
 */
package app.repository;

import io.getstream.chat.android.models.Message;

public final class MessageContinuation extends dr.c_2 {
   public Message savedMessage;
   public Object result;
   public int flags;
   public final ChatRepository owner;
   public ChatRepository savedRepository;

   public MessageContinuation(ChatRepository owner, dr.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      flags |= Integer.MIN_VALUE;
      return owner.updateMessage(null, null, this);
   }
}
