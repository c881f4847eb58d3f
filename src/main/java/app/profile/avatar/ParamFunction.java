/*
 * A composable callback that, when invoked with a Composer, draws the avatar spinner, the
 * attachment panel or the info section, chosen by kind. It passes value, id, flag and computed
 * changed flags, then returns Unit.
 */
package app.profile.avatar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.AttachmentPanelUtils;
import app.chat.ui8.ChatUiUtils;
import compose.Composer;
import compose.ComposerUtils;

public final class ParamFunction implements Function2 {

  public final int value;
  public final int id;
  public final int kind;
  public final boolean flag;

  public ParamFunction(int value, int id, int kind, boolean flag) {
    this.kind = kind;
    this.value = value;
    this.flag = flag;
    this.id = id;
  }

  /**
   * This form fixes kind at 2, which no case matches, so invocation always takes the default
   * InfoSection branch.
   */
  public ParamFunction(int value, int id, boolean flag) {
    this.kind = 2;
    this.flag = flag;
    this.value = value;
    this.id = id;
  }

  @Override
  public final Object invoke(Object composerObject, Object changed) {
    int kind = this.kind;
    Unit ua = null;
    int i = 1;
    Composer composer = (Composer)composerObject;
    // Kinds 0 and 1 fold id into the flags and pass value first, while the default folds value in
    // and passes id second. For example, value 4 and id 8 give updateChangedFlags(9) for kinds 0
    // and 1 and updateChangedFlags(5) for the default.
    switch (kind) {
      default:
        i = ComposerUtils.updateChangedFlags(value | i);
        ChatUiUtils.InfoSection(i, id, composer, flag);
        ua = Unit.INSTANCE;
        break;

      case 1:
        i = ComposerUtils.updateChangedFlags(id | i);
        AttachmentPanelUtils.AttachmentPanel(value, i, composer, flag);
        ua = Unit.INSTANCE;
        break;

      case 0:
        i = ComposerUtils.updateChangedFlags(id|i);
        AvatarScreenKt.AvatarSpinner(value, i, composer, flag);
        ua = Unit.INSTANCE;
        break;
    }
    return ua;
  }
}
