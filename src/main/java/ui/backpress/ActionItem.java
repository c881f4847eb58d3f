/*
 * Immutable description of an action: text, icon and content-description resource ids, plus a
 * click callback taking one argument.
 */
package ui.backpress;

import kotlin.jvm.functions.Function1;

public final class ActionItem {
   public final int contentDescriptionRes;
   public final int iconRes;
   public final Function1 onClick;
   public final int textRes;

   public ActionItem(int textRes, int iconRes, int contentDescriptionRes, Function1 onClick) {
      this.textRes = textRes;
      this.iconRes = iconRes;
      this.contentDescriptionRes = contentDescriptionRes;
      this.onClick = onClick;
   }
}
