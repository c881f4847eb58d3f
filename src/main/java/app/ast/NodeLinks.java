/*
 * Mutable record of a node's previous, next, head, tail and parent references, all typed as
 * DocumentType and compared by identity.
 */
package app.ast;

import java.util.Objects;

public final class NodeLinks {

  public DocumentType previous, next, head, tail, parent;

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof NodeLinks)) return false;

    NodeLinks other = (NodeLinks) obj;
    return this.head == other.head
        && this.previous == other.previous
        && this.next == other.next
        && this.parent == other.parent
        && this.tail == other.tail;
  }

  @Override
  public int hashCode() {
    // The hash uses only previous and tail; objects equal on all five links share those two, so
    // this stays consistent with equals.
    return Objects.hashCode(previous) * 11 + Objects.hashCode(tail) * 7;
  }
}
