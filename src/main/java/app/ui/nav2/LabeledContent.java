/*
 * Content lambda for a dropdown menu. It measures through a remembered size callback, reduces the
 * menu's vertical offset by the panel padding, and renders menu items from the captured list. The
 * density and the selected-state delegate feed the size callback. The expanded flag and onClick go
 * straight to DropdownMenus.dropdownMenu.
 */
package app.ui.nav2;

import java.util.ArrayList;

import callbacks.SizeCallback;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import compose.MutableState;
import compose.internal.ComposableLambda;
import compose.internal.ComposableLambdaFactory;

import dropdown.DropdownMenus;

import menus.MenuItemsContent;

import modifier.Modifier;
import modifier.ModifierCompanion;

import units.Density;
import units.DpOffsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledContent implements Function2 {
    public final Density $density;
    public final long $offset;
    public final float $panelPadding;
    public final boolean $expanded;
    public final Function0 $onClick;
    public final MutableState $selected$delegate;
    public final ArrayList $this_DropdownMenuContent;

    public LabeledContent(Density density, long j, float f, boolean z, Function0 function0, MutableState mutableState, ArrayList list) {
        this.$density = density;
        this.$offset = j;
        this.$panelPadding = f;
        this.$expanded = z;
        this.$onClick = function0;
        this.$selected$delegate = mutableState;
        this.$this_DropdownMenuContent = list;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl composerImpl;
        // Skips the body only when the low two bits of the change flags equal 2 and the composer
        // reports that it may skip; otherwise the menu is composed.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceGroup(-494759111);
            Density density = this.$density;
            boolean changed = composerImpl2.changedInstance(density);
            Object remembered = composerImpl2.rememberedValue();
            // The size callback is recreated only when the density instance changes or the slot is
            // empty, so the width modifier keeps the same function across recompositions.
            if (changed || remembered == ComposerEmpty.EMPTY) {
                remembered = new SizeCallback(density, this.$selected$delegate, 10);
                composerImpl2.updateRememberedValue(remembered);
            }
            Function1 function = (Function1) remembered;
            composerImpl2.end(false);
            Modifier fixedWidth2 = androidx.compose.ui.layout.a_2.e(companion, function);
            long offset = this.$offset;
            float x = DpOffsets.x(offset);
            // The low 32 bits of the packed offset hold y as float bits. For example, y 20 with
            // padding 8 gives 12, and y 4 with padding 8 gives -4.
            float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) - $panelPadding;
            // Pack x and the shifted y back into a single offset value.
            long xBits = Float.floatToRawIntBits(x);
            // The mask stops the bit pattern of a negative y from sign-extending into the high
            // half, which holds x.
            long menuOffset = 0xffffffffL & Float.floatToRawIntBits(y) | xBits << 32;
            // The item content lambda is remembered under its own key and wraps the captured item
            // list.
            ComposableLambda composableLambda2 = ComposableLambdaFactory.rememberComposableLambda(-796747738, new MenuItemsContent(this.$this_DropdownMenuContent, 22), composerImpl2);
            DropdownMenus.dropdownMenu($expanded, $onClick, fixedWidth2, menuOffset, null, null, null, 0L, 0.0F, 0.0F, composableLambda2, composerImpl2, 0, 2032);
        }
        return Unit.INSTANCE;
    }
}
