/*
 * Float number with optional lower and upper bounds and a cached display string. Writes through
 * setValue, setMin or setMax clamp the number into whichever bounds are set and refresh the text
 * via FloatFormat when the number changes. describe then returns that stored text without
 * formatting again.
 */
package org.prisarex.core;

import kr.norsalor.android.stack.image.FloatFormat;

public class FloatValue
  implements NumericValue
{
  private float value;
  private String text = "";
  private boolean minSet;
  private boolean maxSet;
  private float min;
  private float max;

  /**
   * No bounds are set during construction, so the initial number is stored unclamped.
   */
  public FloatValue(float p_value)
  {
    setValue(p_value);
  }

  public FloatValue(FloatValue brick)
  {
    this.value = brick.value;
    this.text = brick.text;
    this.minSet = brick.minSet;
    this.maxSet = brick.maxSet;
    this.min = brick.min;
    this.max = brick.max;
  }

  /**
   * Min is applied before max, so with min 5 and max 3 a call with 1 first rises to 5 and then
   * drops to 3.
   */
  public void setValue(float p_value)
  {
    if ((this.minSet) && (p_value < this.min))
    {
      p_value = this.min;
    }

    if ((this.maxSet) && (p_value > this.max))
    {
      p_value = this.max;
    }

    this.value = p_value;
    this.text = FloatFormat.formatFloat(p_value);
  }

  /**
   * Raises the current number to the new bound only if it lies below it; for example, value 2 and
   * setMin(4) leave 4.
   */
  public void setMin(float min)
  {
    this.min = min;
    this.minSet = true;

    if (this.value < min)
    {
      this.value = min;
      this.text = FloatFormat.formatFloat(min);
    }
  }

  @Override
  public boolean isEquivalent(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (!(obj instanceof FloatValue))
    {
      return false;
    }

    // Only the numbers are compared; bounds and text are ignored.
    if (this.value != ((FloatValue) obj).getFloatValue())
    {
      return false;
    }

    return true;
  }

  /**
   * Lowers the current number to the new bound only if it lies above it; the text changes only in
   * that case.
   */
  public void setMax(float max)
  {
    this.max = max;
    this.maxSet = true;

    if (this.value > max)
    {
      this.value = max;
      this.text = FloatFormat.formatFloat(max);
    }
  }

  public boolean isMinSet()
  {
    return this.minSet;
  }

  public boolean isMaxSet()
  {
    return this.maxSet;
  }

  @Override
  public float getFloatValue()
  {
    return this.value;
  }

  @Override
  public Value copyValue()
  {
    return new FloatValue(this);
  }

  @Override
  public String describe()
  {
    return this.text;
  }

  /**
   * Returns 0 while no minimum has been set, so check isMinSet first.
   */
  public float getMin()
  {
    return this.min;
  }

  public float getMax()
  {
    return this.max;
  }
}
