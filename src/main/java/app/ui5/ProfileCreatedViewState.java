/*
 * Immutable screen state that holds only isStudent. The loading flag is fixed at false, so
 * equality compares isStudent alone, while hashCode and toString still include that flag.
 */
package app.ui5;

import app.challenges.ScreenMarker;

public final class ProfileCreatedViewState implements ScreenMarker {
   public final boolean isStudent;

   public ProfileCreatedViewState(boolean isStudent, int defaultsMask) {
      // Bit 1 of defaultsMask forces the default value false, so (true, 1) stores false.
      if ((defaultsMask & 1) != 0) {
         isStudent = false;
      }

      this.isStudent = isStudent;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ProfileCreatedViewState) {
         boolean otherIsStudent = ((ProfileCreatedViewState)other).isStudent;
         if (this.isStudent == otherIsStudent) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int studentHash = Boolean.hashCode(this.isStudent);
      int loadingHash = Boolean.hashCode(false);
      // When isStudent is true this is 1231*31+1237 = 39398, and when it is false it is
      // 1237*31+1237 = 39584.
      return studentHash * 31 + loadingHash;
   }

   @Override
   public final String toString() {
      return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("ProfileCreatedViewState(isStudent="), this.isStudent, ", isLoading=false)");
   }
}
