/*
 * Maps SettingDestinations ordinals to switch labels: CONTACT_US gets 1, NONE gets 2, and any
 * other constant gets 0.
 */
package app.chat.ui;

import co.landero.luzia.core.navigation.usersession.model.SettingDestinations;

public abstract class SettingDestinationsMapping {
   public static final int[] $SwitchMap$co$landero$luzia$core$navigation$usersession$model$SettingDestinations;

   static {
      int[] var0 = new int[SettingDestinations.values().length];
      // Separate try blocks mean a constant missing at runtime leaves only its own slot at 0.
      try {
         var0[SettingDestinations.CONTACT_US.ordinal()] = 1;
      } catch (NoSuchFieldError var2) {}
      try {
         var0[SettingDestinations.NONE.ordinal()] = 2;
      } catch (NoSuchFieldError var1) {}
      $SwitchMap$co$landero$luzia$core$navigation$usersession$model$SettingDestinations = var0;
   }
}
