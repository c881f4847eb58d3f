/*
 * Packs the arguments for one of three composable calls into a single Function2, so the call can
 * be run later with a Composer and an int. Each constructor stores its arguments in the shared
 * fields and sets kind. invoke switches on kind, casts each field back to the type that
 * constructor stored, and forwards them with the Composer. kind 0 calls ChatInputBarKt.inputBar,
 * kind 1 calls AttachmentScreens.attachmentSheet, and any other value calls
 * AnnotatedTextBlock.render. The int argument is unboxed but its value is not used.
 */
package app.chat.input;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.attachments.AttachmentScreens;

import app.compose.screens.AnnotatedTextBlock;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {
    public final int $$default;
    public final Modifier $modifier;
    /**
     * Chooses the branch of invoke and is set only by the constructors, to 0, 1 or 2. It also
     * fixes how the untyped fields below must be cast.
     */
    public final int kind;
    /**
     * $title, $value, $category, $content and $onConfirm hold different types for each kind, so
     * they may only be read in the branch of the kind that wrote them.
     */
    public final Object $title;
    public final Object $value;
    public final boolean $visible;
    public final int $width;
    public final Object $category;
    public final Function $content;
    public final Function $onConfirm;

    public BottomSheetContent(List list, Function1 function1, Modifier modifier, b1.e_2 composableLambda, boolean z, Function0 function0, b1.e_2 composableLambda2, int i, int i2) {
        this.kind = 1;
        this.$title = list;
        this.$category = function1;
        this.$modifier = modifier;
        this.$content = composableLambda;
        this.$visible = z;
        this.$value = function0;
        this.$onConfirm = composableLambda2;
        this.$width = i;
        this.$$default = i2;
    }

    /**
     * kind 0 stores the toolbar config in $value and the attachment state in $onConfirm, which is
     * how the case 0 branch casts them.
     */
    public BottomSheetContent(Modifier modifier, String str, boolean z, InputToolbarConfig inputToolbarConfig, String str2, b1.e_2 composableLambda, mr.n_2 attachmentState, int i, int i2) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$title = str;
        this.$visible = z;
        this.$value = inputToolbarConfig;
        this.$category = str2;
        this.$content = composableLambda;
        this.$onConfirm = attachmentState;
        this.$width = i;
        this.$$default = i2;
    }

    /**
     * For kind 2, $width and $$default hold the fifth and sixth ints, and render takes them as
     * plain arguments.
     */
    public BottomSheetContent(P1.g_2 annotatedText, Modifier modifier, P1.Y_2 textStyle, boolean z, int i, int i2, Function1 function1, Function0 function0, Function1 function12, int i3) {
        this.kind = 2;
        this.$title = annotatedText;
        this.$modifier = modifier;
        this.$category = textStyle;
        this.$visible = z;
        this.$width = i;
        this.$$default = i2;
        this.$value = function1;
        this.$content = function0;
        this.$onConfirm = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored $width has its low bit set before it goes to T0.v_2.K. For example, 4
                // is passed as 5 and 5 stays 5.
                ChatInputBarKt.inputBar(this.$modifier, (String) this.$title, this.$visible, (InputToolbarConfig) this.$value, (String) this.$category, (b1.e_2) this.$content, (mr.n_2) this.$onConfirm, composer, T0.v_2.K(this.$width | 1), this.$$default);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AttachmentScreens.attachmentSheet((List) this.$title, (Function1) this.$category, this.$modifier, (b1.e_2) this.$content, this.$visible, (Function0) this.$value, (b1.e_2) this.$onConfirm, composer2, T0.v_2.K(this.$width | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, the last argument comes from the constant 1, because
                // $width and $$default are already used earlier in the list.
                AnnotatedTextBlock.render((P1.g_2) this.$title, this.$modifier, (P1.Y_2) this.$category, this.$visible, this.$width, this.$$default, (Function1) this.$value, (Function0) this.$content, (Function1) this.$onConfirm, composer3, T0.v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
