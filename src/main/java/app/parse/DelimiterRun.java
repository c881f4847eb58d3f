/*
 * Records a run of delimiter nodes with its character and whether it can open or close, linked to
 * neighbouring runs through previous and next. The constructor sets only previous; next is
 * assigned from outside.
 */
package app.parse;

import java.util.ArrayList;
import java.util.List;

public final class DelimiterRun {
    public final boolean canOpen;
    public final boolean canClose;
    public final ArrayList nodes;
    public final int length;

    public final char delimiterChar;
    public DelimiterRun previous;
    public DelimiterRun next;

    public DelimiterRun(ArrayList text, char delimiterChar, boolean canOpen, boolean canClose, DelimiterRun previous) {
        this.nodes = text;
        this.delimiterChar = delimiterChar;
        this.canOpen = canOpen;
        this.canClose = canClose;
        this.previous = previous;
        // length is fixed at construction and does not follow later changes to the list.
        this.length = text.size();
    }

    /**
     * Returns a view of the first count nodes, not a copy; count must be from 1 to the list size,
     * so 0, or any count on an empty run, throws.
     */
    public final List firstNodes(int count) {
       if (count < 1 || count > nodes.size()) {
          throw new IllegalArgumentException("length must be between 1 and " + nodes.size() + ", was " + count);
       } else {
          return nodes.subList(0, count);
       }
    }

    public final List lastNodes(int count) {
        if (count < 1 || count > nodes.size()) {
           throw new IllegalArgumentException("length must be between 1 and " + nodes.size() + ", was " + count);
        } else {
           // E.g. with 3 nodes, lastNodes(2) returns the view over indices 1 and 2.
           return this.nodes.subList(this.nodes.size() - count, this.nodes.size());
        }
     }
}
