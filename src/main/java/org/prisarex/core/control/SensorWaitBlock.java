/*
 * A wait-until block that finishes as soon as either of two sensor slots reports a capacity above
 * 50. update fetches the slots from the player's world, and canUpdate checks them on each call; a
 * missing slot counts as not triggered.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickMarker;
import org.lorledor.world.BaseWorld;

public final class SensorWaitBlock extends WaitUntilBlock implements BrickMarker {
  private Slot leftSensor;
  private Slot rightSensor;

  public SensorWaitBlock( Context context ) {
    super(context);
  }

  private SensorWaitBlock( SensorWaitBlock source ) {
    super(source);
  }

  public static SensorWaitBlock create( Context context ) {
    return new SensorWaitBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    // Wraps template 88 in the wait-until format 111.
    return syntax.formatString(111, syntax.getTemplate(88));
  }

  @Override
  public Brick copy() {
    return duplicate();
  }

  @Override
  public int getId() {
    return 602;
  }

  @Override
  public void update( Player player ) {
    super.update(player);
    BaseWorld world = player.getWorld();
    leftSensor = world.getSlot(0x200009);
    rightSensor = world.getSlot(0x20000a);
  }

  public SensorWaitBlock duplicate() {
    return new SensorWaitBlock(this);
  }

  @Override
  public boolean canUpdate( Player player ) {
    // && binds tighter than ||, so this reads as (left present and above 50) or (right present and
    // above 50); left 30 with right 60 gives true.
    return leftSensor != null && leftSensor.capacity() > 50 || rightSensor != null && rightSensor.capacity() > 50;
  }
}
