/*
 * A single callback method that takes no arguments and returns nothing.
 */
package org.lorledor.world;

/**
 * Told once when a move it waits for has ended.
 */
public interface Finishable {
    void onFinished();
}
