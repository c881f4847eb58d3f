/*
 * A composable callback that, when invoked with a Composer, draws one of four composables chosen
 * by kind. It passes along flag and freshly computed changed flags, then returns Unit.
 */
package app.profile.avatar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util2.AppUtils;
import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import quotes.QuoteComposables;

public final class DispatchFunction implements Function2 {

  public final int kind;
  public final boolean flag;

  public DispatchFunction(int n, int kind, boolean flag) {
    this.kind = kind;
    this.flag = flag;
  }


  @Override
  public final Object invoke(Object composerObject, Object changed) {
    int k = this.kind;
    int i;
    Composer composer = (Composer)composerObject;
    Unit ua = null;
    // Kind 0 draws the avatar content, 1 the selected label and 2 the change effect. Any other
    // kind falls to the default branch, which draws QuoteContent and passes 7 instead of 1 to
    // updateChangedFlags.
    switch (k) {
      default:
        i = ComposerUtils.updateChangedFlags(7);
        QuoteComposables.QuoteContent(flag, composer, i);
        ua = Unit.INSTANCE;
        break;
      case 2:
        i = ComposerUtils.updateChangedFlags(1);
        ComposeScreens.ChangeEffect(flag, composer, i);
        ua = Unit.INSTANCE;
        break;
      case 1:
        i = ComposerUtils.updateChangedFlags(1);
        AppUtils.ComposeSelectedLabel(flag, composer, i);
        ua = Unit.INSTANCE;
        break;
      case 0:
        i = ComposerUtils.updateChangedFlags(1);
        AvatarScreenKt.AvatarContent(flag, composer, i);
        ua = Unit.INSTANCE;
        break;
    }
    return ua;
  }
}
