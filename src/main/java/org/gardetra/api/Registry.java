package org.gardetra.api;

/**
 * A named registry that looks up slots by address.
 */
public interface Registry extends Element {
    /** Name of this registry node. */
    String getName();

    /** Get a slot by address, or null if none matches. */
    Slot getSlot(int address);
}
