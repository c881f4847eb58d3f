/*
 * Stores an AssetFileDescriptor and a B_2 location as a ProfileSheets value, keeping the
 * references as given.
 */
package image.decode;

import Tc.B_2;

import app.analytics4.ProfileSheets;

import android.content.res.AssetFileDescriptor;

public final class AssetMetadata extends ProfileSheets {
   public final AssetFileDescriptor descriptor;
   public final B_2 location;

   public AssetMetadata(B_2 location, AssetFileDescriptor descriptor) {
      this.location = location;
      this.descriptor = descriptor;
   }
}
