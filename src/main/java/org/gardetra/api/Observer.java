package org.gardetra.api;

/**
 * Observer registered on a store and passed on to its children.
 */
public interface Observer {
    /**
     * Receives a slot together with a value and a long argument.
     *
     * @param slot the slot concerned
     * @param data the value passed along
     * @param when the long argument passed along
     */
    void onWrite(Slot slot, Object data, long when);
}
