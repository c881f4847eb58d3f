/*
 * Copies the touch position into the x and y float states on down and move events and never
 * consumes the event.
 */
package ui.actions;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableFloatState;

import android.view.MotionEvent;
import android.view.View;

public final class SliderTouchListener implements View.OnTouchListener {
   public final MutableFloatState xSetter;
   public final MutableFloatState ySetter;

   public SliderTouchListener(MutableFloatState xSetter, MutableFloatState ySetter) {
      this.xSetter = xSetter;
      this.ySetter = ySetter;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Up and cancel events leave both states holding the last recorded position.
      int action = event.getAction();
      // ACTION_DOWN or ACTION_MOVE
      if (action == 0 || action == 2) {
         ((MutableFloatState)this.xSetter).setFloatValue(event.getX());
         ((MutableFloatState)this.ySetter).setFloatValue(event.getY());
      }

      // Returning false lets the view's own touch handling, such as long-click detection, still
      // run.
      return false;
   }
}
