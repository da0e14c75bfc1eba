package org.gardetra.api;

/**
 * Common root of the registry's nodes and slots.
 */
public interface Element {
}
