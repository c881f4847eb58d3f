/*
 * Abstract base for leaf node kinds, adding nothing beyond ButtonComposable.
 */
package app.ast;

import app.display.ButtonComposable;

public abstract class AstNode extends ButtonComposable {
}
