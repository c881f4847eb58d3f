package app.ui.nav2;

/**
 * Draws content into the given composer using the modifier it is given.
 */
public interface ContentRenderer {
    void render(T0.k_2 composer, f1.r_2 modifier);
}
