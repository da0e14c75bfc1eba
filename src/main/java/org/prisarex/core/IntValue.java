/*
 * FloatValue holding an integer; getIntValue casts the stored float back, which truncates toward
 * zero any fraction set through inherited setters.
 */
package org.prisarex.core;

public final class IntValue extends FloatValue
{
  public IntValue(int p_value)
  {
    super(p_value);
  }

  private IntValue(IntValue brick)
  {
    super(brick);
  }

  public IntValue copy()
  {
    return new IntValue(this);
  }

  public int getIntValue()
  {
    return (int) getFloatValue();
  }

  @Override
  public boolean isEquivalent(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    // Requires an IntValue here, so a plain FloatValue with the same number is rejected from this
    // side, while FloatValue's own check accepts an IntValue.
    if (!(obj instanceof IntValue))
    {
      return false;
    }

    return super.isEquivalent(obj);
  }

  @Override
  public Value copyValue()
  {
    return copy();
  }
}
