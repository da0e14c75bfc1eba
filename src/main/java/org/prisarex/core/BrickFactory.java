/*
 * Builds script bricks from numeric type codes and keeps one instance per code. Each code maps to
 * a block class's create method, and many of them pass a small integer derived from the code plus
 * a Stage cast to LockableStage or TitledStage. A new brick is hidden before it is cached. Later
 * calls with the same code return that same object and ignore the context and stage they pass.
 * Codes with no case yield null and are not cached.
 */
package org.prisarex.core;

import android.content.Context;
import android.util.SparseArray;

import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.control.IfElsePathBlock;
import org.prisarex.core.control.IfPathBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.prisarex.core.control.RepeatUntilHandGoneBlock;
import org.a.b.a.b.a.leds.ColorEye;
import org.a.b.a.b.a.leds.EyesBlock;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.galvitor.stage.ui.LockableStage;
import org.galvitor.stage.ui.Stage;
import org.galvitor.stage.ui.TitledStage;

public final class BrickFactory
{
  /**
   * Maps each type code to the shared Brick built for it, for as long as the factory lives.
   */
  private SparseArray cache = new SparseArray();

  // creates each brick type once and returns the cached instance afterwards
  public Brick create(Context context, int type, Stage stage)
  {
    // A hit skips the switch entirely, so the returned brick keeps whatever state earlier callers
    // left on it.
    Object obj = (Brick) this.cache.get(type);

    if (obj == null)
    {
      switch (type)
      {
      case 2:
        obj = WheelMoveForwardBlock.create(context);
        break;

      case 4:
        obj = WheelMoveBackwardBlock.create(context);
        break;

      // Both codes use WheelTurnBlock and differ only in the 0 or 1 argument; codes 11 and 12 do
      // the same with TurnBlock.
      case 6:
        obj = WheelTurnBlock.create(context, 0);
        break;

      case 8:
        obj = WheelTurnBlock.create(context, 1);
        break;

      // The stage must be a LockableStage here or the cast throws ClassCastException; the
      // TitledStage cases below carry the same requirement.
      case 10:
        obj = MoveForwardBlock.create(context, (LockableStage) stage);
        break;

      case 11:
        obj = TurnBlock.create(context, (LockableStage) stage, 0);
        break;

      case 12:
        obj = TurnBlock.create(context, (LockableStage) stage, 1);
        break;

      case 101:
        obj = EyesBlock.create(context);
        break;

      // Codes 102 to 104 build ColorEye bricks that differ only in the integer passed.
      case 102:
        obj = ColorEye.create(context, 0xFF0000);
        break;

      case 103:
        obj = ColorEye.create(context, 65280);
        break;

      case 104:
        obj = ColorEye.create(context, 255);
        break;

      // Codes 501 to 506 pass their last digit, 1 to 6, to AddBlock; codes 511 to 516 do the same
      // for SubtractBlock.
      case 501:
        obj = AddBlock.create(context, (TitledStage) stage, 1);
        break;

      case 502:
        obj = AddBlock.create(context, (TitledStage) stage, 2);
        break;

      case 503:
        obj = AddBlock.create(context, (TitledStage) stage, 3);
        break;

      case 504:
        obj = AddBlock.create(context, (TitledStage) stage, 4);
        break;

      case 505:
        obj = AddBlock.create(context, (TitledStage) stage, 5);
        break;

      case 506:
        obj = AddBlock.create(context, (TitledStage) stage, 6);
        break;

      case 511:
        obj = SubtractBlock.create(context, (TitledStage) stage, 1);
        break;

      case 512:
        obj = SubtractBlock.create(context, (TitledStage) stage, 2);
        break;

      case 513:
        obj = SubtractBlock.create(context, (TitledStage) stage, 3);
        break;

      case 514:
        obj = SubtractBlock.create(context, (TitledStage) stage, 4);
        break;

      case 515:
        obj = SubtractBlock.create(context, (TitledStage) stage, 5);
        break;

      case 516:
        obj = SubtractBlock.create(context, (TitledStage) stage, 6);
        break;

      // Codes 604 to 606 pass 2 to their block, while 607 and 608 take only the context.
      case 604:
        obj = RepeatTimesBlock.create(context, 2);
        break;

      case 605:
        obj = EventWaitBlock.create(context, (TitledStage) stage, 2);
        break;

      case 606:
        obj = ConditionWaitBlock.create(context, (LockableStage) stage, 2);
        break;

      case 607:
        obj = RepeatUntilFindHandBlock.create(context);
        break;

      case 608:
        obj = RepeatUntilHandGoneBlock.create(context);
        break;

      // Codes 610 to 616 pass the code minus 610, so 613 gives 3.
      case 610:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 0);
        break;

      case 611:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 1);
        break;

      case 612:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 2);
        break;

      case 613:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 3);
        break;

      case 614:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 4);
        break;

      case 615:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 5);
        break;

      case 616:
        obj = RepeatUntilArriveBlock3.create(context, (TitledStage) stage, 6);
        break;

      // Codes 623 to 630 pass the code minus 620, giving 3 to 10; unlike RepeatUntilArriveBlock3,
      // this class takes a LockableStage.
      case 623:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 3);
        break;

      case 624:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 4);
        break;

      case 625:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 5);
        break;

      case 626:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 6);
        break;

      case 627:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 7);
        break;

      case 628:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 8);
        break;

      case 629:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 9);
        break;

      case 630:
        obj = RepeatUntilArriveBlock2.create(context, (LockableStage) stage, 10);
        break;

      // Codes 642 to 649 pass the code minus 640, giving 2 to 9.
      case 642:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 2);
        break;

      case 643:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 3);
        break;

      case 644:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 4);
        break;

      case 645:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 5);
        break;

      case 646:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 6);
        break;

      case 647:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 7);
        break;

      case 648:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 8);
        break;

      case 649:
        obj = RepeatUntilArriveBlock.create(context, (LockableStage) stage, 9);
        break;

      // Codes 666 to 668 pass 0 to 2 to IfPathBlock, and 669 to 671 pass 0 to 2 to
      // IfElsePathBlock, so 670 gives IfElsePathBlock with 1.
      case 666:
        obj = IfPathBlock.create(context, (LockableStage) stage, 0);
        break;

      case 667:
        obj = IfPathBlock.create(context, (LockableStage) stage, 1);
        break;

      case 668:
        obj = IfPathBlock.create(context, (LockableStage) stage, 2);
        break;

      case 669:
        obj = IfElsePathBlock.create(context, (LockableStage) stage, 0);
        break;

      case 670:
        obj = IfElsePathBlock.create(context, (LockableStage) stage, 1);
        break;

      case 671:
        obj = IfElsePathBlock.create(context, (LockableStage) stage, 2);
        break;

      // An unknown code leaves obj null, so create returns null and the switch runs again on every
      // later request for that code.
      default:
        break;
      }

      // Skipping null keeps failed lookups out of the cache, and every stored brick starts hidden.
      if (obj != null)
      {
        ((Brick) obj).setVisible(false);
        this.cache.put(type, obj);
      }
    }

    return (Brick) obj;
  }
}
