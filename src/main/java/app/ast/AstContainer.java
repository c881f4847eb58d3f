/*
 * Abstract base for container node kinds, adding nothing beyond ButtonComposable.
 */
package app.ast;

import app.display.ButtonComposable;

public abstract class AstContainer extends ButtonComposable {
}
