/*
 * Marker type for block quotes with no state, used through one shared instance.
 */
package app.ast;

public final class AstBlockQuote extends AstContainer {

  public static final AstBlockQuote instance = new AstBlockQuote();
}
