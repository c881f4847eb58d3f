/*
 * One class serves as three text composables, with $switchOn choosing which text and styles to
 * draw. TitleContent uses 0 and SubtitleContent uses 1. Any other value reaches the branch after
 * the switch, which looks up its string through ApiStatusHelpers instead.
 */
package app.ui.nav2;

import app.analytics4.KClassUtils;
import app.dorrerel.ApiStatusHelpers;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;
import app.ui.text.ColumnIndexes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchContent
implements Function2 {
    public static final ComposeSwitchContent TitleContent;
    public static final ComposeSwitchContent SubtitleContent;
    public final int $switchOn;

    static {
        TitleContent = new ComposeSwitchContent(0);
        SubtitleContent = new ComposeSwitchContent(1);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each branch first checks its flag argument. When the low two bits equal 2 and B()
        // returns true it only calls R(); otherwise it draws the text.
        switch ($switchOn) {
            case 0: {
                T0.k_2 $this$Text_u24lambda_u245 = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)$this$Text_u24lambda_u245).B()) {
                    composerImpl.R();
                } else {
                    // Case 0 draws the string for id 2132017395, passing the default typography's
                    // defaultStyle and the navigator's defaultStyle. The trailing 48 and 1012 are
                    // shared by all three branches.
                    ColumnIndexes.text(KClassUtils.getStringResource($this$Text_u24lambda_u245, 2132017395), ((TypographySet)ThemeLocals.holder.defaultValue.value).defaultStyle, null, ThemeLocals.readNavigator($this$Text_u24lambda_u245).typography.defaultStyle, null, 0, false, 0, 0, $this$Text_u24lambda_u245, 48, 1012);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                T0.k_2 $this$Text_u24lambda_u243 = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)$this$Text_u24lambda_u243).B()) {
                    composerImpl.R();
                } else {
                    // Case 1 differs from case 0 only in its string id and in using the default
                    // typography's footnoteStyle.
                    ColumnIndexes.text(KClassUtils.getStringResource($this$Text_u24lambda_u243, 2132017393), ((TypographySet)ThemeLocals.holder.defaultValue.value).footnoteStyle, null, ThemeLocals.readNavigator($this$Text_u24lambda_u243).typography.defaultStyle, null, 0, false, 0, 0, $this$Text_u24lambda_u243, 48, 1012);
                }
                return Unit.INSTANCE;
            }
        }
        // Reached for any $switchOn other than 0 or 1.
        T0.k_2 $this$Text_u24lambda_u241 = (T0.k_2)object;
        T0.o_2 composerImpl;
        if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)$this$Text_u24lambda_u241).B()) {
            composerImpl.R();
        } else {
            T0.o_2 textComposer = (T0.o_2)$this$Text_u24lambda_u241;
            // Uses the navigator's footnoteStyle, unlike the two cases above.
            ColumnIndexes.text(ApiStatusHelpers.stringFromComposer(textComposer, -1080800242, 2132017688, textComposer, false), ((TypographySet)ThemeLocals.holder.defaultValue.value).defaultStyle, null, ThemeLocals.readNavigator(textComposer).typography.footnoteStyle, null, 0, false, 0, 0, textComposer, 48, 1012);
        }
        return Unit.INSTANCE;
    }

    public ComposeSwitchContent(int n) {
        $switchOn = n;
    }

}
