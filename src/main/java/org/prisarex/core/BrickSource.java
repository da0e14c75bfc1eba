/*
 * BrickProvider subtype that adds no methods, usable as a distinct type.
 */
package org.prisarex.core;

public abstract interface BrickSource
  extends BrickProvider
{
}
