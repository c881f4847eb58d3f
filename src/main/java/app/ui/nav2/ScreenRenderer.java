/*
 * Contract for objects that draw a screen with the given Composer.
 */
package app.ui.nav2;

import androidx.compose.runtime.Composer;

public interface ScreenRenderer {
    void render(Composer composer);
}
