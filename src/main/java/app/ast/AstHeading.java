/*
 * Heading node kind that carries its level. Equality, hashing and the text form depend on the
 * level alone, so two separately built headings with the same level are interchangeable as map
 * keys.
 */
package app.ast;

public final class AstHeading extends AstNode {

  public final int level;

  public AstHeading(int level) {
    super();
    this.level = level;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AstHeading)) return false;
    AstHeading other = (AstHeading) o;
    return this.level == other.level;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(level);
  }

  @Override
  public String toString() {
    return "AstHeading(level=" + level + ')';
  }
}
