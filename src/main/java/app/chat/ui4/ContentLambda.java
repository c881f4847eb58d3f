/*
 * Packs up to four captured objects and two int masks into one Function2, so that a composable can
 * be called again later with a Composer and an Integer. The int kind is either fixed by the
 * constructor used or passed in by the caller, and it picks one of fourteen branches in invoke.
 * Each branch casts the stored objects to the parameter types of its target composable, calls it,
 * and returns Unit.INSTANCE. Each constructor puts its arguments into the fields that a particular
 * set of kinds reads, so one field can mean different things for different kinds.
 */
package app.chat.ui4;

import actions.ActionTarget;

import app.chat.ui7.ChatUiKt;

import app.chat3.InputComposables;
import app.chat3.ReactionComposables;
import app.chat3.TimestampComposables;

import app.tools.model.QualifierOption;
import app.tools.model.ToolComponent;

import app.ui7.ChatRepository;

import common.PreviewCompanion;
import common.TimestampFormatter;

import compose.Composer;
import compose.ComposerUtils;

import fields.FieldState;

import form.FormComposables;

import gallery.GalleryState;

import app.lambdas.wrappers.ClipShape;
import graphics.ShapeStyle;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;
import io.getstream.chat.android.models.Attachment;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambda;

import media.MediaComposables;

import messagecomponents.TopBarStyle;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import render.RenderHelper;

import scrolling.ListScrollState;

import source.ImageSource;

import timestamps.TimestampStyle;

import tools.ToolComposables;

import toolstate.ToolState;

import tree.TreeScreenHost;

public final class ContentLambda implements Function2 {
   /**
    * Selects the branch: values 0 through 12 each have a case in invoke, and every other value,
    * negative ones included, runs the TopBar branch.
    */
   public final int kind;
   /**
    * The four object slots carry no fixed meaning, and nothing checks their types here; a wrong
    * type for the chosen kind throws ClassCastException only when invoke casts it.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * In kinds 0, 4, 5, 6, 7, 10 and the default branch, invoke ORs this mask with 1 and passes it
    * through updateChangedFlags. In kinds 1, 2, 3, 8, 9, 11 and 12 it is forwarded unchanged as an
    * ordinary int parameter.
    */
   public final int flags;
   /**
    * Plays the opposite role to flags: it gets bit 0 set in kinds 1, 2, 3, 8, 9, 11 and 12, and in
    * the other kinds it is passed raw as the trailing int after the updated mask.
    */
   public final int changed;

   /**
    * Always yields kind 1, whose branch passes these five values in this same order, followed by
    * the composer.
    */
   public ContentLambda(String first, int flags, Function0 second, ChatRepository third, Function1 fourth, int changed) {
      this.kind = 1;
      this.first = first;
      this.flags = flags;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
   }

