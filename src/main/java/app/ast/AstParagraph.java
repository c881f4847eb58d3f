/*
 * Paragraph node kind with no state, used through a single shared instance.
 */
package app.ast;

public final class AstParagraph extends AstNode {

  public static final AstParagraph instance = new AstParagraph();
}
