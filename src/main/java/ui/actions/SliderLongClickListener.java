package ui.actions;

import T0.b0_2;
import T0.g0_2;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class SliderLongClickListener implements View.OnLongClickListener {
   public final Function2 onLongPress;
   public final b0_2 xValue;
   public final b0_2 yValue;

   public SliderLongClickListener(Function2 onLongPress, b0_2 xValue, b0_2 yValue) {
      this.onLongPress = onLongPress;
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public final boolean onLongClick(View view) {
      // Stored coordinates are cast to int, which drops any fractional pixel.
      Integer x = (int)((g0_2)this.xValue).j();
      Integer y = (int)((g0_2)this.yValue).j();
      this.onLongPress.invoke(x, y);
      // Returns true, which consumes the long click.
      return true;
   }
}
