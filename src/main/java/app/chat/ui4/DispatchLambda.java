/*
 * Stores six arbitrary objects and two int masks so that one of three composables can be run again
 * through Function2.invoke. Kinds 0 and 1 have their own branches, and any other kind value
 * reaches QuoteList. All three branches follow the same pattern: cast the six slots in field order
 * to the target's parameter types, set bit 0 of flags and pass it through updateChangedFlags, then
 * append changed unchanged.
 */
package app.chat.ui4;

import app.flow3.PlaybackMonitor;

import app.ui7.ChatRepository;

import carousel.CarouselItemBase;

import chat.ChatListOptions;

import components.EditMode;
import components.Enablement;

import compose.Composer;
import compose.ComposerUtils;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambda;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import presenter.Presenter;

import quote.QuoteComposables;

import slots.ComposeFunction4;

public final class DispatchLambda implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   /**
    * This mask gets bit 0 set before it is passed on, while changed below is passed raw as the
    * trailing value.
    */
   public final int flags;
   public final int changed;

   /**
    * kind is not checked against the slot types; a mismatch shows up as ClassCastException only
    * when invoke runs.
    */
   public DispatchLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int flags, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.flags = flags;
      this.changed = changed;
   }

   // Forwards to the composable selected by kind with the captured arguments.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // For flags = 4, the value passed through updateChangedFlags is 5; changed goes
            // through as given.
            int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
            CarouselItemBase.CarouselUserItem((User)this.first, (Function1)this.second, (ModifierCompanion)this.third, (ComposeFunction4)this.fourth, (ComposeFunction4)this.fifth, (ComposeFunction4)this.sixth, composer, updatedFlags, this.changed);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
            android.support.v4.media.session.b_2.h((Function0)this.first, (String)this.second, (Modifier2)this.third, (EditMode)this.fourth, (Enablement)this.fifth, (PlaybackMonitor)this.sixth, composer, updatedFlags, this.changed);
            return Unit.INSTANCE;
         }
         // Every kind other than 0 and 1 lands here, so kind 2, 7 or -1 all render the quote list,
         // provided the casts succeed.
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
            QuoteComposables.QuoteList((Modifier2)this.first, (ChatListOptions)this.second, (Presenter)this.third, (ChatRepository)this.fourth, (ComposableLambda)this.fifth, (ComposableLambda)this.sixth, composer, updatedFlags, this.changed);
            return Unit.INSTANCE;
         }
      }
   }
}
