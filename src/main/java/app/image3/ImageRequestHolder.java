/*
 * Exposes a RenderConfig request together with its Renderable target.
 */
package app.image3;

import widget.Renderable;

public interface ImageRequestHolder {
    RenderConfig getRequest();

    Renderable getTarget();
}
