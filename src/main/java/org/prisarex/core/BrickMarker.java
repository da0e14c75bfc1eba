/*
 * Empty marker interface with no methods that types can implement as a tag.
 */
package org.prisarex.core;

public abstract interface BrickMarker
{
}
