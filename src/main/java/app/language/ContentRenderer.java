package app.language;

import androidx.compose.ui.res.StringResources_androidKt;
import dimens.Dimens;
import app.metrics.LongTriple;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;
import app.text.ColumnIndexes;
import app.ui.status.StatusContent;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws one composable chosen by kind, using value as a resource id, except kind 12 which shows it
 * as a number.
 */
public final class ContentRenderer implements Function2 {
    public final int value;
    public final int kind;

    public ContentRenderer(int n, int n2) {
        this.kind = n2;
        this.value = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                // Skip drawing when the composer allows it.
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, null, androidx.compose.ui.graphics.Color.d, composer, 3120, 4);
                break;
            }
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                // Kind 0 shows value as a string resource in the body style with the secondary
                // text colour.
                ColumnIndexes.label(StringResources_androidKt.stringResource(this.value, composer, 0), ((TypographySet)ThemeLocals.defaults.typography.body).defaultStyle, null, ((LongTriple)ThemeLocals.readNavigator(composer).text.secondary).end, null, 0, false, 0, 0, composer, 0, 1012);
                break;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, null, ((LongTriple)ThemeLocals.readNavigator(composer).text.secondary).end, composer, 48, 4);
                break;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                // Kind 3 uses a fixed drawable and takes value as the string resource for its
                // content description.
                r1.c_2 painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231443, composer, 0);
                String string2 = StringResources_androidKt.stringResource(this.value, composer, 0);
                T0.A_2 colorsLocal = Nn.i_2.a;
                IconKt.a(painter, string2, null, ((Nn.A_2)((androidx.compose.runtime.ComposerImpl)composer).consume(colorsLocal)).l, composer, 0, 4);
                break;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X24.size);
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).icon.secondary, composer, 48, 0);
                break;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                // A colour of 0L leaves the tint to the callee's default; the last argument marks
                // which parameters take defaults.
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X20.size), 0L, composer, 384, 8);
                break;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X12.size);
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, modifier, StatusContent.textColor, composer, 3504, 0);
                break;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X24.size);
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).brand.primary, composer, 432, 0);
                break;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X20.size);
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, modifier, 0L, composer, 432, 8);
                break;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.l(androidx.compose.ui.Modifier.Companion, Dimens.X20.size);
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.value, composer, 0), null, modifier, 0L, composer, 432, 8);
                break;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                }
                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier.Companion, 6, 2);
                // Kind 12 shows value as its decimal digits, for example 7 becomes "7".
                String string2 = String.valueOf(this.value);
                T0.A_2 typographyLocal = Nn.i_2.c;
                TextKt.b(string2, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Nn.G_2)((androidx.compose.runtime.ComposerImpl)composer).consume(typographyLocal)).i, composer, 48, 0, 65532);
            }
        }
        return Unit.INSTANCE;
    }
}
