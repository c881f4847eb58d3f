package components;

import painter.Painter;

/**
 * Supplies an icon painter.
 */
public interface IconProvider {

    Painter getIcon();

}
