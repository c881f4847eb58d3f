/*
 * Carries the state of a suspended OverlayViewModel.checkWebSearch call: the view model, a saved
 * view model, the last result and a label.
 */
package app.feature;

public final class FlowContinuation extends dr.c_2 {
   public OverlayViewModel savedViewModel;
   public final OverlayViewModel viewModel;
   public Object result;
   public int label;

   public FlowContinuation(OverlayViewModel viewModel, dr.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stores the resumed value and sets the sign bit of label, then calls checkWebSearch again
      // with this object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return OverlayViewModel.checkWebSearch(this.viewModel, this);
   }
}
