/*
 * Wraps a delegate flow in one of five collector variants picked by caseIndex and collects it.
 * Each branch passes the wrapped downstream collector to the delegate. It returns
 * COROUTINE_SUSPENDED if the delegate suspended, and Unit otherwise.
 */
package app.ui;

import app.chat.ui.MappingCollector;
import app.flow.ForwardingCollector;
import kotlin.Unit;

public final class SwitchFlowCollector implements Hs.i_2 {
   /**
    * Values 0 to 3 use a MappingCollector with codes 3, 10, 11 and 12 in turn; any other value
    * uses a ForwardingCollector with code 17.
    */
   public final int caseIndex;
   public final Hs.l delegate;

   @Override
   public final Object c(Hs.j_2 collector, br.c_2 continuation) {
      switch(this.caseIndex) {
      case 0: {
         MappingCollector mapped = new MappingCollector(collector, 3);
         Object outcome = this.delegate.c(mapped, continuation);
         // Whatever non-suspension object the delegate returns is replaced by Unit, so callers
         // only ever see one of those two values.
         if (outcome != cr.a_2.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
         }

         return outcome;
      }
      case 1: {
         MappingCollector mapped = new MappingCollector(collector, 10);
         Object outcome = this.delegate.c(mapped, continuation);
         if (outcome != cr.a_2.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
         }

         return outcome;
      }
      case 2: {
         MappingCollector mapped = new MappingCollector(collector, 11);
         Object outcome = this.delegate.c(mapped, continuation);
         if (outcome != cr.a_2.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
         }

         return outcome;
      }
      case 3: {
         MappingCollector mapped = new MappingCollector(collector, 12);
         Object outcome = this.delegate.c(mapped, continuation);
         if (outcome != cr.a_2.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
         }

         return outcome;
      }
      default: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 17);
         Object outcome = this.delegate.c(forwarding, continuation);
         if (outcome != cr.a_2.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
         }

         return outcome;
      }
      }
   }

   /**
    * caseIndex is not range-checked, so negative values fall to the default branch.
    */
   public SwitchFlowCollector(Hs.l delegate, int caseIndex) {
      this.caseIndex = caseIndex;
      this.delegate = delegate;
   }
}
