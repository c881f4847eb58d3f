package app.repository;

import io.getstream.chat.android.models.Message;

/**
 * Saves the message and repository for ChatRepository.updateMessage across suspensions.
 */
public final class MessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Message savedMessage;
   public Object result;
   public int flags;
   public final ChatRepository owner;
   public ChatRepository savedRepository;

   public MessageContinuation(ChatRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      flags |= Integer.MIN_VALUE;
      // On resumption the nulls are ignored and savedMessage is used.
      return owner.updateMessage(null, null, this);
   }
}
