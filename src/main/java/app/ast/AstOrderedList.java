/*
 * Ordered-list node kind described by a start number and a delimiter character, compared and
 * hashed on both values.
 */
package app.ast;

public final class AstOrderedList extends AstNode {

  public final int startNumber;
  public final char delimiter;

  /**
   * Arguments come delimiter first, then start number, the reverse of the field order.
   */
  public AstOrderedList(char delimiter, int startNumber) {
    this.startNumber = startNumber;
    this.delimiter = delimiter;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AstOrderedList)) return false;
    AstOrderedList other = (AstOrderedList) o;
    return this.startNumber == other.startNumber && this.delimiter == other.delimiter;
  }

  @Override
  public int hashCode() {
    // Example: start 3 with delimiter '.' (char 46) hashes to 3*31+46 = 139.
    return Integer.hashCode(startNumber) * 31 + Character.hashCode(delimiter);
  }

  @Override
  public String toString() {
    return "AstOrderedList(startNumber="
        + startNumber
        + ", delimiter="
        + delimiter
        + ")";
  }
}
