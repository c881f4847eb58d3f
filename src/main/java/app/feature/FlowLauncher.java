/*
 * A no-argument callback bound to one OverlayViewModel. Its action depends on variant: 0
 * dispatches the DateRange instance, and any other value starts a SuspendTask against the view
 * model's stateFlow.
 */
package app.feature;

import Hs.u_2;

import app.ui.SuspendTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlowLauncher implements Function0 {
   public final int variant;
   public final OverlayViewModel viewModel;

   public FlowLauncher(OverlayViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         DateRange dateRange = DateRange.instance;
         this.viewModel.dispatch(dateRange);
         return Unit.INSTANCE;
      // Any variant other than 0 lands here. The SuspendTask gets the view model and the constant
      // 4, and the result of u_2.C is returned as is.
      default:
         OverlayViewModel viewModel = this.viewModel;
         SuspendTask task = new SuspendTask(null, viewModel, 4);
         return u_2.C(viewModel.stateFlow, task);
      }
   }
}
