/*
 * Common contract for slot values: an equivalence test, copying and a display string.
 */
package org.prisarex.core;

public abstract interface Value
{
  public abstract boolean isEquivalent(Object obj);

  public abstract Value copyValue();

  public abstract String describe();
}
