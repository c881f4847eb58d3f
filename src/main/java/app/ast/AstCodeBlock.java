/*
 * Code-block node kind with no state, reached through its single shared static instance.
 */
package app.ast;

public final class AstCodeBlock extends AstNode {

  public static final AstCodeBlock instance = new AstCodeBlock();
}
