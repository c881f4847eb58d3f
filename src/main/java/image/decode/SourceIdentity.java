/*
 * A ProfileSheets value that pairs a name with an integer id, both stored unchanged.
 */
package image.decode;

import app.analytics4.ProfileSheets;

public final class SourceIdentity extends ProfileSheets {
   public final String name;
   public final int id;

   public SourceIdentity(String name, int id) {
      this.name = name;
      this.id = id;
   }
}
