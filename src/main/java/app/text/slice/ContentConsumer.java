/*
 * Callback type, also a wt.a_2, whose accept receives a CardScope.
 */
package app.text.slice;

import app.chat.format.CardScope;

public
interface ContentConsumer extends wt.a_2 {
  void accept(CardScope scope);
}
