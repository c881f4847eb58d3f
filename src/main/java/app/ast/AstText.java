/*
 * Text node kind with no state, used through a single shared static instance.
 */
package app.ast;

public final class AstText extends AstNode {

  public static final AstText instance = new AstText();
}
