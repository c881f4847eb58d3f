/*
 * Contract for anything that renders content given a composer and a modifier.
 */
package app.ui.nav2;

public interface ContentRenderer {
    void render(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier);
}
