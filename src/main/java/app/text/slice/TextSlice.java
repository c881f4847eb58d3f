/*
 * Pairs a required character sequence with an optional x_2 span and cuts sub-slices whose span
 * start moves with the cut.
 */
package app.text.slice;

import Gt.x_2;

public final class TextSlice {

  public final CharSequence content;
  public final x_2 spans;

  public TextSlice(CharSequence content, x_2 spans) {
    super();
    if (content == null) {
      throw new NullPointerException("content must not be null");
    } else {
      this.content = content;
      this.spans = spans;
    }
  }

  public final TextSlice substring(int beginIndex, int endIndex) {
    // subSequence throws for out-of-range indices before any span work happens.
    CharSequence sequence = this.content.subSequence(beginIndex, endIndex);
    x_2 span = this.spans;
    x_2 sliced;
    if (span != null) {
      // Shifts the span start by beginIndex and keeps a: a span with b 10 and substring(3, 7)
      // gives column 13 and length 4.
      int column = span.b + beginIndex;
      int length = endIndex - beginIndex;
      // an empty slice carries no span
      if (length != 0) {
        sliced = new x_2(span.a, column, length);
      } else {
        sliced = null;
      }
    } else {
      sliced = null;
    }

    return new TextSlice(sequence, sliced);
  }
}
