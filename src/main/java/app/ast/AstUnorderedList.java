/*
 * Unordered-list node kind keyed by its bullet character. Equality, hashing and the text form use
 * only that character, so two lists with the same marker compare equal.
 */
package app.ast;

public final class AstUnorderedList extends AstNode {

  public final char bulletMarker;

  public AstUnorderedList(char bulletMarker) {
    this.bulletMarker = bulletMarker;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AstUnorderedList)) return false;
    AstUnorderedList other = (AstUnorderedList) o;
    return this.bulletMarker == other.bulletMarker;
  }

  @Override
  public int hashCode() {
    return Character.hashCode(bulletMarker);
  }

  @Override
  public String toString() {
    return "AstUnorderedList(bulletMarker=" + bulletMarker + ')';
  }
}
