/*
 * Turns each MessageEntity it receives into the form produced by the view model's message-entity
 * mapper. create makes a fresh collector holding the entity, invoke runs create and then
 * invokeSuspend, and invokeSuspend calls the mapper with a fixed set of actions and flags.
 */
package app.feature;

import app.message.MessageEntity;
import app.player.core.StateReader;
import app.chat4.AttachmentPredicate;
import chat.message.IndexedFunction1;
import chat.message.MessageViewActions;
import profile.pronoun.SwitchFunction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileStateCollector extends dr.i_2 implements Function2 {
   public Object entity;
   public final OverlayViewModel viewModel;

   public ProfileStateCollector(OverlayViewModel viewModel, br.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   /**
    * Each call returns a new collector for the same view model with value as its entity, so one
    * instance never carries two entities.
    */
   @Override
   public final br.c_2 create(Object value, br.c_2 completion) {
      ProfileStateCollector collector = new ProfileStateCollector(this.viewModel, completion);
      collector.entity = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Casts value to MessageEntity, so any other type fails here with ClassCastException before
      // any mapping happens.
      return ((ProfileStateCollector)this.create((MessageEntity)value, (br.c_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
      rh.l.N(result);
      MessageEntity entity = (MessageEntity)this.entity;
      OverlayViewModel viewModel = this.viewModel;
      // The mapper always receives an empty string as its text argument from this collector.
      String text = "";
      // Every slot of MessageViewActions is filled with a newly built callback made from a fixed
      // integer, so each mapped entity gets its own set.
      MessageViewActions actions = new MessageViewActions(new AttachmentPredicate(22), new AttachmentPredicate(28), new AttachmentPredicate(29), new IndexedFunction1(0), new IndexedFunction1(1), new IndexedFunction1(2), new IndexedFunction1(3), new AttachmentPredicate(23), new AttachmentPredicate(24), new SwitchFunction2(17), new AttachmentPredicate(25), new AttachmentPredicate(26), new AttachmentPredicate(27));
      NoOpHandler handler = NoOpHandler.INSTANCE;
      StateReader stateReader = new StateReader(viewModel, 13);
      // The mapper's return value is returned unchanged, and the null and false arguments are the
      // same on every call.
      return viewModel.getMessageEntityMapper().map(entity, text, null, actions, false, false, false, stateReader, handler, null, false);
   }
}