   /**
    * The field order matches kinds 4 and 7, which read a Modifier2, a String, then a String or
    * FieldState, then a Function1.
    */
   public ContentLambda(Modifier2 first, String second, Object third, Function1 fourth, int flags, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * The third argument lands in fourth and the fourth argument in third, so callers list values
    * in the target composable's order. For kind 5, new ContentLambda(image, modifier, shape,
    * content, ...) stores shape in fourth, and invoke then passes fourth before third to
    * SourceImage.
    */
   public ContentLambda(Object first, Object second, Object fourth, Object third, int flags, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Kind 8 stores the user in fourth and the gallery state in third, which matches the order in
    * which invoke passes attachment, user and state to the activity.
    */
   public ContentLambda(MediaGalleryPreviewActivity activity, int flags, Attachment attachment, User user, GalleryState state, int changed) {
      this.kind = 8;
      this.first = activity;
      this.flags = flags;
      this.second = attachment;
      this.fourth = user;
      this.third = state;
      this.changed = changed;
   }

   /**
    * Kind 9 stores the state in fourth and the dismiss callback in third; invoke passes
    * attachment, state, flags, then the callback.
    */
   public ContentLambda(MediaGalleryPreviewActivity activity, Attachment attachment, GalleryState state, int flags, Function0 onDismiss, int changed) {
      this.kind = 9;
      this.first = activity;
      this.second = attachment;
      this.fourth = state;
      this.flags = flags;
      this.third = onDismiss;
      this.changed = changed;
   }

   /**
    * The field order matches kinds 2 and 3, where flags follows the first value as a plain int
    * argument.
    */
   public ContentLambda(Object first, int flags, Object second, ToolComponent third, Function1 fourth, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.flags = flags;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
   }

   // Forwards to the composable selected by kind with the captured arguments.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The fields are copied to locals once, and every branch reads only these locals.
      int changed = this.changed;
      int flags = this.flags;
      Object fourth = this.fourth;
      Object second = this.second;
      Object first = this.first;
      Object third = this.third;
      switch (this.kind) {
         case 0: {
            // The second argument must be an Integer or the unboxing throws; its value is not read
            // anywhere else.
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // Bit 0 is set before the mask goes through updateChangedFlags, so a captured flags of
            // 6 becomes 7 first; changed follows the composer as given.
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            TreeScreenHost.TreeItems((List)first, (ModifierCompanion)second, (Function1)fourth, (ComposableLambda)third, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // Here the roles swap: changed is the mask that gets bit 0, and flags goes along as
            // the second argument to the composable.
            int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            android.support.v4.media.session.b_2.m((String)first, flags, (Function0)second, (ChatRepository)third, (Function1)fourth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            ToolComposables.TextToolRow((String)first, flags, (String)second, (ToolComponent)third, (Function1)fourth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            ToolComposables.StateToolRow((ToolState)first, flags, (QualifierOption)second, (ToolComponent)third, (Function1)fourth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            FormComposables.TextFieldRow((Modifier2)first, (String)second, (String)third, (Function1)fourth, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            // ShapeStyle is read from fourth and the content lambda from third, the slots that the
            // swapped-order constructor filled.
            MediaComposables.SourceImage((ImageSource)first, (Modifier2)second, (ShapeStyle)fourth, (ComposableLambda)third, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            MediaComposables.UrlImage((String)first, (Modifier2)second, (ClipShape)fourth, (ComposableLambda)third, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            InputComposables.InputField((Modifier2)first, (String)second, (FieldState)third, (Function1)fourth, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            PreviewCompanion companion = MediaGalleryPreviewActivity.g;
            // Uses the same masking as kind 1, but the call goes to the captured activity instance
            // rather than to a static method.
            int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            ((MediaGalleryPreviewActivity)first).l(flags, (Attachment)second, (User)fourth, (GalleryState)third, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 9: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            PreviewCompanion companion = MediaGalleryPreviewActivity.g;
            int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            ((MediaGalleryPreviewActivity)first).v((Attachment)second, (GalleryState)fourth, flags, (Function0)third, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 10: {
            final Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            Date date = (Date)first;
            Modifier2 modifier = (Modifier2)second;
            TimestampFormatter formatter = (TimestampFormatter)fourth;
            TimestampStyle style = (TimestampStyle)third;
            final int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            TimestampComposables.Timestamp(date, modifier, formatter, style, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
         case 11: {
            final Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            Message message = (Message)first;
            User user = (User)second;
            Modifier2 modifier = (Modifier2)fourth;
            Message itemDetails = (Message)third;
            // flags is passed as the fifth parameter, between the last object and the composer;
            // kind 12 uses the same layout.
            final int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            ReactionComposables.MessageReactions(message, user, modifier, itemDetails, flags, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 12: {
            final Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            List items = (List)first;
            ActionTarget actionTarget = (ActionTarget)second;
            Modifier2 modifier = (Modifier2)fourth;
            ListScrollState scrollState = (ListScrollState)third;
            final int updatedFlags = ComposerUtils.updateChangedFlags(changed | 1);
            RenderHelper.ActionList(items, actionTarget, modifier, scrollState, flags, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         // Reached for every kind outside 0 to 12, for example 13 or -1.
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
            ChatUiKt.TopBar((Modifier2)first, (String)second, (Function0)fourth, (TopBarStyle)third, composer, updatedFlags, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
