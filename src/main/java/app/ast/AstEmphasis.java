/*
 * Emphasis node kind with no state, used through a single shared static instance.
 */
package app.ast;

public final class AstEmphasis extends AstNode {

  public static final AstEmphasis instance = new AstEmphasis();
}
