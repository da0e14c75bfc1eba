/*
 * Marker slot type that adds no members to Slot.
 */
package org.gardetra.api;

public interface Handle extends Slot {
}
