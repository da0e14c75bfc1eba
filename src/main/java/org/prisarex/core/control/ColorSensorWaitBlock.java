/*
 * A single-branch block that runs its body only when a condition on two sensor slots holds, using
 * the same three conditions and slot ids as ColorSensorBranchBlock. update reads the slots;
 * canUpdate evaluates once after each reset, stores the result, and then either defers to the base
 * if-block or reports finished. resetState clears both flags.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.gardetra.api.Slot;
import org.prisarex.core.StringListValue;
import org.lorledor.world.BaseWorld;

public final class ColorSensorWaitBlock extends AbstractIfBlock {
  private Slot leftSensor;
  private Slot rightSensor;
  /**
   * Whether the condition has been evaluated since the last reset.
   */
  private boolean conditionMet;
  /**
   * Stored outcome of that evaluation.
   */
  private boolean conditionResult;

  public ColorSensorWaitBlock( Context context ) {
    this(context, 0);
  }

  public ColorSensorWaitBlock( Context context, int choice ) {
    super(context);
    initSlots(1);
    setInput(0, new StringListValue(ItemLists.getHandConditions(context), choice));
  }

  private ColorSensorWaitBlock( ColorSensorWaitBlock source ) {
    super(source);
  }

  public static ColorSensorWaitBlock create( Context context ) {
    return new ColorSensorWaitBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    String condition;
    switch(((StringListValue)getChild(0)).getSelectedIndex()) {
    default:
      condition = "";
      break;

    case 0:
      condition = syntax.getTemplate(124);
      break;

    case 1:
      condition = syntax.getTemplate(125);
      break;

    case 2:
      condition = syntax.getTemplate(126);
      break;
    }
    return syntax.formatString(119, condition);
  }

  @Override
  public int getId() {
    int id;
    // Each condition has its own id, 672 to 674; any other index gives 0.
    switch(((StringListValue)getChild(0)).getSelectedIndex()) {
    default:
      id = 0;
      break;

    case 0:
      id = 672;
      break;

    case 1:
      id = 673;
      break;

    case 2:
      id = 674;
      break;
    }
    return id;
  }

  @Override
  public void update( Player player ) {
    super.update(player);
    BaseWorld world = player.getWorld();
    leftSensor = world.getSlot(0x200009);
    rightSensor = world.getSlot(0x20000a);
  }

  @Override
  public void resetState( Player player ) {
    super.resetState(player);
    conditionMet = false;
    conditionResult = false;
  }

  // The condition is evaluated once per run and kept until the next reset.
  @Override
  public boolean canUpdate( Player player ) {
    if(!conditionMet) {
      switch(((StringListValue)getChild(0)).getSelectedIndex()) {
      default:
        // An index outside 0..2 leaves conditionResult unchanged, which is false after a reset.
        break;

      case 0:
        // A strict test on both sides, so a capacity of exactly 50 never matches.
        conditionResult = leftSensor != null && rightSensor != null && leftSensor.capacity() > 50 && rightSensor.capacity() > 50;
        break;

      case 1:
        conditionResult = leftSensor != null && rightSensor != null && leftSensor.capacity() > 50 && rightSensor.capacity() < 50;
        break;

      case 2:
        conditionResult = leftSensor != null && rightSensor != null && leftSensor.capacity() < 50 && rightSensor.capacity() > 50;
        break;
      }
      conditionMet = true;
    }
    // When true, the base class handles the body; when false, the block finishes at once without
    // running it.
    return conditionResult ? super.canUpdate(player) : true;
  }

  @Override
  public ContainerBlock copyContainer() {
    return duplicate();
  }

  public ColorSensorWaitBlock duplicate() {
    return new ColorSensorWaitBlock(this);
  }
}
