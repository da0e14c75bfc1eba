/*
 * Declares only observer registration and clearing; it exposes no access to children.
 */
package org.gardetra.api;

/**
 * A node of the registry tree that passes observers on and clears down to its children.
 */
public interface Node extends Element {
    void addObserver(Observer observer);

    void clear();
}
