/*
 * Mutable holder for one SharingRepository reference, which starts as null.
 */
package app.frame.metrics;

import sharing.SharingRepository;

public final class StateHolder {
    public SharingRepository state;
}
