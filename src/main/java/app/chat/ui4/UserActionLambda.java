/*
 * Wraps a LayoutState and a User so that a row composable can be called again with a Composer:
 * kind 0 renders CarouselItemRow and kind 1 renders SearchResultItemRow. The constructor chosen
 * fixes kind, and both branches set bit 0 of changed before applying updateChangedFlags.
 */
package app.chat.ui4;

import app.compose.screens.ScreenComposablesKt;

import carousel.CarouselItemBase;

import compose.Composer;
import compose.ComposerUtils;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.LayoutState;

import usecase.SearchUseCase;

public final class UserActionLambda implements Function2 {
   public final int kind;
   public final LayoutState context;
   public final User user;
   public final int changed;

   /**
    * Selects the search branch, which gives SearchResultItemRow null as its second argument.
    */
   public UserActionLambda(LayoutState context, SearchUseCase useCase, User user, int changed) {
      this.kind = 1;
      this.context = context;
      this.user = user;
      this.changed = changed;
   }

   public UserActionLambda(LayoutState context, User user, int changed) {
      kind = 0;
      this.context = context;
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
            int updatedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
            CarouselItemBase.CarouselItemRow(this.context, this.user, composer, updatedFlags);
            return Unit.INSTANCE;
         // Any kind other than 0 ends here, which with these two constructors means kind 1.
         default:
            final int searchFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
            ScreenComposablesKt.SearchResultItemRow(this.context, null, this.user, composer, searchFlags);
            return Unit.INSTANCE;
      }
   }
}
