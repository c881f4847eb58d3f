/*
 * On a long press, reads the x and y float states, truncates them to ints and passes them to
 * onLongPress. It always consumes the event.
 */
package ui.actions;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableFloatState;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class SliderLongClickListener implements View.OnLongClickListener {
   public final Function2 onLongPress;
   public final MutableFloatState xValue;
   public final MutableFloatState yValue;

   public SliderLongClickListener(Function2 onLongPress, MutableFloatState xValue, MutableFloatState yValue) {
      this.onLongPress = onLongPress;
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public final boolean onLongClick(View view) {
      // The int cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
      Integer x = (int)((MutableFloatState)this.xValue).getFloatValue();
      Integer y = (int)((MutableFloatState)this.yValue).getFloatValue();
      this.onLongPress.invoke(x, y);
      // Returning true marks the long click as handled.
      return true;
   }
}
