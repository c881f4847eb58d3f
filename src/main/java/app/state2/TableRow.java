/*
 * A fixed-size row pairing keys with values by index, plus a view state and listener, with
 * per-index checks for presence and equality.
 */
package app.state2;

import java.util.Objects;

import app.audio2.ChatViewModel4;
import app.audio2.TimeUtil;
import player.SlotConfig;
import state.ChatViewState;

/**
 * Keys and values held at matching indices; a null key marks an empty index.
 */
public final class TableRow {

  public final SlotConfig[]    keys;
  public final ActionEvent2[]  values;
  public final int         size;

  public final ChatViewState        config;
  public final CardScope listener;

  public TableRow(SlotConfig[] keys,
      ActionEvent2[] values,
      ChatViewState config,
      CardScope listener) {

    // Requires keys and values to have the same length, so every index is valid for both arrays.
    ChatViewModel4.checkArgument(keys.length == values.length);
    this.keys = keys;
    // The values array is cloned, so later writes to the caller's array do not change this row.
    this.values = values.clone();
    this.config = config;
    this.listener = listener;
    this.size = keys.length;
  }

  /**
   * Returns false for a null row. Otherwise both the key and the value at index must match under
   * Objects.equals, so two nulls count as equal. index must be valid for both rows.
   */
  public final boolean sameEntryAt(TableRow other, int index) {
    if (other == null) {
      return false;
    }
    int apiLevel = TimeUtil.apiLevel;
    return Objects.equals(keys[index], other.keys[index]) &&
            Objects.equals(values[index], other.values[index]) ;
  }

  public final boolean hasEntry(int index) {
    // An index counts as filled only when its key is non-null. The value at that index is not
    // checked.
    return keys[index] != null;
  }
}
