/*
 * Maps an integer to one navigation step so many user-session buttons can share this class. Most
 * indices open a route through navigator.openRoute, and the rest call navigator.goBack. Routes are
 * either shared singleton objects or freshly built ones carrying arguments, such as a
 * ProfileFillPolicy or a Signup flag. Only index 20 passes navigation options; every other
 * openRoute call passes null.
 */
package app.chat.ui;

import app.navigation.bottomsheet.NavigationActions;
import app.navigation.lambdas.NavOptionsLambda;
import androidx.navigation.NavOptionsBuilderKt;
import co.landero.luzia.core.navigation.usersession.Account;
import co.landero.luzia.core.navigation.usersession.DorreRel;
import co.landero.luzia.core.navigation.usersession.Gamification;
import co.landero.luzia.core.navigation.usersession.LanguageSelect;
import co.landero.luzia.core.navigation.usersession.PrivacyPolicyTerms;
import co.landero.luzia.core.navigation.usersession.Profile;
import co.landero.luzia.core.navigation.usersession.ProfileEdit;
import co.landero.luzia.core.navigation.usersession.ProfileFill;
import co.landero.luzia.core.navigation.usersession.ReferralCode;
import co.landero.luzia.core.navigation.usersession.SchoolMates;
import co.landero.luzia.core.navigation.usersession.Settings;
import co.landero.luzia.core.navigation.usersession.Signup;
import co.landero.luzia.core.navigation.usersession.ThemeSelect;
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy;
import androidx.navigation.NavOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens a user session route or goes back, depending on the index.
public final class UserSessionNavigation implements Function0 {
   /**
    * Chosen by the call site that creates the instance. Values above 28, and negatives, fall to
    * the default, which opens ProfileFill.
    */
   public final int index;
   /**
    * All navigation goes through this object, and the class holds no other state.
    */
   public final NavigationActions navigator;

   public UserSessionNavigation(NavigationActions var1, int var2) {
      this.index = var2;
      this.navigator = var1;
   }

   public final Object invoke() {
      switch(this.index) {
      // Singleton routes are passed as they are. Several indices reach the same destination, for
      // example 4 and 22 both open PrivacyPolicyTerms, so each keeps its own case and changing one
      // leaves the other untouched.
      case 0: {
         Account var1 = Account.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 1: {
         DorreRel var1 = DorreRel.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 2: {
         Gamification var1 = Gamification.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 3: {
         LanguageSelect var1 = LanguageSelect.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 4: {
         PrivacyPolicyTerms var1 = PrivacyPolicyTerms.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      // Indices 5, 6, 11, 14, 16 to 19, 21 and 23 to 25 all simply go back.
      case 5:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 6:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 7: {
         // Same route as the default branch: a new ProfileFill carrying the PROFILE_FILL policy.
         ProfileFillPolicy var2 = ProfileFillPolicy.PROFILE_FILL;
         ProfileFill var1 = new ProfileFill(var2);
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 8: {
         Profile var1 = Profile.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 9: {
         ProfileEdit var1 = ProfileEdit.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 10: {
         // A fresh Settings is built on each call rather than reusing a shared instance.
         Settings var1 = new Settings();
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 11:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 12: {
         // Signup is built with false in cases 12, 26 and 28 alike.
         Signup var1 = new Signup(false);
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 13: {
         ReferralCode var1 = ReferralCode.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 14:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 15: {
         // SchoolMates is opened from both index 15 and index 27.
         SchoolMates var1 = SchoolMates.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 16:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 17:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 18:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 19:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 20: {
         // The only branch with options. They are built from NavOptionsLambda(19) through
         // navOptions on every call, before ThemeSelect is opened with them.
         NavOptions var2 = NavOptionsBuilderKt.navOptions(new NavOptionsLambda(19));
         ThemeSelect var1 = ThemeSelect.INSTANCE;
         this.navigator.openRoute(var1, var2);
         return Unit.INSTANCE;
      }
      case 21:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 22: {
         PrivacyPolicyTerms var1 = PrivacyPolicyTerms.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 23:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 24:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 25:
         this.navigator.goBack();
         return Unit.INSTANCE;
      case 26: {
         Signup var1 = new Signup(false);
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 27: {
         SchoolMates var1 = SchoolMates.INSTANCE;
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      case 28: {
         Signup var1 = new Signup(false);
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      default: {
         // Values not matched above, such as 29 or -1, open ProfileFill with PROFILE_FILL, just as
         // index 7 does.
         ProfileFill var1 = new ProfileFill(ProfileFillPolicy.PROFILE_FILL);
         this.navigator.openRoute(var1, null);
         return Unit.INSTANCE;
      }
      }
   }
}
