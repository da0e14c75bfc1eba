/*
 * Float reads and writes of a channel; each write method returns a boolean.
 */
package org.gardetra.api;

/**
 * A writable slot that holds float values.
 */
public interface FloatChannel extends Channel {
    float readFloat(int index);

    boolean writeFloat(float value);

    boolean writeFloatAt(int offset, float value);

    float getFloat();
}
