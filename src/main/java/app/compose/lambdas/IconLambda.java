/*
 * Renders one of two icon variants as a two-argument composable callback: kind 0 draws an avatar
 * image sized from its style, and any other kind draws an action icon for a list entry. Both paths
 * first let the composer skip when the change bits allow it, and both pass the stored long as the
 * tint.
 */
package app.compose.lambdas;

import app.ui.shared.ComposeScreens;

import compose.Composer;
import compose.ComposerImpl;

import app.display.Modifier2;
import app.display.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import avatar.AvatarData;
import avatar.AvatarStyle;

import actions.ActionButton;

import images.ChatImage;

import icons.IconItem;

import itemlist.ItemEntry;

public final class IconLambda implements Function2 {
    /**
     * 0 selects the avatar path; every other value, negatives included, takes the default branch.
     */
    public final int kind;
    public final Object data;
    /**
     * Used only as the tint argument of the drawn image or icon.
     */
    public final long size;

    public IconLambda(Object data, long size, int kind) {
        this.kind = kind;
        this.data = data;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            default:
            {
                Composer composer = (Composer)p1;
                int changed = ((Number)p2).intValue();
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // data must be an ItemEntry that is also an IconItem, or the casts throw
                // ClassCastException.
                ItemEntry entry = (ItemEntry) data;
                ComposerImpl groupComposer = (ComposerImpl) composer;
                // Opens a replace group around actionIcon; the end(false) call below closes it,
                // and the two must stay paired on this path.
                groupComposer.startReplaceGroup(1621512937);
                long tint = this.size;
                ActionButton.actionIcon(((IconItem) entry).getIcon(), tint, groupComposer, 0);
                groupComposer.end(false);
                return Unit.INSTANCE;
            }
            case 0:
            {
                Composer composer = (Composer)p1;
                int changed = ((Number)p2).intValue();
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AvatarData avatar = (AvatarData) data;
                AvatarStyle style = avatar.style;
                ModifierCompanion initialModifier = ModifierCompanion.INSTANCE;
                // The modifier chain starts from ModifierCompanion.INSTANCE, and sizeModifier adds
                // the style's size to it.
                Modifier2 currentModifier = initialModifier;
                float padding = style.size;
                Modifier2 modifier = ComposeScreens.sizeModifier(currentModifier, padding);

                long tint = this.size;
                // The description argument is null; the image takes the style's icon, the sized
                // modifier and the stored tint.
                ChatImage.image(style.icon, null, modifier, tint, composer, 0x30, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
