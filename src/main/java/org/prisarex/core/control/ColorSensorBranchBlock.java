/*
 * An if/else block that picks one of two child containers from two sensor slots in the player's
 * world. A list input chooses among three conditions on the slots' capacities. update looks the
 * slots up; canUpdate evaluates the condition on its first call after a reset and then keeps
 * delegating to the chosen container. resetState clears the choice so the next run evaluates
 * again.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;
import org.lorledor.world.BaseWorld;

public final class ColorSensorBranchBlock extends AbstractIfElseBlock {
  private Slot leftSensor;
  private Slot rightSensor;
  /**
   * Whether a branch has been chosen since the last reset.
   */
  private boolean branchChosen;
  /**
   * Container chosen for this run; if that slot is empty, canUpdate reports finished.
   */
  private ContainerBlock activeBlock;

  public ColorSensorBranchBlock( Context context ) {
    this(context, 0);
  }

  public ColorSensorBranchBlock( Context context, int mode ) {
    super(context);
    initSlots(1);
    // Input 0 is the condition list; a mode outside it leaves the selection at 0.
    setInput(0, new StringListValue(ItemLists.getHandConditions(context), mode));
  }

  private ColorSensorBranchBlock( ColorSensorBranchBlock source ) {
    super(source);
  }

  public static ColorSensorBranchBlock create( Context context ) {
    return new ColorSensorBranchBlock(context);
  }

  @Override
  public String getTitle( ScriptSyntax syntax ) {
    String condition;
    // Indexes 0 to 2 each pick a template, and any other index gives an empty condition in the
    // title.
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
  public Brick copy() {
    return copyContainer();
  }

  @Override
  public int getId() {
    int id;
    // Each condition has its own id, 675 to 677; any other index gives 0.
    switch(((StringListValue)getChild(0)).getSelectedIndex()) {
    default:
      id = 0;
      break;

    case 0:
      id = 675;
      break;

    case 1:
      id = 676;
      break;

    case 2:
      id = 677;
      break;
    }
    return id;
  }

  @Override
  public void update( Player player ) {
    super.update(player);
    BaseWorld world = player.getWorld();
    // The slots are looked up again on each update; if either is null, every condition below is
    // false.
    leftSensor = world.getSlot(0x200009);
    rightSensor = world.getSlot(0x20000a);
  }

  @Override
  public void resetState( Player player ) {
    super.resetState(player);
    branchChosen = false;
    activeBlock = null;
  }

  // The branch is chosen once per run; the chosen block then runs until done.
  @Override
  public boolean canUpdate( Player player ) {
    if(!branchChosen) {
      boolean condition;
      switch(((StringListValue)getChild(0)).getSelectedIndex()) {
      default:
        condition = false;
        break;

      case 0:
        // Both capacities above 50. Each test is strict, so a capacity of exactly 50 fails every
        // condition: left 50 with right 80 matches none.
        condition = leftSensor != null && rightSensor != null && leftSensor.capacity() > 50 && rightSensor.capacity() > 50;
        break;

      case 1:
        // Left above 50 and right below 50.
        condition = leftSensor != null && rightSensor != null && leftSensor.capacity() > 50 && rightSensor.capacity() < 50;
        break;

      case 2:
        // Left below 50 and right above 50.
        condition = leftSensor != null && rightSensor != null && leftSensor.capacity() < 50 && rightSensor.capacity() > 50;
        break;
      }
      // getSlot(0) runs when the condition is true, getSlot(1) when it is false.
      if(condition) activeBlock = getSlot(0); else activeBlock = getSlot(1);
      branchChosen = true;
    }
    // Later calls skip the evaluation and just forward to the chosen container.
    return activeBlock != null ? activeBlock.canUpdate(player) : true;
  }

  public ColorSensorBranchBlock copyContainer() {
    return new ColorSensorBranchBlock(this);
  }
}
