/*
 * A Value that exposes its content as a float number.
 */
package org.prisarex.core;

public abstract interface NumericValue
  extends Value
{
  public abstract float getFloatValue();
}
