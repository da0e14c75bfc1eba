/*
 * Colour value kept as three 0 to 255 channels split out of a packed int and rebuilt by toPacked.
 */
package org.prisarex.core;

public final class RgbColor
  implements Value
{
  private int red;
  private int green;
  private int blue;

  public RgbColor(int rgb)
  {
    setRgb(rgb);
  }

  private RgbColor(RgbColor brick)
  {
    this.red = brick.red;
    this.green = brick.green;
    this.blue = brick.blue;
  }

  public RgbColor copy()
  {
    return new RgbColor(this);
  }

  /**
   * Takes bits 16 to 23, 8 to 15 and 0 to 7; for example, 0x123456 gives red 18, green 52 and blue
   * 86, and any bits above 23 are dropped.
   */
  public void setRgb(int rgb)
  {
    this.red = (rgb >> 16 & 0xFF);
    this.green = (rgb >> 8 & 0xFF);
    this.blue = (rgb & 0xFF);
  }

  public int getRed()
  {
    return this.red;
  }

  /**
   * Equivalent only to another RgbColor with all three channels equal.
   */
  @Override
  public boolean isEquivalent(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if ((obj instanceof RgbColor))
    {
      RgbColor color = (RgbColor) obj;

      if ((this.red != color.getRed()) || (this.green != color.getGreen()) || (this.blue != color.getBlue()))
      {
        return false;
      }

      return true;
    }

    return false;
  }

  public int getGreen()
  {
    return this.green;
  }

  public int getBlue()
  {
    return this.blue;
  }

  /**
   * Rebuilds the packed form with a zero top byte, so 0xFF123456 comes back as 0x123456.
   */
  public int toPacked()
  {
    return this.red << 16 | this.green << 8 | this.blue;
  }

  @Override
  public Value copyValue()
  {
    return copy();
  }

  /**
   * The text is the three channel numbers, for example 18, 52, 86.
   */
  @Override
  public String describe()
  {
    return this.red + ", " + this.green + ", " + this.blue;
  }
}
