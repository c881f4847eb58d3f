/*
 * Handles actions around the draw-over-other-apps permission. Index 0 reads
 * Settings.canDrawOverlays into the shared state. Every other index opens this app's system
 * details screen and then resets the same state to false.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.imagine2.ImagineResultUtils;
import app.permission.ImagineRouteKt;
import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Refreshes the overlay permission state or opens the app's settings page.
public final class OverlayPermissionAction implements Function0 {
   public final Context context;
   public final int index;
   /**
    * Shared with whoever built this action: branch 0 writes the current grant into it, and the
    * other branches write false.
    */
   public final MutableState overlayGranted;

   public OverlayPermissionAction(Context var1, MutableState var2, int var3) {
      this.index = var3;
      this.context = var1;
      this.overlayGranted = var2;
   }

   public final Object invoke() {
      Context var2;
      Intent var3;
      MutableState var4;
      Boolean var5;
      switch(this.index) {
      case 0:
         // Queried when the action runs, so calling index 0 again later picks up a grant changed
         // in system settings.
         var5 = Boolean.valueOf(Settings.canDrawOverlays(this.context));
         var4 = this.overlayGranted;
         var4.setValue(var5);
         return Unit.INSTANCE;
      case 1:
         var3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         var2 = this.context;
         // The package-scheme URI built from this app's package name points the details screen at
         // this app, and the fragment is left null.
         var3.setData(Uri.fromParts("package", var2.getPackageName(), (String)null));
         var2.startActivity(var3);
         var4 = this.overlayGranted;
         // Branch 1 and the default write false through helper setters, while 2 and 3 call
         // setValue(Boolean.FALSE) directly, so a change to the reset has to touch both forms.
         ImagineRouteKt.setBooleanState(var4, false);
         return Unit.INSTANCE;
      case 2:
         var3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         var2 = this.context;
         var3.setData(Uri.fromParts("package", var2.getPackageName(), (String)null));
         var2.startActivity(var3);
         var4 = this.overlayGranted;
         var4.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 3:
         var3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         var2 = this.context;
         var3.setData(Uri.fromParts("package", var2.getPackageName(), (String)null));
         var2.startActivity(var3);
         var4 = this.overlayGranted;
         var4.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      default:
         var3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         var2 = this.context;
         var3.setData(Uri.fromParts("package", var2.getPackageName(), (String)null));
         var2.startActivity(var3);
         var4 = this.overlayGranted;
         ImagineResultUtils.setBooleanState(var4, false);
         return Unit.INSTANCE;
      }
   }
}
