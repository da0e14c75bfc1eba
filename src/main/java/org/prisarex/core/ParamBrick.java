/*
 * Brick subclass carrying one fixed int parameter, created with type 1001 and reporting id 0. copy
 * and duplicate build a new instance through the copy constructor, which also copies the base
 * brick state.
 */
package org.prisarex.core;

import android.content.Context;

public final class ParamBrick extends Brick
{
  private final int param;

  public ParamBrick(Context context, int param)
  {
    super(context, 1001);
    this.param = param;
  }

  protected ParamBrick(ParamBrick brick)
  {
    super(brick);
    this.param = brick.param;
  }

  public static ParamBrick create(Context context, int param)
  {
    return new ParamBrick(context, param);
  }

  @Override
  public Brick copy()
  {
    return duplicate();
  }

  @Override
  public int getId()
  {
    return 0;
  }



  public ParamBrick duplicate()
  {
    return new ParamBrick(this);
  }

  public int getParam()
  {
    return this.param;
  }
}
