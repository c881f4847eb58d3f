package ui.actions;

import T0.b0_2;
import T0.g0_2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the latest touch position so a later long click can report it.
 */
public final class SliderTouchListener implements View.OnTouchListener {
   public final b0_2 xSetter;
   public final b0_2 ySetter;

   public SliderTouchListener(b0_2 xSetter, b0_2 ySetter) {
      this.xSetter = xSetter;
      this.ySetter = ySetter;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      // ACTION_DOWN or ACTION_MOVE
      if (action == 0 || action == 2) {
         ((g0_2)this.xSetter).k(event.getX());
         ((g0_2)this.ySetter).k(event.getY());
      }

      // Returns false so the view still handles the event, letting long-click detection fire.
      return false;
   }
}
