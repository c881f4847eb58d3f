package components;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * Supplies an icon painter.
 */
public interface IconProvider {

    Painter getIcon();

}
