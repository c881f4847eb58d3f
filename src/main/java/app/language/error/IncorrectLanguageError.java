/*
 * Error value for an incorrect-language result, used through the shared INCORRECT_LANGUAGE
 * instance built with the string "incorrect-language", a null map and 6.
 */
package app.language.error;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class IncorrectLanguageError extends LegacyMigrator {
   public static final IncorrectLanguageError INCORRECT_LANGUAGE = new IncorrectLanguageError("incorrect-language", (Map)null, 6);

   // All instances are considered equal.
   public boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof IncorrectLanguageError)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Returns a constant, so the hash agrees with equals, which treats every instance of this class
    * as equal.
    */
   public int hashCode() {
      return -559673203;
   }

   public String toString() {
      return "IncorrectLanguage";
   }

   public IncorrectLanguageError(String var1, Map var2, int var3) {
      super(var1, var2, var3);
   }
}
