package org.gardetra.api;

/**
 * A slot that accepts writes.
 */
public interface Channel extends Slot {
}
