/*
 * A Value that can also report whether it is currently adjustable.
 */
package org.prisarex.core;

public abstract interface AdjustableValue
  extends Value
{
  public abstract boolean isAdjustable();
}
