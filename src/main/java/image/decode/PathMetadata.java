/*
 * A ProfileSheets value that holds a single path string as given.
 */
package image.decode;

import app.analytics4.ProfileSheets;

public final class PathMetadata extends ProfileSheets {
   public final String path;

   public PathMetadata(String path) {
      this.path = path;
   }
}
