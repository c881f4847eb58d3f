/*
 * Adapts a delegate flow into one of several variants chosen by caseIndex. Each collect call wraps
 * the downstream collector in a MappingCollector or a ForwardingCollector built with a fixed code.
 * It then hands that wrapper to the delegate and returns COROUTINE_SUSPENDED.
 */
package app.ui;

import app.chat.ui.MappingCollector;
import app.flow.ForwardingCollector;

public final class FlowEmitterSwitch implements Hs.i_2 {
   /**
    * Selects the wrapper. Values 0 to 6 pick a MappingCollector, while 7 to 10 and any other value
    * pick a ForwardingCollector; for example, 2 gives a MappingCollector with code 20.
    */
   public final int caseIndex;
   public final Hs.K0_2 delegate;

   @Override
   public final Object c(Hs.j_2 collector, br.c_2 continuation) {
      switch(this.caseIndex) {
      case 0: {
         MappingCollector mapped = new MappingCollector(collector, 4);
         this.delegate.c(mapped, continuation);
         // The delegate's own return value is dropped, so the caller always sees
         // COROUTINE_SUSPENDED, even when the delegate finished without suspending.
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 1: {
         MappingCollector mapped = new MappingCollector(collector, 6);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 2: {
         MappingCollector mapped = new MappingCollector(collector, 20);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 3: {
         MappingCollector mapped = new MappingCollector(collector, 23);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 4: {
         MappingCollector mapped = new MappingCollector(collector, 25);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 5: {
         MappingCollector mapped = new MappingCollector(collector, 26);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 6: {
         MappingCollector mapped = new MappingCollector(collector, 27);
         this.delegate.c(mapped, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 7: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 3);
         this.delegate.c(forwarding, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 8: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 7);
         this.delegate.c(forwarding, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 9: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 9);
         this.delegate.c(forwarding, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      case 10: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 10);
         this.delegate.c(forwarding, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      // Any caseIndex outside 0 to 10, including negative ones, lands here and uses a
      // ForwardingCollector with code 14.
      default: {
         ForwardingCollector forwarding = new ForwardingCollector(collector, 14);
         this.delegate.c(forwarding, continuation);
         return cr.a_2.COROUTINE_SUSPENDED;
      }
      }
   }

   /**
    * Nothing checks caseIndex here; an out-of-range value only shows up as the default branch when
    * c runs.
    */
   public FlowEmitterSwitch(Hs.K0_2 delegate, int caseIndex) {
      this.caseIndex = caseIndex;
      this.delegate = delegate;
   }
}
