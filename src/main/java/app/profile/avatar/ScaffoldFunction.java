/*
 * A composable callback that draws the held MediaItemSource through CloseableUtils.ItemContent.
 * When the Composer reports it can skip this group, it skips to the group end instead of drawing.
 * Kind changes only one integer argument, and the callback always returns Unit.
 */
package app.profile.avatar;

import widgets.CloseableUtils;

import media.MediaItemSource;

import compose.Composer;
import compose.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldFunction implements Function2 {

  public final MediaItemSource content;
  public final int kind;

  public ScaffoldFunction(MediaItemSource content, int kind) {
    this.kind = kind;
    this.content = content;
  }


  @Override
  public final Object invoke(Object composerObject, Object changed) {
    MediaItemSource mediaItemSource = content;

    Unit ua = null;
    Composer composer = (Composer) composerObject;
    ComposerImpl composerImpl = null;

    // Kinds 0 and 2 and the default branch behave identically. Only kind 1 differs.
    switch (this.kind) {
      default:
        // The composer is cast to ComposerImpl only when the low two bits of changed equal 2, so
        // it must be a ComposerImpl in that case. For example, changed 6 gives 6&3=2 and may skip,
        // while changed 7 gives 3 and always draws.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
          composerImpl.skipToGroupEnd();
        } else {
          CloseableUtils.ItemContent(mediaItemSource, null, null, composer, 6, 6);
        }
        ua = Unit.INSTANCE;
        break;
      case 2:
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
          composerImpl.skipToGroupEnd();
        } else {
          CloseableUtils.ItemContent(mediaItemSource, null, null, composer, 6, 6);
        }
        ua = Unit.INSTANCE;
        break;
      case 1:
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
          composerImpl.skipToGroupEnd();
        } else {
          // Kind 1 passes 0 instead of 6 as the first integer argument.
          CloseableUtils.ItemContent(mediaItemSource, null, null, composer, 0, 6);
        }
        ua = Unit.INSTANCE;
        break;
      case 0:
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
          composerImpl.skipToGroupEnd();
        } else {
          CloseableUtils.ItemContent(mediaItemSource, null, null, composer, 6, 6);
        }
        ua = Unit.INSTANCE;
        break;
    }
    return ua;
  }
}
