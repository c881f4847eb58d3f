/*
 * Follows the same scheme as UserActionLambda without the layout state: kind 0 calls
 * CarouselItemLayout and kind 1 calls SearchResultItemLayout. Each call gets the user, the
 * composer, and changed after bit 0 is set and updateChangedFlags is applied.
 */
package app.chat.ui4;

import app.compose.screens.ScreenComposablesKt;

import carousel.CarouselItemBase;

import compose.Composer;
import compose.ComposerUtils;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import usecase.SearchUseCase;

public final class UserLambda implements Function2 {
   public final int kind;
   public final User user;
   public final int changed;

   /**
    * Yields kind 1, whose branch passes null ahead of the user to SearchResultItemLayout.
    */
   public UserLambda(SearchUseCase useCase, User user, int changed) {
      this.kind = 1;
      this.user = user;
      this.changed = changed;
   }

   public UserLambda(User user, int changed) {
      this.kind = 0;
      this.user = user;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch (kind) {
         case 0:
            // A changed value of 2 becomes 3 before updateChangedFlags is applied.
            final int updatedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
            CarouselItemBase.CarouselItemLayout(this.user, composer, updatedFlags);
            return Unit.INSTANCE;
         default:
            final int searchFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
            ScreenComposablesKt.SearchResultItemLayout(null, this.user, composer, searchFlags);
            return Unit.INSTANCE;
      }
   }
}
