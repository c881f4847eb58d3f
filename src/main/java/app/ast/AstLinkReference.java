/*
 * Link-reference node kind with no state, used through a single shared instance.
 */
package app.ast;

public final class AstLinkReference extends AstNode {

  public static final AstLinkReference instance = new AstLinkReference();
}
